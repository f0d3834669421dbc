/*
 * Drives a recording-status dialog built from R.layout.dialog. dialogShow creates and shows the
 * dialog and looks up one image and two text views. The other methods switch those views between
 * the recording, cancel and too-short states, or close the dialog. dialogShow must run first,
 * because dialogRecoding, updateVoiceLevel and dialogRecoderCancel use the views without null
 * checks; tooShort and dialogDismiss do check.
 */
package com.cysanor.garbageclassification.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysanor.garbageclassification.R;

public class DialogManager {
    private Context mContext;
    private Dialog dialog;
    private ImageView imgDialogRecoder;
    private TextView tvVoice;
    private TextView tvDialog;
    public DialogManager(Context mContext) {
        this.mContext=mContext;
    }

    /**
     * Each call builds a new Dialog and replaces the field, so dialogDismiss only reaches the most
     * recent one.
     */
    public void dialogShow() {
        //创建dialog对象
        dialog=new Dialog(mContext);
        //将自定义的布局文件设置给dialog
        View view=LayoutInflater.from(mContext).inflate(R.layout.dialog,null);
        dialog.setContentView(view);
        //显示dialog
        dialog.show();

        imgDialogRecoder= dialog.findViewById(R.id.img_recoder);

        tvVoice = dialog.findViewById(R.id.img_voice);

        tvDialog= dialog.findViewById(R.id.tv_dialog_txt);

    }

    public void dialogRecoding() {
        imgDialogRecoder.setVisibility(View.VISIBLE);
        tvVoice.setVisibility(View.VISIBLE);

        imgDialogRecoder.setImageResource(R.mipmap.recorder);
        tvVoice.setText("正在录音");

        tvDialog.setText(R.string.dialog_recoding);
    }

    /**
     * Shows the level as a row of dots. Level 3 gives "...", and zero or a negative level gives
     * empty text.
     */
    public void updateVoiceLevel(int level) {
        StringBuffer sb = new StringBuffer();
        for (int i=0;i<level;i++){
            sb.append(".");
        }
        tvVoice.setText(sb);
    }

    /**
     * Hides the level text and swaps in the cancel image and the cancel message.
     */
    public void dialogRecoderCancel() {
        imgDialogRecoder.setVisibility(View.VISIBLE);
        tvVoice.setVisibility(View.GONE);

        imgDialogRecoder.setImageResource(R.mipmap.cancel);


        tvDialog.setText(R.string.dialog_cacel);
    }
    public void tooShort(){
        if (imgDialogRecoder!=null){
            imgDialogRecoder.setVisibility(View.VISIBLE);
        }
        if (tvVoice!=null){
            tvVoice.setVisibility(View.GONE);
        }
        if (imgDialogRecoder!=null){
            imgDialogRecoder.setImageResource(R.mipmap.voice_to_short);
        }
        if (tvDialog!=null){
            tvDialog.setText(R.string.too_short);
        }
    }

    public void dialogDismiss(){
        if (dialog!=null){
            dialog.dismiss();
        }
    }
}
