(ns lorlevan.xml.util
  (:gen-class)
  (:require [clojure.java.io :as io]
            [clojure.pprint :refer [pprint]]
            [clojure.xml :as xml]))

(defn parse
  "The XML file at path as clojure.xml's {:tag :attrs :content} map."
  [path]
  (xml/parse (io/file path)))

(defn elements
  "The child elements of el, text left out; with tag, only those with that tag."
  ([el] (filter map? (:content el)))
  ([el tag] (filter #(= tag (:tag %)) (elements el))))

(defn report
  "Prints each message, or FILE: ok where there are none."
  [file messages]
  (if (seq messages)
    (run! println messages)
    (println (str file ": ok"))))

(defn -main [& files]
  (doseq [file files]
    (pprint (parse file))))
