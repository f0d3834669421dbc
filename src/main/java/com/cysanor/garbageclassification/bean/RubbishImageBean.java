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

        public static class ListBean {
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
}
