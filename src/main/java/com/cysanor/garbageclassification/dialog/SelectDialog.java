/*
 * Shows a centered, full-width dialog with a title and three buttons, the third fixed as a cancel
 * button that dismisses. The views are bound in onCreate; showDialog fills title and labels, then
 * shows the window. Callers attach their own click listeners to the first two buttons, which do
 * not close the dialog by themselves.
 */
package com.cysanor.garbageclassification.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cysanor.garbageclassification.R;

public class SelectDialog extends AlertDialog {
    @BindView(R.id.tv_title_select_dialog)
    TextView tv_title_select_dialog;

    @BindView(R.id.btn_1_msg_select_dialog)
    Button btn_1_msg_select_dialog;

    @BindView(R.id.btn_2_msg_select_dialog)
    Button btn_2_msg_select_dialog;

    @BindView(R.id.btn_3_msg_select_dialog)
    Button btn_3_msg_select_dialog;

    Context mContext;

    public SelectDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    public SelectDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View viewDialog = View.inflate(getContext(), R.layout.dialog_select_view, null);
        Window window = getWindow();
        window.setContentView(viewDialog);
        ButterKnife.bind(this, viewDialog);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);

        // Only the third button dismisses here; listeners on buttons 1 and 2 must dismiss
        // themselves if needed.
        btn_3_msg_select_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    /**
     * 展示Dialog
     *
     * @param title     标题
     * @param texts1    按钮1的文字
     * @param texts2    按钮2的文字
     */
    public void showDialog(String title,  String texts1,String texts2) {
        // The bound views are written before show(), and nothing here calls create(), so onCreate
        // must already have run, for example through an earlier create() or show().
        tv_title_select_dialog.setText(title);
        btn_1_msg_select_dialog.setText(texts1);
        btn_2_msg_select_dialog.setText(texts2);
        // Overwrites whatever label the layout gives the third button on every call.
        btn_3_msg_select_dialog.setText("取消");
        Window window = getWindow();
        //解决dialog中EditText编辑文本框，弹出全屏问题。
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        show();
    }

    /**
     * 按钮1点击监听
     * @param btn1ClickListener 用于回调的接口
     */
    public void setBtn1ClickListener(View.OnClickListener btn1ClickListener) {
        // Replaces any earlier listener; like showDialog this needs the views bound by onCreate
        // first.
        btn_1_msg_select_dialog.setOnClickListener(btn1ClickListener);
    }


    /**
     * 按钮2点击监听
     * @param btn2ClickListener 用于回调的接口
     */
    public void setBtn2ClickListener(View.OnClickListener btn2ClickListener) {
        btn_2_msg_select_dialog.setOnClickListener(btn2ClickListener);
    }
}
