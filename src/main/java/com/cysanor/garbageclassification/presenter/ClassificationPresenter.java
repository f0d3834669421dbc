/*
 * Connects the category screen to ClassificationModel. The presenter asks the model for the list,
 * and the listener casts each emission to a list of ResultBean and gives it to the view.
 */
package com.cysanor.garbageclassification.presenter;

import android.content.Context;

import com.cysanor.garbageclassification.bean.RubbishategoryBean;
import com.cysanor.garbageclassification.contract.ClassificationContract;
import com.cysanor.garbageclassification.model.ClassificationModel;
import com.cysanor.library.progress.ObserverResponseListener;
import com.cysanor.library.utils.ExceptionHandle;

import java.util.List;

/**
 * Presenter
 * 在此中需要获取从Model中返回的数据,交由View来进行显示
 * Presenter 提供数据请求的一些方法进行调用
 * 将返回的数据进行处理,提供相应的回调给view进行显示
 */
public class ClassificationPresenter extends ClassificationContract.Presenter {
    private ClassificationModel classificationModel;
    private Context context;

    public ClassificationPresenter(Context context) {
        this.context = context;
        classificationModel = new ClassificationModel();
    }

    /**
     * 获取分类列表
     */
    @Override
    public void getClassificationList() {
        // getView() is dereferenced when the transformer argument is built, so a view must be
        // attached when this runs. The callbacks check for null again because the view may detach
        // before they fire.
        classificationModel.getClassificationList(context, new ObserverResponseListener() {
            @Override
            public void onNext(Object o) {
                if (getView() != null)
                    getView().showClassification((List<RubbishategoryBean.ResultBean>) o);
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                // On failure the view receives null, so showClassification must accept null.
                if (getView() != null)
                    getView().showClassification(null);
            }
        }, getView().bindLifecycle());
    }

}
