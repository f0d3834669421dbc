/*
 * Binds BaseDialog's four annotated view fields by id from a source view and clears them again.
 * The target reference doubles as the bound state: unbind nulls it first, so a second unbind fails
 * instead of silently repeating.
 */
package com.cysanor.garbageclassification.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cysanor.garbageclassification.R;

public class BaseDialog_ViewBinding implements Unbinder {
  private BaseDialog target;

  @UiThread
  public BaseDialog_ViewBinding(BaseDialog target) {
    // Without an explicit source, looks the views up in the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseDialog_ViewBinding(BaseDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, naming the field in the
    // message.
    target.tv_title_base_dialog = Utils.findRequiredViewAsType(source, R.id.tv_title_base_dialog, "field 'tv_title_base_dialog'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.layout_base_dialog, "field 'linearLayout'", LinearLayout.class);
    target.btn_cancel_dialog_base = Utils.findRequiredViewAsType(source, R.id.btn_cancel_dialog_base, "field 'btn_cancel_dialog_base'", Button.class);
    target.btn_yes_dialog_base = Utils.findRequiredViewAsType(source, R.id.btn_yes_dialog_base, "field 'btn_yes_dialog_base'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title_base_dialog = null;
    target.linearLayout = null;
    target.btn_cancel_dialog_base = null;
    target.btn_yes_dialog_base = null;
  }
}
