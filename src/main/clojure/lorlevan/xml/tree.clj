(ns lorlevan.xml.tree
  (:gen-class)
  (:require [lorlevan.xml.util :as util]))

(defn tree
  "The element as a tree of {:tag :name :children}."
  [el]
  {:tag (name (:tag el))
   :name (get-in el [:attrs :name])
   :children (mapv tree (util/elements el))})

(defn label
  "The node's name, else its tag."
  [t]
  (or (not-empty (:name t)) (:tag t)))

(defn outline
  "One line a node: its label, indented two spaces a level."
  ([t] (outline t 0))
  ([t depth]
   (cons (str (apply str (repeat depth "  ")) (label t))
         (mapcat #(outline % (inc depth)) (:children t)))))

(defn -main [& files]
  (doseq [file files
          line (outline (tree (util/parse file)))]
    (println line)))
