/*
 * Personal page with three rows: about, query history and share. init gives each row a left icon
 * and a right arrow and sets its label text. onClick starts the about screen, loads all stored
 * QueryHistory rows through LitePal, or hands the share strings and launcher icon to ShareUtil.
 * showHistoryView puts the records in a sized ListView inside a dialog. A long press on its footer
 * deletes every record, and tapping a row opens a detail dialog. The history dialog is kept in a
 * field so dissMissHistoryDialog can close it from those handlers.
 */
package com.cysanor.garbageclassification.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.cysanor.garbageclassification.R;
import com.cysanor.garbageclassification.activity.AboutActivity;
import com.cysanor.garbageclassification.adapter.QueryHistoryAdapter;
import com.cysanor.garbageclassification.contract.PersonalContract;
import com.cysanor.garbageclassification.db.QueryHistory;
import com.cysanor.garbageclassification.dialog.BaseDialog;
import com.cysanor.garbageclassification.utils.ShareUtil;
import com.cysanor.library.base.BaseFragment;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.ObservableTransformer;

import java.util.List;

import org.litepal.LitePal;

/**
 * 个人主页
 */
public class PersonalMainFragment extends BaseFragment<PersonalContract.View, PersonalContract.Presenter> implements PersonalContract.View {

    String TAG = "PersonalMainFragment";
    @BindView(R.id.tv_personal_about)
    TextView tv_personal_about;
    @BindView(R.id.tv_personal_history)
    TextView tv_personal_history;
    @BindView(R.id.tv_personal_share)
    TextView tv_personal_share;
    /**
     * Holds the most recent history dialog. It is replaced each time history opens, and
     * dissMissHistoryDialog closes it.
     */
    BaseDialog baseDialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_personal_main;
    }

    @Override
    public PersonalContract.View createView() {
        return this;
    }

    @Override
    public PersonalContract.Presenter createPresenter() {
        // Nothing in this fragment calls getPresenter; every action is handled directly here.
        return null;
    }

    @Override
    public void init() {

        Drawable about_start = getResources().getDrawable(R.mipmap.about);
        // setCompoundDrawables draws with each drawable's own bounds, so every icon is fixed here
        // at 80 by 80 pixels; without setBounds the icons would have empty bounds.
        about_start.setBounds(0, 0, 80, 80);
        Drawable about_end = getResources().getDrawable(R.mipmap.right);
        about_end.setBounds(0, 0, 80, 80);
        tv_personal_about.setCompoundDrawables(about_start, null, about_end, null);


        Drawable history_start = getResources().getDrawable(R.mipmap.ic_history);
        history_start.setBounds(0, 0, 80, 80);
        Drawable history_end = getResources().getDrawable(R.mipmap.right);
        history_end.setBounds(0, 0, 80, 80);
        tv_personal_history.setCompoundDrawables(history_start, null, history_end, null);


        Drawable share_start = getResources().getDrawable(R.mipmap.ic_share);
        share_start.setBounds(0, 0, 80, 80);
        Drawable share_end = getResources().getDrawable(R.mipmap.right);
        share_end.setBounds(0, 0, 80, 80);
        tv_personal_share.setCompoundDrawables(share_start, null, share_end, null);

        // The leading space separates the label from its left icon.
        tv_personal_about.setText(" " + getResources().getString(R.string.about));
        tv_personal_history.setText(" " + getResources().getString(R.string.query_history));
        tv_personal_share.setText(" "+getResources().getString(R.string.share));
    }

    @OnClick({R.id.tv_personal_about, R.id.tv_personal_history, R.id.tv_personal_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_personal_about:
                startActivity(new Intent(getActivity(), AboutActivity.class));
                break;
            case R.id.tv_personal_history:
                List<QueryHistory> queryHistoryList = LitePal.findAll(QueryHistory.class);
                // Both an empty and a null result lead to the "no records" toast instead of an
                // empty dialog.
                if (queryHistoryList != null && queryHistoryList.size() > 0) {
                    showHistoryView(queryHistoryList);
                } else {
                    Toast.makeText(getContext(),"没有查询记录",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_personal_share:
                ShareUtil.share(getActivity(),getString(R.string.share_title),getString(R.string.shart_message),R.mipmap.ic_launcher);

                break;
        }
    }


    private void showHistoryView(List<QueryHistory> queryHistoryList) {
        final ListView listView = new ListView(getContext());
        listView.setAdapter(new QueryHistoryAdapter(getContext(), queryHistoryList));
        listView.setDivider(getResources().getDrawable(R.color.main_color));
        listView.setDividerHeight(2);
        //设置listview高度
        ListAdapter listAdapter = listView.getAdapter();
        // Each row is built by the adapter and measured, and the measured heights are summed so
        // the list can be given an explicit height inside the dialog.
        int totalHeight = 0;
        for (int i = 0; i < queryHistoryList.size(); i++) {
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(i, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        // The list is capped at half the screen height. On a 1920 px screen the limit is 960 px,
        // and taller content scrolls within it.
        int maxHeight = getResources().getDisplayMetrics().heightPixels / 2;
        if (totalHeight > maxHeight) {
            totalHeight = maxHeight;
        }
        final TextView deleteTextView = new TextView(getContext());
        deleteTextView.setGravity(Gravity.CENTER);
        deleteTextView.setTextSize(20);
        deleteTextView.setHeight(80);
        deleteTextView.setText("长按清除查询记录");

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // 列表高度加上底部提示的高度和分割线
        layoutParams.height = totalHeight + 80 + 2;
        listView.setLayoutParams(layoutParams);
        // The list has no header view, so a row's click position equals its index in
        // queryHistoryList.
        listView.addFooterView(deleteTextView);
        baseDialog = new BaseDialog(getContext());
        baseDialog.showDialog("查询历史", listView, false);
        // The positive button only closes the dialog.
        baseDialog.setPostiveButtonClick(new BaseDialog.IPositiveButtonClickListener() {
            @Override
            public void click() {
                baseDialog.dismiss();
            }
        });
        deleteTextView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The dialog is closed before the rows are deleted, so the list it showed is never
                // redrawn against the emptied table.
                dissMissHistoryDialog();
                LitePal.deleteAll(QueryHistory.class);
                return true;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This local dialog shadows the field, so dissMissHistoryDialog below closes the
                // history list and not this detail dialog.
                BaseDialog baseDialog = new BaseDialog(getContext());
                TextView contentTextView = new TextView(getContext());
                contentTextView.setTextSize(20);
                contentTextView.setText(queryHistoryList.get(position).getResult());
                baseDialog.showDialog(queryHistoryList.get(position).getName(), contentTextView, false);
                dissMissHistoryDialog();
            }
        });

    }

    private void dissMissHistoryDialog() {
        // The null check covers calls made before any history dialog exists, and isShowing skips a
        // dialog that is already closed.
        if (baseDialog != null && baseDialog.isShowing()) {
            baseDialog.dismiss();
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Streams bound through this transformer end at PAUSE, as in the classification page.
        return bindUntilEvent(FragmentEvent.PAUSE);

    }
}
