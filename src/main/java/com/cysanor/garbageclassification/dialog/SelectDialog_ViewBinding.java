/*
 * Binds SelectDialog's title and three button fields by id from a source view and clears them
 * again. The target reference marks the bound state, so unbind works once and a second call
 * throws.
 */
package com.cysanor.garbageclassification.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cysanor.garbageclassification.R;

public class SelectDialog_ViewBinding implements Unbinder {
  private SelectDialog target;

  @UiThread
  public SelectDialog_ViewBinding(SelectDialog target) {
    // Without an explicit source, searches the dialog window's decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectDialog_ViewBinding(SelectDialog target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view is of another type, naming the field.
    target.tv_title_select_dialog = Utils.findRequiredViewAsType(source, R.id.tv_title_select_dialog, "field 'tv_title_select_dialog'", TextView.class);
    target.btn_1_msg_select_dialog = Utils.findRequiredViewAsType(source, R.id.btn_1_msg_select_dialog, "field 'btn_1_msg_select_dialog'", Button.class);
    target.btn_2_msg_select_dialog = Utils.findRequiredViewAsType(source, R.id.btn_2_msg_select_dialog, "field 'btn_2_msg_select_dialog'", Button.class);
    target.btn_3_msg_select_dialog = Utils.findRequiredViewAsType(source, R.id.btn_3_msg_select_dialog, "field 'btn_3_msg_select_dialog'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectDialog target = this.target;
    // Clearing target before the fields makes repeated unbind calls fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title_select_dialog = null;
    target.btn_1_msg_select_dialog = null;
    target.btn_2_msg_select_dialog = null;
    target.btn_3_msg_select_dialog = null;
  }
}
