/*
 * Fills the two view fields of SpliceGridFragment from its root view in the constructor and nulls
 * them in unbind. The fragment's null checks on mSpliceView therefore see the cleared state.
 */
package com.obnero.picer.ui.home.splic;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnero.picer.R;
import com.obnero.picer.widget.puzzlayout.SquarePuzzleView;

public class SpliceGridFragment_ViewBinding implements Unbinder {
  private SpliceGridFragment target;

  @UiThread
  public SpliceGridFragment_ViewBinding(SpliceGridFragment target, View source) {
    this.target = target;

    // A missing id, or a view of another class, throws here, so the layout must contain both
    // views.
    target.mSpliceView = Utils.findRequiredViewAsType(source, R.id.spliceView, "field 'mSpliceView'", SquarePuzzleView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpliceGridFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind throws instead of running twice.
    this.target = null;

    target.mSpliceView = null;
    target.mRecyclerView = null;
  }
}
