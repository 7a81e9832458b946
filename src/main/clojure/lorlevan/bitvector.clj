(ns lorlevan.bitvector
  (:gen-class)
  (:import [java.math BigInteger]))

(defn bitvector
  "The bit vector with the bits at these positions set."
  [positions]
  (reduce #(.setBit ^BigInteger %1 %2) BigInteger/ZERO positions))

(defn union [^BigInteger a ^BigInteger b]
  (.or a b))

(defn bit? [^BigInteger bv i]
  (.testBit bv i))

(defn positions
  "The set positions, ascending."
  [^BigInteger bv]
  (filter #(bit? bv %) (range (.bitLength bv))))

(defn -main [& args]
  (println (.toString ^BigInteger (bitvector (map parse-long args)) 2)))
