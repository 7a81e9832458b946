(ns lorlevan.xml.module-validation
  (:gen-class)
  (:require [lorlevan.data :as data]
            [lorlevan.xml.modules :as modules]
            [lorlevan.xml.util :as util]))

(defn validate
  "The messages for the modules: requirements that name no module, modules in a cycle."
  [modules]
  (concat
   (for [{:keys [name requires]} (vals modules)
         required requires
         :when (not (contains? modules required))]
     (str name " requires unknown module " required))
   (for [module-name (data/cyclic modules)]
     (str module-name " is in a requirement cycle"))))

(defn -main [& files]
  (doseq [file files]
    (util/report file (validate (modules/modules (util/parse file))))))
