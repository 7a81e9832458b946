(ns lorlevan.xml.tree-validation
  (:gen-class)
  (:require [clojure.string :as str]
            [lorlevan.xml.tree :as tree]
            [lorlevan.xml.util :as util]))

(defn- messages [path t]
  (let [path (conj path (tree/label t))
        where (str/join "/" path)
        children (:children t)
        names (remove empty? (map :name children))
        counts (frequencies names)]
    (concat
     (for [child children :when (empty? (:name child))]
       (str where ": " (:tag child) " has no name"))
     (for [n (distinct names) :when (> (counts n) 1)]
       (str where ": duplicate name " n))
     (mapcat #(messages path %) children))))

(defn validate
  "The messages for the tree: nodes below the root with no name, names that siblings share."
  [t]
  (vec (messages [] t)))

(defn -main [& files]
  (doseq [file files]
    (util/report file (validate (tree/tree (util/parse file))))))
