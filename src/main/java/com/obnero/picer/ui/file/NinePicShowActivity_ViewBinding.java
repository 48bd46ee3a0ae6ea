/*
 * Links the back button in the activity's layout to onViewClicked and undoes that link on unbind.
 */
package com.obnero.picer.ui.file;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnero.picer.R;

public class NinePicShowActivity_ViewBinding implements Unbinder {
  private NinePicShowActivity target;

  private View backView;

  @UiThread
  public NinePicShowActivity_ViewBinding(final NinePicShowActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    // The debouncing listener ignores rapid repeat taps, so finish is not triggered several times
    // in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target doubles as the bound flag, so a second unbind fails instead of touching views that
    // are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
