/*
 * Keeps and shows the user-agreement state: the agreed flag is stored as the string "true" or
 * "false" through SPUtil, and showUserAgreementDialog shows the agreement text in a scrolling
 * dialog whose two buttons write that flag back.
 */
package com.cysanor.garbageclassification.utils;

import android.app.Activity;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.widget.TextView;

import com.cysanor.garbageclassification.R;
import com.cysanor.garbageclassification.constant.AppConstant;
import com.cysanor.garbageclassification.constant.ClassifcationConstant;
import com.cysanor.garbageclassification.dialog.BaseDialog;

public class MainUtil {

    //初始化当前用户是否已经同意过用户协议
    public static boolean isHaveUserAgreement(Context context) {
        // getSPStr returns "false" when the key was never saved, so a first launch reads as not
        // agreed and equals is never called on null.
        if (SPUtil.getSPStr(context, AppConstant.SP_KEY_AGREED).equals("true")) {
            return true;
        } else {
            return false;
        }
    }

    public static void setHaveUserAgreement(Context context, boolean isAgreed) {
        SPUtil.saveSP(context, AppConstant.SP_KEY_AGREED, isAgreed ? "true" : "false");
    }


    //显示用户协议对话框
    public static void showUserAgreementDialog(final Activity activity) {
        final BaseDialog baseDialog = new BaseDialog(activity);

        final TextView contentTV = (TextView) activity.getLayoutInflater().inflate(R.layout.scroll_textview, null);
        //设置高度
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        int height = dm.heightPixels;
        // Half the screen height, e.g. 1920 px gives 960 px, so long agreement text scrolls inside
        // the dialog instead of stretching it.
        contentTV.setHeight(height / 2);
        //设置滚动
        contentTV.setMovementMethod(ScrollingMovementMethod.getInstance());
        contentTV.setText(ClassifcationConstant.USER_AGREEMENT);

        baseDialog.showDialog(activity.getResources().getString(R.string.user_agreement), contentTV, true);
        baseDialog.setButtonText("不同意(仅浏览)", "同意");
        baseDialog.setPostiveButtonClick(new BaseDialog.IPositiveButtonClickListener() {
            @Override
            public void click() {
                baseDialog.dismiss();
                setHaveUserAgreement(activity, true);
            }
        });
        baseDialog.setNegativeButton(new BaseDialog.INegativeButtonClickListener() {
            @Override
            public void click() {
                // Declining stores an explicit "false", which reads the same as never having
                // answered.
                setHaveUserAgreement(activity, false);
            }
        });
    }
}
