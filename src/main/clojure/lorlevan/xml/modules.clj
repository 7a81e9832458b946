(ns lorlevan.xml.modules
  (:gen-class)
  (:require [clojure.string :as str]
            [lorlevan.xml.util :as util]))

(defn modules
  "A sorted map from each module child's name to {:name :requires}."
  [el]
  (into (sorted-map)
        (for [m (util/elements el :module)
              :let [module-name (get-in m [:attrs :name])]]
          [module-name {:name module-name
                        :requires (vec (re-seq #"\S+" (get-in m [:attrs :requires] "")))}])))

(defn module-line
  "The module as one line, `app: lib util`."
  [{:keys [name requires]}]
  (str name ":" (str/join (map #(str " " %) requires))))

(defn -main [& files]
  (doseq [file files
          module (vals (modules (util/parse file)))]
    (println (module-line module))))
