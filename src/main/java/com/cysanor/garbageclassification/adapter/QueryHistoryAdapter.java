/*
 * Backs a list view with rows that each show one QueryHistory's name. The constructor keeps the
 * caller's list and builds one LayoutInflater from the context. Each getView call inflates a fresh
 * row and ignores convertView.
 */
package com.cysanor.garbageclassification.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cysanor.garbageclassification.R;
import com.cysanor.garbageclassification.db.QueryHistory;

import java.util.List;

public class QueryHistoryAdapter extends BaseAdapter {
    private Context mContext;
    private List<QueryHistory> mQueryHistoryList;
    private LayoutInflater inflater;

    public QueryHistoryAdapter(Context mContext, List<QueryHistory> mQueryHistoryList) {
        this.mContext = mContext;
        this.mQueryHistoryList = mQueryHistoryList;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the list stays empty instead of failing.
        return mQueryHistoryList==null?0:mQueryHistoryList.size();
    }

    @Override
    public Object getItem(int position) {
        return mQueryHistoryList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are row positions, so they shift whenever the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //获取视图对象
        View roolView = inflater.inflate(R.layout.item_query_history_list, null);
        TextView tv_item_query_history = roolView.findViewById(R.id.tv_item_query_history);
        tv_item_query_history.setText(mQueryHistoryList.get(position).getName());
        //返回视图对象
        return roolView;
    }
}
