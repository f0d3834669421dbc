package com.cysanor.garbageclassification.utils;

import android.app.Activity;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.widget.TextView;

import com.cysanor.garbageclassification.R;
import com.cysanor.garbageclassification.dialog.BaseDialog;

public class MainUtil {

    //初始化当前用户是否已经同意过用户协议
    public static boolean isHaveUserAgreement(Context context) {
        // Any stored value other than "true" counts as not agreed. A missing key reads as "false".
        if (SPUtil.getSPStr(context, "SP_KEY_AGREED").equals("true")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The flag is stored as the text "true" or "false" because isHaveUserAgreement compares
     * strings.
     */
    public static void setHaveUserAgreement(Context context, boolean isAgreed) {
        SPUtil.saveSP(context, "SP_KEY_AGREED", isAgreed ? "true" : "false");
    }


    //显示用户协议对话框
    public static void showUserAgreementDialog(final Activity activity) {
        final BaseDialog baseDialog = new BaseDialog(activity);

        final TextView contentTV = (TextView) activity.getLayoutInflater().inflate(R.layout.scroll_textview, null);
        //设置高度
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        int height = dm.heightPixels;
        // Text height is half the screen, so longer text scrolls. For example, a 1920 px screen
        // gives 960 px.
        contentTV.setHeight(height / 2);
        //设置滚动
        contentTV.setMovementMethod(ScrollingMovementMethod.getInstance());
        contentTV.setText("    本软件尊重并保护所有使用服务用户的个人隐私权。为了给您提供更准确、更有个性化的服务，本软件会按照本隐私权政策的规定使用您的个人信息。但本软件将以高度的勤勉、审慎义务对待这些信息。除本隐私权政策另有规定外，在未征得您事先许可的情况下，本软件不会将这些信息对外披露或向第三方提供。本软件会不时更新本隐私权政策。您在同意本软件服务使用协议之时，即视为您已经同意本隐私权政策全部内容。本隐私权政策属于本软件服务使用协议不可分割的一部分。\n" +
                "1.适用范围\n" +
                "a)在您使用本软件网络服务，本软件自动接收并记录的您的手机上的信息，包括但不限于您电话信息、使用的语言、访问日期和时间、软硬件特征信息等数据；\n" +
                "2.信息的使用\n" +
                "a)在获得您的数据之后，本软件会将其上传至服务器，以便您能够更好地使用服务。\n" +
                "3.信息披露\n" +
                "a)本软件不会将您的信息披露给不受信任的第三方。\n" +
                "b)根据法律的有关规定，或者行政或司法机构的要求，向第三方或者行政、司法机构披露；\n" +
                "c)如您出现违反中国有关法律、法规或者相关规则的情况，需要向第三方披露；\n" +
                "4.信息存储和交换\n" +
                "本软件收集的有关您的信息和资料将保存在本软件及（或）其关联公司的服务器上，这些信息和资料可能传送至您所在国家、地区或本软件收集信息和资料所在地的境外并在境外被访问、存储和展示。\n" +
                "5.信息安全\n" +
                "a)本软件将严格依据国家法律法规搜集、使用、保护您的个人信息，确认信息安全。\n" +
                "\n" +
                "\n" +
                "");

        // The title comes from a string resource, and the scrolling text view is the dialog body.
        baseDialog.showDialog(activity.getResources().getString(R.string.user_agreement), contentTV, true);
        baseDialog.setButtonText("不同意(仅浏览)", "同意");
        // Agreeing dismisses the dialog and stores true.
        baseDialog.setPostiveButtonClick(new BaseDialog.IPositiveButtonClickListener() {
            @Override
            public void click() {
                baseDialog.dismiss();
                setHaveUserAgreement(activity, true);
            }
        });
        // Declining stores false. The label offers browsing only, and this listener does not
        // dismiss the dialog itself.
        baseDialog.setNegativeButton(new BaseDialog.INegativeButtonClickListener() {
            @Override
            public void click() {
                setHaveUserAgreement(activity, false);
            }
        });
    }
}
