/*
 * Pairs a view that displays a list of classification result beans and binds RxJava streams to its
 * lifecycle with a presenter whose one duty is loading that list.
 */
package com.cysanor.garbageclassification.contract;

import com.cysanor.garbageclassification.bean.RubbishategoryBean;
import com.cysanor.library.base.BasePresenter;
import com.cysanor.library.base.BaseView;

import io.reactivex.ObservableTransformer;

import java.util.List;

public interface ClassificationContract {
    interface View extends BaseView {
        void showClassification(List<RubbishategoryBean.ResultBean> resultBeans);

        //RxJava专用，用于绑定生命周期
        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getClassificationList();
    }
}
