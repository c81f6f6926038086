/*
 * Binds the radio group and grid of a CategoryFragment to views found by id in the inflated
 * layout, and clears them again on unbind. findRequiredViewAsType throws when a view is missing or
 * has another type, and a second unbind throws because target is already null.
 */
package com.selsator.yuedu.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsator.yuedu.R;

public class CategoryFragment_ViewBinding<T extends CategoryFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CategoryFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.categoryIndex = Utils.findRequiredViewAsType(source, R.id.category_index, "field 'categoryIndex'", RadioGroup.class);
    target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'rvCategory'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.categoryIndex = null;
    target.rvCategory = null;

    this.target = null;
  }
}
