/*
 * Binds each view field of GoogleAuthActivity to its view in a layout by id, and clears those
 * fields again on unbind. The constructor looks up every field with Utils.findRequiredViewAsType
 * against one root view, so a missing id or a view of the wrong class fails at bind time rather
 * than at first use. unbind drops the stored target before nulling the fields, so a second call
 * throws. No listeners are attached, so unbinding only has to release references.
 */
package com.dratavia.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratavia.R;

public class GoogleAuthActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to tell that bindings were
   * already cleared.
   */
  private GoogleAuthActivity target;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs.
   */
  public GoogleAuthActivity_ViewBinding(GoogleAuthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id must exist under source with the given class, or the lookup throws with the quoted
   * field name in its message.
   */
  public GoogleAuthActivity_ViewBinding(GoogleAuthActivity target, View source) {
    this.target = target;

    target.btnWomen = Utils.findRequiredViewAsType(source, R.id.btnWomen, "field 'btnWomen'", TextView.class);
    target.btnMen = Utils.findRequiredViewAsType(source, R.id.btnMen, "field 'btnMen'", TextView.class);
    target.tvRules = Utils.findRequiredViewAsType(source, R.id.tvRules, "field 'tvRules'", TextView.class);
    target.llCheckbox = Utils.findRequiredViewAsType(source, R.id.llCheckbox, "field 'llCheckbox'", LinearLayout.class);
    target.ivCheckboxChecked = Utils.findRequiredViewAsType(source, R.id.ivCheckboxChecked, "field 'ivCheckboxChecked'", ImageView.class);
    target.ivCheckboxEmpty = Utils.findRequiredViewAsType(source, R.id.ivCheckboxEmpty, "field 'ivCheckboxEmpty'", ImageView.class);
    target.tvHello = Utils.findRequiredViewAsType(source, R.id.tvHello, "field 'tvHello'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    // Field names and ids differ here: googleSignIn comes from gsiButton and gsiTitle from tvGSI,
    // so renaming a field does not change which view it binds.
    target.googleSignIn = Utils.findRequiredViewAsType(source, R.id.gsiButton, "field 'googleSignIn'", LinearLayout.class);
    target.gsiTitle = Utils.findRequiredViewAsType(source, R.id.tvGSI, "field 'gsiTitle'", TextView.class);
    target.rlGenderSelector = Utils.findRequiredViewAsType(source, R.id.rlGenderSelector, "field 'rlGenderSelector'", RelativeLayout.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.llBack, "field 'llBack'", LinearLayout.class);
    target.tvAnotherLoginMethod = Utils.findRequiredViewAsType(source, R.id.tvAnotherLoginMethod, "field 'tvAnotherLoginMethod'", TextView.class);
    target.btnProceed = Utils.findRequiredViewAsType(source, R.id.btnProceed, "field 'btnProceed'", Button.class);
  }

  @Override
  public void unbind() {
    GoogleAuthActivity target = this.target;
    // Throws on a second unbind instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the instance can no longer reach the activity after unbinding.
    this.target = null;

    target.btnWomen = null;
    target.btnMen = null;
    target.tvRules = null;
    target.llCheckbox = null;
    target.ivCheckboxChecked = null;
    target.ivCheckboxEmpty = null;
    target.tvHello = null;
    target.webView = null;
    target.googleSignIn = null;
    target.gsiTitle = null;
    target.rlGenderSelector = null;
    target.llBack = null;
    target.tvAnotherLoginMethod = null;
    target.btnProceed = null;
  }
}
