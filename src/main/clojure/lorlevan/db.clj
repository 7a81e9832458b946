(ns lorlevan.db
  (:gen-class)
  (:require [clojure.edn :as edn]
            [clojure.java.io :as io]
            [lorlevan.xml.modules :as modules]))

(def default-path "lorlevan.edn")

(defn load-db
  "The map from module name to {:name :requires} in the EDN file at path, {} where it does not exist."
  [path]
  (if (.exists (io/file path))
    (edn/read-string (slurp path))
    {}))

(defn save!
  "Merges the modules into the database at path, writes it back and returns it."
  [path modules]
  (let [db (merge (load-db path) modules)]
    (spit path (pr-str db))
    db))

(defn -main [& [path]]
  (let [path (or path default-path)
        db (load-db path)]
    (if (empty? db)
      (println (str path ": no modules"))
      (doseq [module (vals (into (sorted-map) db))]
        (println (modules/module-line module))))))
