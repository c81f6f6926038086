/*
 * Wires WriterActivity's add button. The constructor looks up the required view, keeps it in
 * view2131755052 and sends its clicks to onViewClicked. unbind detaches the listener and drops
 * both references, so a second unbind throws IllegalStateException.
 */
package com.selsator.yuedu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsator.yuedu.R;

public class WriterActivity_ViewBinding<T extends WriterActivity> implements Unbinder {
  protected T target;

  private View view2131755052;

  @UiThread
  public WriterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.add, "method 'onViewClicked'");
    view2131755052 = view;
    // DebouncingOnClickListener ignores a click that comes too soon after the one before it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    view2131755052.setOnClickListener(null);
    view2131755052 = null;

    target = null;
  }
}
