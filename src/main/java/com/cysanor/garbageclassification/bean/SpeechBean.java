/*
 * Holds the reply to speech recognition: a reason string and a single result rather than a list.
 * That result carries the recognized text and the items classified from it, and each item reuses
 * the name-query item shape.
 */
package com.cysanor.garbageclassification.bean;

import java.util.List;

/**
 * 语音识别的结果
 */
public class SpeechBean {
    private String reason;
    private ResultBean result;

    public String getReason() {
        return reason;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String speechText;
        private List<ListBean> list;

        public String getSpeechText() {
            return speechText;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One classified item, shaped as a name query's result.
         */
        public static class ListBean extends RubbishQueryBean.ResultBean {
        }
    }
}
