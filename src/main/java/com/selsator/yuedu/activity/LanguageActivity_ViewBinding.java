/*
 * Binds LanguageActivity's annotated view fields to views found under a given root, and clears
 * them again. The constructor looks up each id and fails if a view is missing or has the wrong
 * type. unbind nulls the fields and can run only once.
 */
package com.selsator.yuedu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsator.yuedu.R;

public class LanguageActivity_ViewBinding<T extends LanguageActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LanguageActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has a different class, and
    // names the quoted field in the message.
    target.rgLanguage = Utils.findRequiredViewAsType(source, R.id.rg_language, "field 'rgLanguage'", RadioGroup.class);
    target.rbZhongwen = Utils.findRequiredViewAsType(source, R.id.rb_zhongwen, "field 'rbZhongwen'", RadioButton.class);
    target.rbHawen = Utils.findRequiredViewAsType(source, R.id.rb_hawen, "field 'rbHawen'", RadioButton.class);
    target.rbWeiwen = Utils.findRequiredViewAsType(source, R.id.rb_weiwen, "field 'rbWeiwen'", RadioButton.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rgLanguage = null;
    target.rbZhongwen = null;
    target.rbHawen = null;
    target.rbWeiwen = null;
    target.toolbarTitle = null;

    this.target = null;
  }
}
