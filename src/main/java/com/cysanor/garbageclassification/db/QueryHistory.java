/*
 * One row persisted through LitePal for a past query, holding the queried name and the result
 * text. Rows are stored with the inherited save method.
 */
package com.cysanor.garbageclassification.db;

import org.litepal.crud.LitePalSupport;

/**
 * 一条查询记录：查询的名称和结果
 */
public class QueryHistory extends LitePalSupport {
    private String name;
    private String result;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
