/*
 * Wires the views of a CutActivity to its fields and later releases them, following ButterKnife's
 * Unbinder contract. The constructor looks up seven views under the given source view and assigns
 * them directly to the activity's package-visible fields. unbind clears those same fields and the
 * stored target, so it can run only once after construction.
 */
package com.obnero.picer.ui.home.cut;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.obnero.picer.R;
import com.obnero.picer.widget.CursorRecyclerView;
import com.obnero.picer.widget.TitleLayout;
import com.obnero.picer.widget.WellsGridView;

public class CutActivity_ViewBinding implements Unbinder {
  private CutActivity target;

  @UiThread
  public CutActivity_ViewBinding(CutActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent under source or the
    // view has another type, so the layout must contain all seven views.
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'mTitleLayout'", TitleLayout.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'mImageView'", PhotoView.class);
    target.mImageLine = Utils.findRequiredViewAsType(source, R.id.image_line, "field 'mImageLine'", WellsGridView.class);
    target.mIvShape = Utils.findRequiredViewAsType(source, R.id.image_shape, "field 'mIvShape'", ImageView.class);
    target.mFl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'mFl'", FrameLayout.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'mSeekBar'", SeekBar.class);
    target.mCursorColor = Utils.findRequiredViewAsType(source, R.id.cursor_color, "field 'mCursorColor'", CursorRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CutActivity target = this.target;
    // A second unbind finds the target already cleared and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleLayout = null;
    target.mImageView = null;
    target.mImageLine = null;
    target.mIvShape = null;
    target.mFl = null;
    target.mSeekBar = null;
    target.mCursorColor = null;
  }
}
