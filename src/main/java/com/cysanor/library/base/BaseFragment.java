/*
 * Base for fragments that pair a view with a presenter. onCreateView inflates the layout, binds
 * ButterKnife fields, creates both the view and the presenter, and attaches the view before init
 * runs. onDestroyView detaches the presenter and unbinds. Subclasses fill in the four abstract
 * hooks.
 */
package com.cysanor.library.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle2.components.RxFragment;

/**
 * 所有Fragment的基类，绑定视图并把v层交给p层
 */
public abstract class BaseFragment<V extends BaseView, P extends BasePresenter<V>> extends RxFragment {
    protected Context mContext;
    private P mPresenter;
    private Unbinder mUnbinder;

    public abstract int getLayoutId();

    public abstract V createView();

    public abstract P createPresenter();

    public abstract void init();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        View view = inflater.inflate(getLayoutId(), container, false);
        // Bound before init so that init can use the bound views.
        mUnbinder = ButterKnife.bind(this, view);
        V baseView = createView();
        mPresenter = createPresenter();
        // A null presenter is allowed; getPresenter then returns null.
        if (mPresenter != null) mPresenter.attachView(baseView);
        init();
        return view;
    }

    public P getPresenter() {
        return mPresenter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) mPresenter.detachView();
        mUnbinder.unbind();
    }
}
