/*
 * Loads the garbage category list from a JSON string held in ClassifcationConstant instead of a
 * server, then sends it down the same BaseModel subscribe path the remote queries use. The
 * caller's listener and lifecycle transformer therefore behave as they would for a network
 * request. The Observable is written by hand around a list that is already parsed.
 */
package com.cysanor.garbageclassification.model;

import android.content.Context;

import com.google.gson.Gson;
import com.cysanor.garbageclassification.bean.RubbishategoryBean;
import com.cysanor.garbageclassification.constant.ClassifcationConstant;
import com.cysanor.library.base.BaseModel;
import com.cysanor.library.progress.ObserverResponseListener;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposables;

import java.util.List;

/**
 * Model
 * 实际上是从远程服务器或本地获取数据
 * presenter交由view（activity或fragment）和rxjava的生命周期进行绑定
 */
public class ClassificationModel<T> extends BaseModel {

    public void getClassificationList(Context mContext, ObserverResponseListener listener, ObservableTransformer<T, T> transformer) {
        Gson gson = new Gson();
        // Parsing runs at call time, before anyone subscribes. The anonymous Observable captures
        // the resulting list.
        final List<RubbishategoryBean.ResultBean> resultBeanList = gson.fromJson(ClassifcationConstant.ClassifcationJson, RubbishategoryBean.class).getResult();
        // Emits the parsed list once and completes. Parse failures are thrown from this method,
        // not delivered through the listener.
        Observable<List<RubbishategoryBean.ResultBean>> observable = new Observable<List<RubbishategoryBean.ResultBean>>() {
            @Override
            protected void subscribeActual(Observer<? super List<RubbishategoryBean.ResultBean>> observer) {
                // Nothing can be cancelled, so an empty Disposable is enough. RxJava requires
                // onSubscribe to come before onNext.
                observer.onSubscribe(Disposables.empty());
                observer.onNext(resultBeanList);
                observer.onComplete();
            }
        };

        // The listener and the transformer are passed on unchanged to BaseModel.subscribe.
        subscribe(mContext, observable, listener, transformer);
    }
}
