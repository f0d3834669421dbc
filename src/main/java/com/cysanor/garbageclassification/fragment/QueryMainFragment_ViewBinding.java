/*
 * Connects QueryMainFragment to its layout. The constructor looks up four views by id, stores them
 * in the fragment's fields and routes clicks on layout_query_check to the fragment's onClick
 * through a debouncing listener. unbind reverses all of this and may be called only once.
 */
package com.cysanor.garbageclassification.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysanor.garbageclassification.R;
import com.cysanor.garbageclassification.view.RecoderButton;

public class QueryMainFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which uses its null value to detect a second call.
   */
  private QueryMainFragment target;

  /**
   * Kept so that unbind can remove the click listener it attached.
   */
  private View view2131165311;

  @UiThread
  public QueryMainFragment_ViewBinding(final QueryMainFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, so a missing view fails at
    // bind time rather than later.
    view = Utils.findRequiredView(source, R.id.layout_query_check, "field 'layout_query_check' and method 'onClick'");
    target.layout_query_check = Utils.castView(view, R.id.layout_query_check, "field 'layout_query_check'", LinearLayout.class);
    view2131165311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.et_query_check = Utils.findRequiredViewAsType(source, R.id.et_query_check, "field 'et_query_check'", EditText.class);
    target.btn_query_micro = Utils.findRequiredViewAsType(source, R.id.btn_query_micro, "field 'btn_query_micro'", RecoderButton.class);
    target.iv_banner_query = Utils.findRequiredViewAsType(source, R.id.iv_banner_query, "field 'iv_banner_query'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QueryMainFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_query_check = null;
    target.et_query_check = null;
    target.btn_query_micro = null;
    target.iv_banner_query = null;

    // Removing the listener stops the view from keeping a reference to the fragment after unbind.
    view2131165311.setOnClickListener(null);
    view2131165311 = null;
  }
}
