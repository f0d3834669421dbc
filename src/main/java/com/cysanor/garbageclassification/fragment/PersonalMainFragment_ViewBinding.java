/*
 * Binds the personal page's three row TextViews to the fragment's fields and sends clicks on each
 * to the same onClick through ButterKnife debouncing listeners. The constructor keeps its own
 * reference to each row so unbind can remove the listeners. unbind then clears the fields and
 * references, and a second call throws.
 */
package com.cysanor.garbageclassification.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysanor.garbageclassification.R;

public class PersonalMainFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind and used to detect a repeated unbind.
   */
  private PersonalMainFragment target;

  private View aboutView;
  private View historyView;
  private View shareView;

  @UiThread
  public PersonalMainFragment_ViewBinding(final PersonalMainFragment target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException with this description if the layout lacks the id, and castView
    // throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_personal_about, "field 'tv_personal_about' and method 'onClick'");
    target.tv_personal_about = Utils.castView(view, R.id.tv_personal_about, "field 'tv_personal_about'", TextView.class);
    aboutView = view;
    // onClick separates the three rows by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_personal_history, "field 'tv_personal_history' and method 'onClick'");
    target.tv_personal_history = Utils.castView(view, R.id.tv_personal_history, "field 'tv_personal_history'", TextView.class);
    historyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_personal_share, "field 'tv_personal_share' and method 'onClick'");
    target.tv_personal_share = Utils.castView(view, R.id.tv_personal_share, "field 'tv_personal_share'", TextView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalMainFragment target = this.target;
    // Fails fast on a second unbind, before the cleared view references could be used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_personal_about = null;
    target.tv_personal_history = null;
    target.tv_personal_share = null;

    // The listeners capture target, so they are detached before the row references are dropped.
    aboutView.setOnClickListener(null);
    aboutView = null;
    historyView.setOnClickListener(null);
    historyView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
