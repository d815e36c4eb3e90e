/*
 * Binds AuthActivity's view fields to views looked up by id, and clears them again on unbind. The
 * constructor fails if an id is missing or a view has the wrong type, so every field is non-null
 * after binding.
 */
package com.dratavia.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratavia.R;

public class AuthActivity_ViewBinding implements Unbinder {
  private AuthActivity target;

  @UiThread
  public AuthActivity_ViewBinding(AuthActivity target) {
    // Views are searched from the window's decor view, so the layout has to be set before binding;
    // AuthActivity calls setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthActivity_ViewBinding(AuthActivity target, View source) {
    this.target = target;

    target.btnWomen = Utils.findRequiredViewAsType(source, R.id.btnWomen, "field 'btnWomen'", TextView.class);
    target.btnMen = Utils.findRequiredViewAsType(source, R.id.btnMen, "field 'btnMen'", TextView.class);
    target.tvRules = Utils.findRequiredViewAsType(source, R.id.tvRules, "field 'tvRules'", TextView.class);
    target.llCheckbox = Utils.findRequiredViewAsType(source, R.id.llCheckbox, "field 'llCheckbox'", LinearLayout.class);
    target.ivCheckboxChecked = Utils.findRequiredViewAsType(source, R.id.ivCheckboxChecked, "field 'ivCheckboxChecked'", ImageView.class);
    target.ivCheckboxEmpty = Utils.findRequiredViewAsType(source, R.id.ivCheckboxEmpty, "field 'ivCheckboxEmpty'", ImageView.class);
    target.tvHello = Utils.findRequiredViewAsType(source, R.id.tvHello, "field 'tvHello'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthActivity target = this.target;
    // Clearing the target first makes unbind a one-time call; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnWomen = null;
    target.btnMen = null;
    target.tvRules = null;
    target.llCheckbox = null;
    target.ivCheckboxChecked = null;
    target.ivCheckboxEmpty = null;
    target.tvHello = null;
    target.webView = null;
  }
}
