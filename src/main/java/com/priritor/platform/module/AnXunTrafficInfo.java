package com.priritor.platform.module;

/**
 * Traffic around a position: a description naming each road's state, segments separated by "；",
 * and an overall evaluation.
 */
public class AnXunTrafficInfo {
    private TrafficinfoBean trafficinfo;

    public TrafficinfoBean getTrafficinfo() {
        return trafficinfo;
    }

    public static class TrafficinfoBean {
        /**
         * Segments are split on the full-width "；", not the ASCII ";".
         */
        private String description;
        private EvaluationBean evaluation;

        public String getDescription() {
            return description;
        }

        public EvaluationBean getEvaluation() {
            return evaluation;
        }

        public static class EvaluationBean {
            /**
             * The overall evaluation's text, apart from the per-road description above.
             */
            private String description;

            public String getDescription() {
                return description;
            }
        }
    }
}
