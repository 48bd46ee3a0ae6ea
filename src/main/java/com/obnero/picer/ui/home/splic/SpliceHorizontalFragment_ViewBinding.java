/*
 * Connects SpliceHorizontalFragment's mSpliceView to the spliceView view of an inflated layout and
 * clears it on unbind; each binder serves one fragment and unbinds once.
 */
package com.obnero.picer.ui.home.splic;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnero.picer.R;
import com.obnero.picer.widget.splice.SpliceHorizontalView;

public class SpliceHorizontalFragment_ViewBinding implements Unbinder {
  private SpliceHorizontalFragment target;

  @UiThread
  public SpliceHorizontalFragment_ViewBinding(SpliceHorizontalFragment target, View source) {
    this.target = target;

    // Throws when the layout lacks spliceView or it is not a SpliceHorizontalView, so a mismatched
    // layout fails at bind time.
    target.mSpliceView = Utils.findRequiredViewAsType(source, R.id.spliceView, "field 'mSpliceView'", SpliceHorizontalView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpliceHorizontalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind hit the exception above.
    this.target = null;

    target.mSpliceView = null;
  }
}
