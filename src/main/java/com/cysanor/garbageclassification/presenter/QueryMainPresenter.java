/*
 * Turns image, voice and name queries for garbage into text for the view. Each request goes
 * through QueryMainModel with the view's lifecycle transformer. Replies are read through
 * toString() as JSON, parsed with Gson into bean types, and formatted as lines of "name:category".
 * Image and voice replies share queryResultToBean, which tries the image shape first and falls
 * back to the speech shape. Name replies are parsed inline and also saved as a QueryHistory
 * record.
 */
package com.cysanor.garbageclassification.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.cysanor.garbageclassification.bean.RubbishImageBean;
import com.cysanor.garbageclassification.bean.RubbishQueryBean;
import com.cysanor.garbageclassification.bean.SpeechBean;
import com.cysanor.garbageclassification.contract.QueryMainContract;
import com.cysanor.garbageclassification.db.QueryHistory;
import com.cysanor.garbageclassification.model.QueryMainModel;
import com.cysanor.library.progress.ObserverResponseListener;
import com.cysanor.library.utils.ExceptionHandle;
import com.cysanor.library.utils.Logger;

import java.util.List;

/**
 * Presenter
 * 在此中需要获取从Model中返回的数据,交由View来进行显示
 * Presenter 提供数据请求的一些方法进行调用
 * 将返回的数据进行处理,提供相应的回调给view进行显示
 */
public class QueryMainPresenter extends QueryMainContract.Presenter {
    String TAG = "QueryMainPresenter";
    Context mContext;
    QueryMainModel mModel;
    /**
     * Holds the result text while it is built, and is cleared instead of reallocated. All three
     * query paths write to this one buffer.
     */
    StringBuffer stringBuffer;

    public QueryMainPresenter(Context mContext) {
        this.mContext = mContext;
        mModel = new QueryMainModel();
    }

    @Override
    public void requestQueryForImg(String base64, int type) {
        // The buffer is cleared here and again in queryResultToBean before it parses.
        if (stringBuffer == null) stringBuffer = new StringBuffer();
        else stringBuffer.setLength(0);
        mModel.requestQueryForImg(mContext, base64, type, new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                queryResultToBean(o);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                // The image path shows a retry message, while the voice and name paths pass null
                // to the view.
                if (getView() != null) getView().showQueryResult("查询失败，请重试");
            }
        }, getView().bindLifecycle());
    }

    @Override
    public void requestQueryForVoice(String base64, String format, int type) {
        // The buffer is not cleared before this request; queryResultToBean clears it when the
        // reply arrives.
        mModel.requestQueryForVoice(mContext, base64, format, type, new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                queryResultToBean(o);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                if (getView() != null) getView().showQueryResult(null);
            }
        }, getView().bindLifecycle());
    }

    @Override
    public void requestQueryForName(String name, int type) {
        mModel.requestQueryForName(mContext, name, type, new ObserverResponseListener() {
            @Override
            public void onNext(Object response) {
                // An empty response string or a missing view falls to the else branch, which shows
                // the failure only while a view is attached.
                if (getView() != null && !TextUtils.isEmpty(response.toString())) {
                    RubbishQueryBean queryBean = new Gson().fromJson(response.toString(), RubbishQueryBean.class);
                    if (queryBean != null) {
                        if (stringBuffer == null) stringBuffer = new StringBuffer();
                        else stringBuffer.setLength(0);
                        // Any reason other than "success" is shown as the result text exactly as
                        // received. On success each entry adds one line, for example item A in
                        // category B gives "A:B\n".
                        if (queryBean.getReason().equals("success")) {
                            List<RubbishQueryBean.ResultBean> queryResult = queryBean.getResult();
                            for (RubbishQueryBean.ResultBean resultBean : queryResult) {
                                stringBuffer.append(resultBean.getItemName() + ":" + resultBean.getItemCategory() + "\n");
                            }
                        } else {
                            stringBuffer.append(queryBean.getReason());
                        }

                        Logger.d(TAG + "文字查询结果=" + stringBuffer.toString());
                        // A record is saved for every parsed reply, including non-success reasons,
                        // with the name exactly as the user entered it.
                        QueryHistory queryHistory = new QueryHistory();
                        queryHistory.setName(name);
                        queryHistory.setResult(stringBuffer.toString());
                        queryHistory.save();
                        getView().showQueryResult(stringBuffer.toString());
                    }
                }
                else if (getView() != null) getView().showQueryResult(null);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                if (getView() != null) getView().showQueryResult(null);
            }
        }, getView().bindLifecycle());
    }

    /**
     * Formats an image or voice reply for the view. Nothing happens when no view is attached or
     * the reply text is empty.
     */
    private void queryResultToBean(Object response) {
        if (getView() == null || TextUtils.isEmpty(response.toString())) return;
        try {
            if (stringBuffer == null) stringBuffer = new StringBuffer();
            else stringBuffer.setLength(0);
            // If the reply does not fit RubbishImageBean, for example its result is a single
            // object and not a list, Gson throws and the catch retries with SpeechBean.
            RubbishImageBean mRubbishImageBean = new Gson().fromJson(response.toString(), RubbishImageBean.class);
            String reason = mRubbishImageBean.getReason();
            if (reason.equals("success")) {
                // Entries whose list is null add nothing. If no entry adds a line, the keyword of
                // the first entry is shown instead. An empty result list makes get(0) throw, and
                // that lands in the speech fallback.
                List<RubbishImageBean.ResultBean> resultList = mRubbishImageBean.getResult();
                for (RubbishImageBean.ResultBean resultBean : resultList) {
                    List<RubbishImageBean.ResultBean.ListBean> list = resultBean.getList();
                    if (list != null) {
                        for (RubbishImageBean.ResultBean.ListBean lb : list)
                            stringBuffer.append(lb.getItemName() + ":" + lb.getItemCategory() + "\n");
                    }
                }
                //返回所属大概类型不为空,图片名称不为空但是无法分类
                if (stringBuffer.toString().length() == 0)
                    stringBuffer.append("图片识别结果：" + resultList.get(0).getKeyword() + ",此物品暂时未添加到分类列表中，抱歉。\n");
            } else {
                stringBuffer.append(reason);
            }
            getView().showQueryResult(stringBuffer.toString());
        } catch (Exception e) {
            // The buffer was cleared at the top of the try block. The speech text becomes the
            // first line, and each matched item follows as "name:category".
            try {
                SpeechBean speechBean = new Gson().fromJson(response.toString(), SpeechBean.class);
                // With any other reason nothing is appended, and the buffer's current text is
                // shown as it stands.
                if ("success".equals(speechBean.getReason())) {
                    SpeechBean.ResultBean reusltBean = speechBean.getResult();
                    stringBuffer.append("语音识别结果：" + reusltBean.getSpeechText() + "\n");
                    for (SpeechBean.ResultBean.ListBean lb : reusltBean.getList())
                        stringBuffer.append(lb.getItemName() + ":" + lb.getItemCategory() + "\n");

                    if (stringBuffer.toString().length() == 0)
                        stringBuffer.append("此物品暂时未添加到分类列表中，抱歉。\n");
                }
                getView().showQueryResult(stringBuffer.toString());
            } catch (Exception ex) {
                // Both shapes failed to parse or read, so the view gets a fixed error text.
                Log.e(TAG + "查询错误", e.toString());
                Logger.e(e.toString());
                getView().showQueryResult("查询错误");
            }
        }
    }

}
