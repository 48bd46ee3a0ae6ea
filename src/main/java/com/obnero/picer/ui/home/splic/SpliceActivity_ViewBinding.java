/*
 * Binds SpliceActivity's title bar and fragment container from the source view under ButterKnife's
 * Unbinder contract. Both views are required and must match their field types, and unbind clears
 * them and the target once.
 */
package com.obnero.picer.ui.home.splic;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnero.picer.R;
import com.obnero.picer.widget.TitleLayout;

public class SpliceActivity_ViewBinding implements Unbinder {
  private SpliceActivity target;

  @UiThread
  public SpliceActivity_ViewBinding(SpliceActivity target, View source) {
    this.target = target;

    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'mTitleLayout'", TitleLayout.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpliceActivity target = this.target;
    // Calling unbind a second time throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleLayout = null;
    target.mContainer = null;
  }
}
