/*
 * Connects AboutFragment to its layout. Fields are filled by id from source, and fourteen
 * clickable items get a DebouncingOnClickListener that forwards to target.onViewClicked. Seven of
 * the items are also stored on the fragment as RelativeLayout fields. The other seven are
 * referenced only here, in the item...View fields, so that unbind can detach their listeners.
 * unbind may run only once; afterwards both the fragment's fields and this object's view
 * references are null.
 */
package com.obnero.picer.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obnero.picer.R;

/**
 * Binds AboutFragment's views by id and sends the taps on its items to onViewClicked.
 */
public class AboutFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; null marks the bindings as already gone.
   */
  private AboutFragment target;

  /**
   * Each item...View field keeps a clickable view only so that unbind can remove its listener;
   * nothing else reads these fields.
   */
  private View itemFeedBackView;

  private View itemPrivacyPolicyView;

  private View itemUpdateView;

  private View itemVipView;

  private View itemCodeView;

  private View itemGuiderView;

  private View itemShareView;

  private View itemEmailView;

  /**
   * The fields from here down belong to items for which the fragment holds no field, so this
   * binding has the only reference to them.
   */
  private View itemAgreementTitleView;

  private View itemOldManModeView;

  private View itemExitView;

  private View itemKfQqView;

  private View itemPersonalinformationView;

  private View itemShareinformationView;

  /**
   * Views and listeners must be touched on the main thread, so the binding has to be built there.
   */
  @UiThread
  public AboutFragment_ViewBinding(final AboutFragment target, View source) {
    this.target = target;

    // One local is reused for every clickable item. It holds the found view while that view is
    // cast, stored and given its listener.
    View view;
    // Each lookup throws if the id is missing or the view has a different type.
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.ivIc = Utils.findRequiredViewAsType(source, R.id.iv_ic, "field 'ivIc'", ImageView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    // A separate findRequiredView and castView keep both the raw View, for the listener, and the
    // typed field, for the fragment. The quoted text names both uses in the error that is thrown
    // if the id is missing.
    view = Utils.findRequiredView(source, R.id.item_feed_back, "field 'itemFeedBack' and method 'onViewClicked'");
    // castView throws if the item in the layout is not a RelativeLayout.
    target.itemFeedBack = Utils.castView(view, R.id.item_feed_back, "field 'itemFeedBack'", RelativeLayout.class);
    itemFeedBackView = view;
    // All items share onViewClicked, which tells them apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_privacy_policy, "field 'itemPrivacyPolicy' and method 'onViewClicked'");
    target.itemPrivacyPolicy = Utils.castView(view, R.id.item_privacy_policy, "field 'itemPrivacyPolicy'", RelativeLayout.class);
    itemPrivacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_update, "field 'itemUpdate' and method 'onViewClicked'");
    target.itemUpdate = Utils.castView(view, R.id.item_update, "field 'itemUpdate'", RelativeLayout.class);
    itemUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_vip, "field 'itemVip' and method 'onViewClicked'");
    target.itemVip = Utils.castView(view, R.id.item_vip, "field 'itemVip'", RelativeLayout.class);
    itemVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_code, "field 'itemCode' and method 'onViewClicked'");
    target.itemCode = Utils.castView(view, R.id.item_code, "field 'itemCode'", RelativeLayout.class);
    itemCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_guider, "field 'itemGuider' and method 'onViewClicked'");
    target.itemGuider = Utils.castView(view, R.id.item_guider, "field 'itemGuider'", RelativeLayout.class);
    itemGuiderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These are display-only views between the items: each is found and checked by type, gets no
    // listener, and is simply nulled in unbind.
    target.ivAbout = Utils.findRequiredViewAsType(source, R.id.iv_about, "field 'ivAbout'", ImageView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.ivUpdate = Utils.findRequiredViewAsType(source, R.id.iv_update, "field 'ivUpdate'", ImageView.class);
    target.ivWarning = Utils.findRequiredViewAsType(source, R.id.iv_warning, "field 'ivWarning'", ImageView.class);
    target.ivFeedback = Utils.findRequiredViewAsType(source, R.id.iv_feedback, "field 'ivFeedback'", ImageView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.item_share, "field 'itemShare' and method 'onViewClicked'");
    target.itemShare = Utils.castView(view, R.id.item_share, "field 'itemShare'", RelativeLayout.class);
    itemShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // tvKfQQ and tv_old_man_toggle are text views only. Their rows, item_kf_qq and
    // item_old_man_mode, are bound further down and have no field on the fragment.
    target.tvFeedback = Utils.findRequiredViewAsType(source, R.id.tv_feedback, "field 'tvFeedback'", TextView.class);
    target.tvKfQQ = Utils.findRequiredViewAsType(source, R.id.tv_kf_qq, "field 'tvKfQQ'", TextView.class);
    target.tv_old_man_toggle = Utils.findRequiredViewAsType(source, R.id.tv_old_man_toggle, "field 'tv_old_man_toggle'", TextView.class);
    // From here on, each item is looked up only for its click, which is why the message names the
    // method alone. The reference kept in this binding is the only one to the item.
    view = Utils.findRequiredView(source, R.id.item_email, "method 'onViewClicked'");
    itemEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_agreement_title, "method 'onViewClicked'");
    itemAgreementTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_old_man_mode, "method 'onViewClicked'");
    itemOldManModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_exit, "method 'onViewClicked'");
    itemExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_kf_qq, "method 'onViewClicked'");
    itemKfQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_personalinformation, "method 'onViewClicked'");
    itemPersonalinformationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_shareinformation, "method 'onViewClicked'");
    itemShareinformationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is read into a local and cleared before any view is touched, so a second call
    // fails at the check instead of nulling fields twice.
    AboutFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every field stops the fragment from holding the old view hierarchy; the fragment
    // must not use these fields after unbind.
    target.tvRight = null;
    target.ivIc = null;
    target.tvVersion = null;
    target.itemFeedBack = null;
    target.itemPrivacyPolicy = null;
    target.itemUpdate = null;
    target.itemVip = null;
    target.itemCode = null;
    target.itemGuider = null;
    target.ivAbout = null;
    target.ivBg = null;
    target.ivUpdate = null;
    target.ivWarning = null;
    target.ivFeedback = null;
    target.ivVip = null;
    target.itemShare = null;
    target.tvFeedback = null;
    target.tvKfQQ = null;
    target.tv_old_man_toggle = null;

    // The listeners hold the fragment, so they are detached here.
    itemFeedBackView.setOnClickListener(null);
    itemFeedBackView = null;
    itemPrivacyPolicyView.setOnClickListener(null);
    itemPrivacyPolicyView = null;
    itemUpdateView.setOnClickListener(null);
    itemUpdateView = null;
    itemVipView.setOnClickListener(null);
    itemVipView = null;
    itemCodeView.setOnClickListener(null);
    itemCodeView = null;
    itemGuiderView.setOnClickListener(null);
    itemGuiderView = null;
    itemShareView.setOnClickListener(null);
    itemShareView = null;
    itemEmailView.setOnClickListener(null);
    itemEmailView = null;
    itemAgreementTitleView.setOnClickListener(null);
    itemAgreementTitleView = null;
    itemOldManModeView.setOnClickListener(null);
    itemOldManModeView = null;
    itemExitView.setOnClickListener(null);
    itemExitView = null;
    itemKfQqView.setOnClickListener(null);
    itemKfQqView = null;
    itemPersonalinformationView.setOnClickListener(null);
    itemPersonalinformationView = null;
    itemShareinformationView.setOnClickListener(null);
    // After this, neither the binding nor the fragment holds any of these views, and the listener
    // objects, along with the fragment they captured, are no longer reachable through them.
    itemShareinformationView = null;
  }
}
