/*
 * Lets the user look up how an item is classified by typed name, recorded voice or photo. Each
 * input first passes the user-agreement check, then shows the loading dialog and calls one of the
 * presenter's fuzzy-query methods; showQueryResult later dismisses the dialog and shows the
 * answer. Photos take a longer path: onClick opens a source dialog, the camera or gallery result
 * comes back in onActivityResult, and queryBitmap converts the bitmap to base64 before querying.
 * On first use, init chains three guide overlays, each started when the previous one is dismissed,
 * and the last one stores the flag that keeps them from appearing again.
 */
package com.cysanor.garbageclassification.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.binioter.guideview.Guide;
import com.binioter.guideview.GuideBuilder;
import com.cysanor.garbageclassification.R;
import com.cysanor.garbageclassification.api.ApiConstant;
import com.cysanor.garbageclassification.callback.ICallback;
import com.cysanor.garbageclassification.constant.AppConstant;
import com.cysanor.garbageclassification.contract.QueryMainContract;
import com.cysanor.garbageclassification.dialog.BaseDialog;
import com.cysanor.garbageclassification.dialog.LoadingDialog;
import com.cysanor.garbageclassification.dialog.SelectDialog;
import com.cysanor.garbageclassification.presenter.QueryMainPresenter;
import com.cysanor.garbageclassification.utils.EventUtil;
import com.cysanor.garbageclassification.utils.FileUtil;
import com.cysanor.garbageclassification.utils.ImageUtil;
import com.cysanor.garbageclassification.utils.MainUtil;
import com.cysanor.garbageclassification.utils.RealPathFromUriUtils;
import com.cysanor.garbageclassification.utils.SPUtil;
import com.cysanor.garbageclassification.view.Guide1;
import com.cysanor.garbageclassification.view.Guide2;
import com.cysanor.garbageclassification.view.Guide3;
import com.cysanor.garbageclassification.view.RecoderButton;
import com.cysanor.library.base.BaseFragment;
import com.cysanor.library.utils.Logger;
import com.cysanor.library.utils.PermissionUtil;
import com.cysanor.library.utils.ToastUtil;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.ObservableTransformer;

import java.io.IOException;

/**
 * Query screen: an item name typed in, a recorded voice clip, or a photo from the camera or
 * gallery goes to the presenter as a fuzzy search, and the answer is shown in a dialog.
 */
