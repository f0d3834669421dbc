package com.cysanor.garbageclassification.contract;

import com.cysanor.library.base.BasePresenter;
import com.cysanor.library.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface QueryMainContract {
    interface View extends BaseView {
        //RxJava专用，用于绑定生命周期
        <T> ObservableTransformer<T, T> bindLifecycle();

        /**
         * Receives the query result as one message string.
         */
        void showQueryResult(String message);
    }

    abstract class Presenter extends BasePresenter<View> {
        /**
         * Queries by base64 picture, by name, or by base64 voice clip plus its format; all three
         * take the same int search type.
         */
        public abstract void requestQueryForImg(String base64, int type);

        public abstract void requestQueryForName(String name, int type);

        public abstract void requestQueryForVoice(String base64, String format, int type);
    }
}
