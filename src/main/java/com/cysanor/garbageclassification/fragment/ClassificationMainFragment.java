/*
 * Shows four waste-category images above a banner ad, and a tap on an image opens a dialog holding
 * that category's explanation. init asks the presenter for the category list and then starts the
 * banner. showClassification stores the list that onClick later reads by fixed index. Rx streams
 * bound through bindLifecycle end at pause, and the banner is released in onDestroy.
 */
package com.cysanor.garbageclassification.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cysanor.garbageclassification.R;
import com.cysanor.garbageclassification.bean.RubbishategoryBean;
import com.cysanor.garbageclassification.contract.ClassificationContract;
import com.cysanor.garbageclassification.dialog.BaseDialog;
import com.cysanor.garbageclassification.presenter.ClassificationPresenter;
import com.cysanor.gdtlibrary.BannerUtil;
import com.cysanor.library.base.BaseFragment;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.ObservableTransformer;

import java.util.List;

/**
 * 垃圾分类主页
 */
public class ClassificationMainFragment extends BaseFragment<ClassificationContract.View, ClassificationContract.Presenter> implements ClassificationContract.View {


    @BindView(R.id.iv_recyclable_waste)
    ImageView iv_recyclable_waste;
    @BindView(R.id.iv_hazardous_waste)
    ImageView iv_hazardous_waste;
    @BindView(R.id.iv_wet_garbage)
    ImageView iv_wet_garbage;
    @BindView(R.id.iv_dry_garbage)
    ImageView iv_dry_garbage;
    @BindView(R.id.frame_layout_bannerContainer)
    FrameLayout frame_layout_bannerContainer;


    /**
     * Filled by showClassification once the presenter delivers the list. onClick reads fixed
     * positions 0 to 3 from it; a tap while it is still null asks for the list again.
     */
    List<RubbishategoryBean.ResultBean> mResultBeanList;
    private BannerUtil bannerUtil;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_classification_main;
    }

    @Override
    public ClassificationContract.View createView() {
        return this;
    }

    @Override
    public ClassificationContract.Presenter createPresenter() {
        return new ClassificationPresenter(getActivity());
    }

    @Override
    public void init() {
        getPresenter().getClassificationList();
        // The BannerUtil created here is the same instance that onDestroy calls destroy on.
        bannerUtil = new BannerUtil();
        bannerUtil.showBanner(getActivity(), frame_layout_bannerContainer);
    }


    @Override
    public void showClassification(List<RubbishategoryBean.ResultBean> mResultBeanList) {
        this.mResultBeanList = mResultBeanList;
    }

    @OnClick({R.id.iv_dry_garbage, R.id.iv_wet_garbage, R.id.iv_recyclable_waste, R.id.iv_hazardous_waste})
    public void onClick(View view) {
        if (mResultBeanList == null) {
            getPresenter().getClassificationList();
            return;
        }
        // The four ids in @OnClick are exactly the four switch cases, so name and message are
        // always set before the dialog is built.
        String name = null, message = null;
        BaseDialog baseDialog = new BaseDialog(getContext());
        // Each image maps to a fixed list position: recyclable 0, hazardous 1, wet 2, dry 3. The
        // list must therefore hold at least four entries in that order, or get throws
        // IndexOutOfBoundsException.
        switch (view.getId()) {
            case R.id.iv_dry_garbage:
                name = "干垃圾";
                message = mResultBeanList.get(3).getExplain();
                break;
            case R.id.iv_hazardous_waste:
                name = "有害垃圾";
                message = mResultBeanList.get(1).getExplain();
                break;

            case R.id.iv_wet_garbage:
                name = "湿垃圾";
                message = mResultBeanList.get(2).getExplain();
                break;

            case R.id.iv_recyclable_waste:
                name = "可回收物";
                message = mResultBeanList.get(0).getExplain();
                break;
        }
        // A fresh TextView is built on every tap because each dialog takes its own content view.
        TextView contentTextView = new TextView(getContext());
        contentTextView.setTextSize(20);
        contentTextView.setPadding(5, 20, 5, 20);
        // The four leading spaces indent the first line of the explanation like a paragraph.
        contentTextView.setText("    " + message);
        baseDialog.showDialog(name, contentTextView, false);
    }


    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Rx streams composed with this transformer stop at the fragment's PAUSE event rather than
        // at destroy, so work still running when the screen is left is cut off early.
        return bindUntilEvent(FragmentEvent.PAUSE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // super.onDestroy runs first, and only then is the banner released.
        bannerUtil.destroy();
    }
}
