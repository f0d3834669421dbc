/*
 * Supplies the second new-user guide hint, the guide_name text, as a view inflated from the shared
 * guide layout for the guide library to place.
 */
package com.cysanor.garbageclassification.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.binioter.guideview.Component;
import com.cysanor.garbageclassification.R;

/**
 * 新手引导第2步的提示
 */
public class Guide2 implements Component {
    @Override
    public View getView(LayoutInflater inflater) {
        TextView textView = (TextView) inflater.inflate(R.layout.guide_view, null);
        textView.setText(R.string.guide_name);
        return textView;
    }
}
