/*
 * Holds a list of category results that each carry only an explanation text; these texts are what
 * a category tile's dialog shows.
 */
package com.cysanor.garbageclassification.bean;

import java.util.List;

/**
 * 垃圾类别说明
 */
public class RubbishategoryBean {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String explain;

        public String getExplain() {
            return explain;
        }
    }
}
