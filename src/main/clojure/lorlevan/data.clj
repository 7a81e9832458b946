(ns lorlevan.data
  (:gen-class)
  (:require [clojure.string :as str]
            [lorlevan.bitvector :as bv]
            [lorlevan.xml.modules :as modules]
            [lorlevan.xml.util :as util]))

(defn closure
  "A sorted map from module name to the bit vector of the modules it requires, directly or
  through others; a module's bit is its place among the sorted names. Unknown names are left out."
  [modules]
  (let [names (vec (sort (keys modules)))
        index (zipmap names (range))
        grow (fn [c]
               (into (sorted-map)
                     (for [[n v] c]
                       [n (reduce #(bv/union %1 (c (names %2))) v (bv/positions v))])))]
    (loop [c (into (sorted-map)
                   (for [n names] [n (bv/bitvector (keep index (:requires (modules n))))]))]
      (let [next-c (grow c)]
        (if (= c next-c) c (recur next-c))))))

(defn cyclic
  "The modules whose own bit is in their closure."
  [modules]
  (keep-indexed (fn [i [n v]] (when (bv/bit? v i) n)) (closure modules)))

(defn load-order
  "The names sorted by how many modules their closure holds, then by name."
  [modules]
  (map key (sort-by (fn [[n ^BigInteger v]] [(.bitCount v) n]) (closure modules))))

(defn -main [& files]
  (doseq [file files]
    (println (str/join " " (load-order (modules/modules (util/parse file)))))))
