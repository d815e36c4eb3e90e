/*
 * Binds MainActivity's five view fields to their layout views, wires the ad debug button to
 * onShowAdvDebug, and undoes both on unbind. Each lookup throws if its id is missing or has the
 * wrong class. The debug button is also kept in its own field so unbind can remove its click
 * listener after the target has been cleared.
 */
package com.dratavia.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratavia.R;
import com.dratavia.utils.SoftKeyboardLsnedRelativeLayout;
import com.dratavia.views.InlineAdView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Holds the debug button so unbind can detach its listener; it is set once in the constructor.
   */
  private View view2131362023;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.mainView = Utils.findRequiredViewAsType(source, R.id.mainView, "field 'mainView'", SoftKeyboardLsnedRelativeLayout.class);
    target.mInlineAdView = Utils.findRequiredViewAsType(source, R.id.adInlineView, "field 'mInlineAdView'", InlineAdView.class);
    // The button is looked up as a plain view first because both the field and the click listener
    // use it.
    view = Utils.findRequiredView(source, R.id.btnAdvDebug, "field 'mBtnAdvDebug' and method 'onShowAdvDebug'");
    target.mBtnAdvDebug = Utils.castView(view, R.id.btnAdvDebug, "field 'mBtnAdvDebug'", Button.class);
    view2131362023 = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so rapid taps do not
    // open several debug screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowAdvDebug();
      }
    });
    target.mRlPreloader = Utils.findRequiredViewAsType(source, R.id.rlPreloader, "field 'mRlPreloader'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.mainView = null;
    target.mInlineAdView = null;
    target.mBtnAdvDebug = null;
    target.mRlPreloader = null;

    // Removes the listener so the button no longer holds a reference to the target through its
    // anonymous listener.
    view2131362023.setOnClickListener(null);
    view2131362023 = null;
  }
}
