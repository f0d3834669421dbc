/*
 * Runs a request observable on the io scheduler and delivers its results on the Android main
 * thread. Each item and any error are forwarded to the listener, with errors wrapped in
 * ResponeThrowable.
 */
package com.cysanor.library.base;

import android.content.Context;

import com.cysanor.library.progress.ObserverResponseListener;
import com.cysanor.library.utils.ExceptionHandle;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 所有m层的基类，在子线程请求，在主线程回调
 */
public class BaseModel {
    public void subscribe(Context context, Observable observable, final ObserverResponseListener listener, ObservableTransformer transformer) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(transformer)
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Object o) {
                        listener.onNext(o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onError(new ExceptionHandle.ResponeThrowable(e));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
