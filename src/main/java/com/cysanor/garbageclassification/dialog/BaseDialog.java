/*
 * Shows a centered, full-width dialog with a title, an area that holds a caller's view, and
 * optional cancel and confirm buttons. The layout is inflated and bound in onCreate, so showDialog
 * first forces creation, then fills title and content and shows the window. Cancel always closes
 * the dialog after its callback, while confirm leaves closing to the caller.
 */
package com.cysanor.garbageclassification.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cysanor.garbageclassification.R;

/**
 * 自定义的基础Dialog
 */
public class BaseDialog extends AlertDialog {
    @BindView(R.id.tv_title_base_dialog)
    TextView tv_title_base_dialog;

    @BindView(R.id.btn_cancel_dialog_base)
    Button btn_cancel_dialog_base;

    @BindView(R.id.btn_yes_dialog_base)
    Button btn_yes_dialog_base;

    @BindView(R.id.layout_base_dialog)
    LinearLayout linearLayout;//可以嵌入View的LinearLayout;

    /**
     * Both callbacks are optional and read at click time, so a null one is skipped and a setter
     * may replace it at any point.
     */
    IPositiveButtonClickListener iPositiveButtonClickListener;
    INegativeButtonClickListener iNegativeButtonClickListener;

    //确定按钮被点击的接口
    public interface IPositiveButtonClickListener {
        void click();
    }

    //取消按钮被点击的接口
    public interface INegativeButtonClickListener {
        void click();
    }


    public BaseDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views are bound against this inflated layout, so the annotated fields stay null
        // until onCreate has run.
        View viewDialog = View.inflate(getContext(), R.layout.dialog_base, null);
        Window window = getWindow();
        window.setContentView(viewDialog);
        ButterKnife.bind(this, viewDialog);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
        btn_cancel_dialog_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iNegativeButtonClickListener != null)
                    iNegativeButtonClickListener.click();
                // Runs whether or not a cancel callback is set, so the cancel button always closes
                // the dialog.
                dismiss();
            }
        });
        btn_yes_dialog_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike cancel, confirm does not dismiss; the callback must call dismiss() if the
                // dialog should close.
                if (iPositiveButtonClickListener != null)
                    iPositiveButtonClickListener.click();
            }
        });
    }


    /**
     * 展示Dialog
     *  @param title         标题
     * @param contentView   嵌入的View
     * @param show_button   是否显示按钮
     */
    public void showDialog(String title, View contentView, boolean show_button) {
        // create() runs onCreate on first use, which binds the buttons and title; without it the
        // visibility calls below would hit null fields.
        create();
        if (show_button) {
            btn_cancel_dialog_base.setVisibility(View.VISIBLE);
            btn_yes_dialog_base.setVisibility(View.VISIBLE);
        } else {
            btn_cancel_dialog_base.setVisibility(View.GONE);
            btn_yes_dialog_base.setVisibility(View.GONE);
        }
        Window window = getWindow();
        //解决dialog中EditText编辑文本框，弹出全屏问题。
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        tv_title_base_dialog.setText(title);
        // Adds the view on every call; a view that already has a parent, such as one passed to an
        // earlier call, makes addView throw.
        linearLayout.addView(contentView);
        show();
    }

    /**
     * 点击确定监听
     *  @param iPositiveButtonClickListener 用于回调的接口
     */
    public void setPostiveButtonClick(IPositiveButtonClickListener iPositiveButtonClickListener) {
        this.iPositiveButtonClickListener = iPositiveButtonClickListener;
    }


    /**
     * 点击取消监听
     *  @param iNegativeButtonClickListener 用于回调的接口
     */
    public void setNegativeButton(INegativeButtonClickListener iNegativeButtonClickListener) {
        this.iNegativeButtonClickListener = iNegativeButtonClickListener;
    }

    /**
     * 设置按钮上的文字
     * @param texts1 取消按钮的文字
     * @param texts2 确定按钮的文字
     */
    public void setButtonText(String texts1,String texts2){
        // A null or empty label keeps the button's current text; the buttons exist only after
        // onCreate, so call this after showDialog.
        if (!TextUtils.isEmpty(texts1))btn_cancel_dialog_base.setText(texts1);
        if (!TextUtils.isEmpty(texts2))btn_yes_dialog_base.setText(texts2);
    }
}
