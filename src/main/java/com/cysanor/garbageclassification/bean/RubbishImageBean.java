/*
 * Holds the reply to image recognition: a reason string and a list of results. Each result pairs a
 * recognized keyword with the items classified for it, and each item has the name and category
 * shape of a name-query item. Only getters are declared.
 */
package com.cysanor.garbageclassification.bean;

import java.util.List;

/**
 * 图片识别的结果
 */
public class RubbishImageBean {
    private String reason;
    private List<ResultBean> result;

    public String getReason() {
        return reason;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String keyword;
        private List<ListBean> list;

        public String getKeyword() {
            return keyword;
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
