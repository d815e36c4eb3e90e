/*
 * ButterKnife binding for AdDebugActivity. The constructor finds the list and three checkboxes by
 * id, stores them in the activity's fields, and attaches debounced click listeners that forward to
 * the activity's toggle, clear and copy methods. It keeps its own reference to each clickable view
 * so that unbind can detach every listener and null the activity's fields, and unbind may run only
 * once.
 */
package com.dratavia.activity.ad;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratavia.R;

public class AdDebugActivity_ViewBinding implements Unbinder {

  private AdDebugActivity target;

  private View disableCacheView;
  private View showButtonView;
  private View showHelperView;

  private View btnClearAllView;
  private View btnCopyAllView;

  public AdDebugActivity_ViewBinding(AdDebugActivity target) {
    // With only the activity given, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public AdDebugActivity_ViewBinding(final AdDebugActivity target, View source) {

    this.target = target;

    target.mRvLog = Utils.findRequiredViewAsType(source, R.id.rvLog, "field 'mRvLog'", RecyclerView.class);

    View view;

    // Each checkbox lookup serves both a field and a click handler, so a missing or wrongly typed
    // view fails with a message naming both.
    view = Utils.findRequiredView(source, R.id.cbDisableCache, "field 'mCbDisableCache' and method 'toggleCache'");
    target.mCbDisableCache = Utils.castView(view, R.id.cbDisableCache, "field 'mCbDisableCache'", CheckBox.class);
    disableCacheView = view;
    // The debouncing listener drops further clicks on any debounced view until the main thread has
    // handled the first, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleCache();
      }
    });

    view = Utils.findRequiredView(source, R.id.cbShowButton, "field 'mCbShowButton' and method 'toggleButton'");
    target.mCbShowButton = Utils.castView(view, R.id.cbShowButton, "field 'mCbShowButton'", CheckBox.class);
    showButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleButton();
      }
    });

    view = Utils.findRequiredView(source, R.id.cbShowHelper, "field 'mCbShowHelper' and method 'toggleHelper'");
    target.mCbShowHelper = Utils.castView(view, R.id.cbShowHelper, "field 'mCbShowHelper'", CheckBox.class);
    showHelperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleHelper();
      }
    });

    // The buttons have no fields; their views are kept only so that unbind can remove the
    // listeners.
    view = Utils.findRequiredView(source, R.id.btnClearAll, "method 'clearAll'");
    btnClearAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearAll();
      }
    });

    view = Utils.findRequiredView(source, R.id.btnCopyAll, "method 'copyAll'");
    btnCopyAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copyAll();
      }
    });
  }

  @Override
  public void unbind() {
    AdDebugActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvLog = null;

    target.mCbDisableCache = null;
    target.mCbShowButton = null;
    target.mCbShowHelper = null;

    disableCacheView.setOnClickListener(null);
    disableCacheView = null;

    showButtonView.setOnClickListener(null);
    showButtonView = null;

    showHelperView.setOnClickListener(null);
    showHelperView = null;

    btnClearAllView.setOnClickListener(null);
    btnClearAllView = null;

    btnCopyAllView.setOnClickListener(null);
    btnCopyAllView = null;

  }

}
