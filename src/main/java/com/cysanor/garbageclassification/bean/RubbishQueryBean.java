/*
 * Holds the reply to a query by item name: a reason string and a list of results. Each result
 * gives an item name and its garbage category. Only getters are declared.
 */
package com.cysanor.garbageclassification.bean;

import java.util.List;

/**
 * 按名称查询的结果
 */
public class RubbishQueryBean {
    private String reason;
    private List<ResultBean> result;

    public String getReason() {
        return reason;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String itemName;
        private String itemCategory;

        public String getItemName() {
            return itemName;
        }

        public String getItemCategory() {
            return itemCategory;
        }
    }
}
