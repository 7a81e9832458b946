(ns lorlevan.core
  (:gen-class)
  (:require [clojure.string :as str]
            [lorlevan.data :as data]
            [lorlevan.db :as db]
            [lorlevan.xml.module-validation :as module-validation]
            [lorlevan.xml.modules :as modules]
            [lorlevan.xml.tree :as tree]
            [lorlevan.xml.tree-validation :as tree-validation]
            [lorlevan.xml.util :as util]))

(defn -main [& [file db-path]]
  (if-not file
    (println "usage: lorlevan FILE [DB]")
    (let [db-path (or db-path db/default-path)
          el (util/parse file)
          modules (modules/modules el)
          messages (concat (tree-validation/validate (tree/tree el))
                           (module-validation/validate modules))]
      (if (seq messages)
        (run! println messages)
        (do (println "load order:" (str/join " " (data/load-order modules)))
            (db/save! db-path modules)
            (println "saved" (count modules) "modules to" db-path))))))
