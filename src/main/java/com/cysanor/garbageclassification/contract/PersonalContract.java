/*
 * Same shape as the main contract: a view exposing RxJava lifecycle binding and a presenter with
 * no methods of its own.
 */
package com.cysanor.garbageclassification.contract;

import com.cysanor.library.base.BasePresenter;
import com.cysanor.library.base.BaseView;

import io.reactivex.ObservableTransformer;

public interface PersonalContract {
    interface View extends BaseView {

        //RxJava专用，用于绑定生命周期
        <T> ObservableTransformer<T, T> bindLifecycle();
    }

    abstract class Presenter extends BasePresenter<View> {

    }
}
