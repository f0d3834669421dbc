/*
 * Binds the classification fragment's layout views to its fields and routes clicks on its four
 * category images to its onClick through ButterKnife's debouncing listeners, which suppress rapid
 * repeated clicks. The constructor looks up each view, casts it, stores it on the fragment and
 * keeps its own reference to each clickable view. unbind reverses all of this and can run only
 * once. The banner container is bound as a field only and gets no listener.
 */
package com.cysanor.garbageclassification.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cysanor.garbageclassification.R;

public class ClassificationMainFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ClassificationMainFragment target;

  /**
   * These four references exist only so unbind can detach the listeners it attached.
   */
  private View recyclableWasteView;
  private View hazardousWasteView;
  private View wetGarbageView;
  private View dryGarbageView;

  @UiThread
  public ClassificationMainFragment_ViewBinding(final ClassificationMainFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the layout lacks this id, and the
    // description string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_recyclable_waste, "field 'iv_recyclable_waste' and method 'onClick'");
    // castView throws if the view found is not an ImageView.
    target.iv_recyclable_waste = Utils.castView(view, R.id.iv_recyclable_waste, "field 'iv_recyclable_waste'", ImageView.class);
    recyclableWasteView = view;
    // All four listeners forward to the same onClick, which tells the images apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hazardous_waste, "field 'iv_hazardous_waste' and method 'onClick'");
    target.iv_hazardous_waste = Utils.castView(view, R.id.iv_hazardous_waste, "field 'iv_hazardous_waste'", ImageView.class);
    hazardousWasteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wet_garbage, "field 'iv_wet_garbage' and method 'onClick'");
    target.iv_wet_garbage = Utils.castView(view, R.id.iv_wet_garbage, "field 'iv_wet_garbage'", ImageView.class);
    wetGarbageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dry_garbage, "field 'iv_dry_garbage' and method 'onClick'");
    target.iv_dry_garbage = Utils.castView(view, R.id.iv_dry_garbage, "field 'iv_dry_garbage'", ImageView.class);
    dryGarbageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No listener is attached here, so no view reference is kept for unbind.
    target.frame_layout_bannerContainer = Utils.findRequiredViewAsType(source, R.id.frame_layout_bannerContainer, "field 'frame_layout_bannerContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassificationMainFragment target = this.target;
    // A second call fails here instead of dereferencing the cleared view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the old views be garbage-collected even though the fragment object
    // lives on.
    target.iv_recyclable_waste = null;
    target.iv_hazardous_waste = null;
    target.iv_wet_garbage = null;
    target.iv_dry_garbage = null;
    target.frame_layout_bannerContainer = null;

    // Each listener captures target, so it is removed before the view reference is dropped.
    recyclableWasteView.setOnClickListener(null);
    recyclableWasteView = null;
    hazardousWasteView.setOnClickListener(null);
    hazardousWasteView = null;
    wetGarbageView.setOnClickListener(null);
    wetGarbageView = null;
    dryGarbageView.setOnClickListener(null);
    dryGarbageView = null;
  }
}
