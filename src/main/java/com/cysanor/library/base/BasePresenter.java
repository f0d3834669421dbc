/*
 * Keeps a presenter's one view reference: attachView sets it, getView reads it, and detachView
 * clears it.
 */
package com.cysanor.library.base;

/**
 * 所有p层的基类
 */
public abstract class BasePresenter<V extends BaseView> {
    private V mView;

    /**
     * 获取baseview
     */
    public V getView() {
        return mView;
    }

    /**
     * 将v添加到p中
     */
    public void attachView(V view) {
        mView = view;
    }

    /**
     * 移除p中对v的引用
     */

    public void detachView() {
        // getView returns null after this until the next attachView.
        mView = null;
    }

}
