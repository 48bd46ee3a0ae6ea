/*
 * Connects eleven views of the editor layout to fields of EditTextActivity. The constructor looks
 * up each view under source by id and writes it straight into the target, and unbind sets every
 * one of them back to null. The layout must already be inflated under source when the constructor
 * runs. The activity's fields can be used only between construction and unbind.
 */
package com.obnero.picer.ui.home.addtext;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.obnero.picer.R;
import com.obnero.picer.widget.CursorRecyclerView;
import com.obnero.picer.widget.SeekBarWithMark;
import com.obnero.picer.widget.TitleLayout;

/**
 * Fills the views of an EditTextActivity from its layout and clears them again. One instance binds
 * one target, and it can be unbound only once.
 */
public class EditTextActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the views are bound; unbind treats null here as the sign that the bindings were
   * already cleared.
   */
  private EditTextActivity target;

  @UiThread
  public EditTextActivity_ViewBinding(EditTextActivity target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with this id or the view is of another class, so a
    // layout missing any of these ids fails the whole binding at construction. The quoted field
    // name is used only in that error message.
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'mTitleLayout'", TitleLayout.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'mImageView'", PhotoView.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mCursorFont = Utils.findRequiredViewAsType(source, R.id.cursor_font, "field 'mCursorFont'", CursorRecyclerView.class);
    target.mCursorColor = Utils.findRequiredViewAsType(source, R.id.cursor_color, "field 'mCursorColor'", CursorRecyclerView.class);
    target.mSeekBarAlpha = Utils.findRequiredViewAsType(source, R.id.seekBar_alpha, "field 'mSeekBarAlpha'", SeekBarWithMark.class);
    target.mCursorStrokeColor = Utils.findRequiredViewAsType(source, R.id.cursor_stroke_color, "field 'mCursorStrokeColor'", CursorRecyclerView.class);
    target.mSeekBarStroke = Utils.findRequiredViewAsType(source, R.id.seekBar_stroke, "field 'mSeekBarStroke'", SeekBarWithMark.class);
    target.mSeekBarShadowFuzzy = Utils.findRequiredViewAsType(source, R.id.seekBar_shadow_fuzzy, "field 'mSeekBarShadowFuzzy'", SeekBarWithMark.class);
    target.mSeekBarShadowAlpha = Utils.findRequiredViewAsType(source, R.id.seekBar_shadow_alpha, "field 'mSeekBarShadowAlpha'", SeekBarWithMark.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and cleared before the views are nulled, so a second unbind
    // throws instead of touching the activity again.
    EditTextActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the activity's references are dropped; this binding set no listeners, so there is
    // nothing else to detach.
    target.mTitleLayout = null;
    target.mImageView = null;
    target.mContainer = null;
    target.mRecyclerView = null;
    target.mCursorFont = null;
    target.mCursorColor = null;
    target.mSeekBarAlpha = null;
    target.mCursorStrokeColor = null;
    target.mSeekBarStroke = null;
    target.mSeekBarShadowFuzzy = null;
    target.mSeekBarShadowAlpha = null;
  }
}
