/*
 * Shows a transparent loading dialog that ignores touches outside it, with an optional message
 * line, and can finish the host activity when it is dismissed.
 */
package com.cysanor.garbageclassification.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cysanor.garbageclassification.R;

/**
 * 加载页
 */
public class LoadingDialog extends AlertDialog {
    private static final String TAG = "LoadingDialog";
    private TextView mTextView;

    /**
     * When true, any dismissal finishes the owning activity; it is read at dismiss time, so it can
     * be set after construction.
     */
    private boolean needFinishAct = false;

    public void setNeedFinishAct(boolean needFinishAct) {
        this.needFinishAct = needFinishAct;
    }

    public LoadingDialog(final Context context) {
        super(context, R.style.TransparentDialog);
        setCanceledOnTouchOutside(false);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!needFinishAct) {
                    return;
                }
                // Only an Activity context can be finished; other contexts are left alone.
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading_dialog);
        mTextView = findViewById(R.id.loading_message);
    }

    @Override
    public void show() {
        // The no-argument show hides the message line, as a null message counts as empty.
        show(null);
    }

    public void show(String message) {
        // super.show() comes first because it triggers onCreate, which assigns mTextView; touching
        // the text view before it would fail on first show.
        super.show();
        if (TextUtils.isEmpty(message)) {
            mTextView.setText("");
            mTextView.setVisibility(View.GONE);
        } else {
            mTextView.setText(message);
            mTextView.setVisibility(View.VISIBLE);
        }
    }

}
