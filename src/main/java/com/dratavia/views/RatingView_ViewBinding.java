/*
 * Looks up the RatingBar by id in the source view and assigns it to RatingView's field; unbind
 * nulls it and throws if called twice.
 */
package com.dratavia.views;

import android.view.View;
import android.widget.RatingBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratavia.R;

public class RatingView_ViewBinding implements Unbinder {
  private RatingView target;

  @UiThread
  public RatingView_ViewBinding(RatingView target) {
    this(target, target);
  }

  @UiThread
  public RatingView_ViewBinding(RatingView target, View source) {
    this.target = target;

    // Throws if the layout lacks R.id.ratingBar or that view is not a RatingBar.
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RatingView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ratingBar = null;
  }
}
