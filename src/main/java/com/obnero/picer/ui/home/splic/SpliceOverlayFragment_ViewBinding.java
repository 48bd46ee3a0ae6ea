/*
 * Binds SpliceOverlayFragment's splice view and seek bar from an inflated layout and nulls both on
 * unbind; a binder may be unbound only once.
 */
package com.obnero.picer.ui.home.splic;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnero.picer.R;
import com.obnero.picer.widget.SeekBarWithMark;
import com.obnero.picer.widget.splice.SpliceOverlayView;

public class SpliceOverlayFragment_ViewBinding implements Unbinder {
  private SpliceOverlayFragment target;

  @UiThread
  public SpliceOverlayFragment_ViewBinding(SpliceOverlayFragment target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing or the view has the wrong type, so both views must
    // exist in the layout.
    target.mSpliceView = Utils.findRequiredViewAsType(source, R.id.spliceView, "field 'mSpliceView'", SpliceOverlayView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'mSeekBar'", SeekBarWithMark.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpliceOverlayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind throw rather than run again.
    this.target = null;

    target.mSpliceView = null;
    // With both fields null, the fragment's null checks in setBitmaps and reset skip their work
    // after unbinding.
    target.mSeekBar = null;
  }
}
