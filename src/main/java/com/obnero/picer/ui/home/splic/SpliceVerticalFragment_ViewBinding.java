/*
 * Connects SpliceVerticalFragment's mSpliceView to the spliceView view of an inflated layout and
 * nulls it on unbind; one binder per fragment, unbound once.
 */
package com.obnero.picer.ui.home.splic;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnero.picer.R;
import com.obnero.picer.widget.splice.SpliceVerticalView;

public class SpliceVerticalFragment_ViewBinding implements Unbinder {
  private SpliceVerticalFragment target;

  @UiThread
  public SpliceVerticalFragment_ViewBinding(SpliceVerticalFragment target, View source) {
    this.target = target;

    // Throws if spliceView is absent or not a SpliceVerticalView, so a wrong layout fails while
    // binding.
    target.mSpliceView = Utils.findRequiredViewAsType(source, R.id.spliceView, "field 'mSpliceView'", SpliceVerticalView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpliceVerticalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any second unbind throw.
    this.target = null;

    target.mSpliceView = null;
  }
}