public class QueryMainFragment extends BaseFragment<QueryMainContract.View, QueryMainContract.Presenter>
        implements QueryMainContract.View {
    private static final String TAG = "QueryMainFragment:";

    /**
     * These four fields are filled by QueryMainFragment_ViewBinding and set back to null by its
     * unbind, so they are usable only while that binding is in place.
     */
    @BindView(R.id.et_query_check)
    EditText et_query_check;
    @BindView(R.id.layout_query_check)
    LinearLayout layout_query_check;
    @BindView(R.id.btn_query_micro)
    RecoderButton btn_query_micro;
    @BindView(R.id.iv_banner_query)
    ImageView iv_banner_query;

    /**
     * One dialog is shared by the name, voice and photo paths; showQueryResult and the error
     * branches of queryBitmap dismiss it.
     */
    private LoadingDialog loadingDialog;
    /**
     * Kept as a field so that onActivityResult can close the source dialog after the camera or
     * gallery returns.
     */
    SelectDialog selectDialog;
    /**
     * Holds only the first guide; the second and third guides live in local variables.
     */
    Guide guide;

    @Override
    public QueryMainContract.Presenter createPresenter() {
        return new QueryMainPresenter(getActivity());
    }

    @Override
    public QueryMainContract.View createView() {
        // The loading dialog is built here, so every handler that shows it depends on createView
        // having run first.
        loadingDialog = new LoadingDialog(getContext());
        return this;
    }

    @Override
    public void init() {
        // The guides run only while the first-run flag reads false; showGuideView3 writes true
        // when the last guide closes.
        if (!SPUtil.getSPBoolean(getContext(), AppConstant.SP_KEY_IS_FIRST)) {
            // Posting to the target view defers the guide until the view's queued work, including
            // its layout, has run, so the overlay can find the target's position.
            layout_query_check.post(new Runnable() {
                @Override
                public void run() {
                    showGuideView();
                }
            });
        }

        Drawable drawable1 = getResources().getDrawable(R.mipmap.query_select);
        // setCompoundDrawables draws a drawable only within its bounds, so the icon gets an
        // explicit 80 by 80 pixel box here.
        drawable1.setBounds(0, 0, 80, 80);
        et_query_check.setCompoundDrawables(null, null, drawable1, null);
        // A tap on the right-hand drawable submits the typed name
        et_query_check.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Compound drawables are ordered left, top, right, bottom, so index 2 is the
                // search icon set above.
                Drawable drawable = et_query_check.getCompoundDrawables()[2];
                if (drawable == null) return false;
                // Only ACTION_UP can submit, so a tap fires once; down and move events return
                // false and the EditText still handles them normally.
                if (motionEvent.getAction() != MotionEvent.ACTION_UP) return false;
                if (!MainUtil.isHaveUserAgreement(getContext())) {
                    ToastUtil.showShortToast(R.string.not_agree);
                    return false;
                }
                // The hit area is measured with the icon's intrinsic width, not its 80-pixel
                // bounds. For example, with width 1000, right padding 20 and intrinsic width 64,
                // only touches with x above 916 submit.
                if (motionEvent.getX() > et_query_check.getWidth() - et_query_check.getPaddingRight()
                        - drawable.getIntrinsicWidth()) {
                    // All spaces are removed before the empty check, so " paper cup " is sent as
                    // "papercup" and input made only of spaces counts as empty.
                    String name = et_query_check.getText().toString().replaceAll(" ", "");
                    if (!TextUtils.isEmpty(name)) {
                        getPresenter().requestQueryForName(name, ApiConstant.FUZZY_TYPE);
                        loadingDialog.show(getResources().getString(R.string.please_later));
                    } else {
                        Toast.makeText(mContext, "请输入正确的名称", Toast.LENGTH_SHORT).show();
                    }
                    // Consuming the event keeps the EditText from treating the icon tap as a text
                    // tap.
                    return true;
                }
                return false;
            }
        });
        btn_query_micro.setOnRecoderButtonListener(new RecoderButton.RecoderButtonListener() {
            @Override
            public void onFinish(int time, String filepath) {
                if (!MainUtil.isHaveUserAgreement(getContext())) {
                    ToastUtil.showShortToast(R.string.not_agree);
                    return;
                }
                // A null path is treated as a failed recording, and only a toast is shown.
                if (filepath != null) {
                    // The clip is sent as base64 and labelled "pcm"; if the conversion returns
                    // null, no request is made.
                    String file = FileUtil.fileToBase64(filepath);
                    if (file != null) {
                        getPresenter().requestQueryForVoice(file, "pcm", ApiConstant.FUZZY_TYPE);
                        loadingDialog.show(getResources().getString(R.string.please_later));
                    } else {
                        Toast.makeText(mContext, "请重试", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext, "录音时间过短，请重试", Toast.LENGTH_SHORT).show();
                }
                // Playback of the recording starts whenever a path exists, even when the base64
                // conversion failed and nothing was sent. The player is released either on
                // completion or when setDataSource or the synchronous prepare throws.
                if (filepath != null) {
                    MediaPlayer mediaPlayer = new MediaPlayer();
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mp.release();
                        }
                    });
                    try {
                        mediaPlayer.setDataSource(filepath);
                        mediaPlayer.prepare();
                        mediaPlayer.start();
                    } catch (IOException e) {
                        mediaPlayer.release();
                        Logger.e(TAG + e.toString());
                    }
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_query_main;
    }

    /**
     * First step of the guide chain: each guide's onDismiss builds and shows the next one, with
     * the targets in the order layout_query_check, et_query_check, btn_query_micro.
     */
    private void showGuideView() {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(layout_query_check)
                .setAlpha(150)
                .setHighTargetCorner(20)
                .setHighTargetPadding(10);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {
                showGuideView2();
            }
        });
        builder.addComponent(new Guide1());
        guide = builder.createGuide();
        guide.show(getActivity());
    }

    private void showGuideView2() {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(et_query_check)
                .setAlpha(150);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {
                showGuideView3();

            }
        });
        builder.addComponent(new Guide2());
        Guide guide = builder.createGuide();
        guide.show(getActivity());
    }

    private void showGuideView3() {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(btn_query_micro)
                .setAlpha(150)
                .setExitAnimationId(android.R.anim.fade_out);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {
                // Once this flag is saved, init no longer starts the guide chain.
                SPUtil.saveSPBoolean(getContext(), AppConstant.SP_KEY_IS_FIRST,true);
            }
        });
        builder.addComponent(new Guide3());
        Guide guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(false);
        guide.show(getActivity());
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {

        // Observables composed with this transformer are cut off when the fragment reaches
        // onPause.
        return bindUntilEvent(FragmentEvent.PAUSE);
    }

    @OnClick({R.id.layout_query_check})
    public void onClick(View view) {
        if (!MainUtil.isHaveUserAgreement(getContext())) {
            ToastUtil.showShortToast(R.string.not_agree);
            return;
        }
        if (view.getId() == R.id.layout_query_check) {
            // A new SelectDialog is created on each click and replaces the previous reference.
            selectDialog = new SelectDialog(getContext());
            selectDialog.create();
            selectDialog.showDialog(
                    "请选择图片来源",
                    "来自相机",
                    "来自图库");
            selectDialog.setBtn1ClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without the permission, only a request event is posted; nothing is retried
                    // here, so the user must choose the source again after granting it.
                    if (PermissionUtil.checkPermission(mContext, Manifest.permission.CAMERA)) {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // START_INTENT_CAMARA is the camera and START_INTENT_IMAGE the gallery;
                        // onActivityResult dispatches on these codes.
                        startActivityForResult(intent, AppConstant.START_INTENT_CAMARA);
                    } else {
                        EventUtil.postRequestPermissionEvent(
                                new String[]{Manifest.permission.CAMERA});
                    }
                }
            });
            selectDialog.setBtn2ClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The gallery option is gated on WRITE_EXTERNAL_STORAGE rather than on a read
                    // permission.
                    if (PermissionUtil.checkPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        Intent intent = new Intent(Intent.ACTION_PICK);
                        intent.setType("image/*");
                        startActivityForResult(intent, AppConstant.START_INTENT_IMAGE);
                    } else {
                        EventUtil.postRequestPermissionEvent(
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
                    }
                }
            });
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The source dialog is closed first, for every request code and result.
        if (selectDialog != null&& selectDialog.isShowing()) {
            selectDialog.dismiss();
        }
        // Without EXTRA_OUTPUT, ACTION_IMAGE_CAPTURE returns a small bitmap in the "data" extra,
        // and that bitmap is what gets queried.
        if (requestCode == AppConstant.START_INTENT_CAMARA && resultCode == Activity.RESULT_OK) {
            Bundle extras = data.getExtras();
            Bitmap bitmap = (Bitmap) extras.get("data");
            queryBitmap(bitmap);
        }
        // The gallery branch checks for a non-null data intent rather than for the result code.
        if (requestCode == AppConstant.START_INTENT_IMAGE && data != null) {
            String imgPath = RealPathFromUriUtils.getRealPathFromUri(getContext(), data.getData());
            // decodeFile returns null when the path cannot be decoded, and queryBitmap then shows
            // its image error toast.
            Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
            queryBitmap(bitmap);
        }

    }

    /**
     * The loading dialog appears first; a null bitmap dismisses it again. Only a successful base64
     * conversion sends the image query; a failed one, reported from the worker thread, dismisses
     * the dialog and shows ImageUtil's message on the main thread.
     */
    public void queryBitmap(Bitmap bitmap) {
        loadingDialog.show(getResources().getString(R.string.please_later));
        if (bitmap != null) {
            ImageUtil.getRequestBase64Stirng(mContext, bitmap, new ICallback() {
                @Override
                public void callback(boolean isSuccess, final String msg) {
                    // On success the loading dialog stays up; it is left for showQueryResult to
                    // dismiss.
                    if (isSuccess)
                        getPresenter().requestQueryForImg(msg, ApiConstant.FUZZY_TYPE);
                    else getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadingDialog.dismiss();
                            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });
        } else {
            loadingDialog.dismiss();
            Toast.makeText(mContext, "获取图片错误,请重新选择", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showQueryResult(String message) {
        loadingDialog.dismiss();
        // A null message is treated as a failed request and shows only a toast.
        if (message == null)
            Toast.makeText(mContext, "请求失败，抱歉", Toast.LENGTH_SHORT).show();
        else {
            BaseDialog baseDialog = new BaseDialog(getContext());
            TextView textView=new TextView(getContext());
            // The plain TextView setter takes scaled pixels, so the answer is shown at 20sp.
            textView.setTextSize(20);
            textView.setText(message);
            baseDialog.showDialog("查询结果",textView,false);
        }
    }

}
