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
         * Queries by image path, by name, or by voice file plus name; all three take the same int
         * showDialog argument.
         */
        public abstract void requestQueryForImg(String path, int showDialog);

        public abstract void requestQueryForName(String name, int showDialog);

        public abstract void requestQueryForVoice(String path, String name, int showDialog);
    }
}
