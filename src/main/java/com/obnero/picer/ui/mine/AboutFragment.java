/*
 * Runs the About screen. Every time the view is created or resumed it shows the app version and
 * shows or hides the VIP, guide and share rows from the config returned by VipChecker and from
 * FeatureSwitchUtils. One ButterKnife click handler sends each row tap to a web page, a dialog,
 * the update check, feedback, email, exit or sharing. Two long-press listeners are set in
 * onViewCreated: one opens a debug panel and the other turns VIP on. qqNumber is read once when
 * the view is created, and the copy-number row reuses it later.
 */
package com.obnero.picer.ui.mine;

import android.app.ui.OnlineWebUI;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.cazaea.sweetalert.SweetAlertDialog;
import com.nil.sdk.ui.BaseUtils;
import com.nil.sdk.utils.AutoUpdateUtil;
import com.nil.sdk.utils.XMBEventUtils;
import com.nil.vvv.utils.AdSwitchUtils;
import com.xvx.sdk.payment.utils.PayUtils;
import com.obnero.picer.R;
import com.obnero.picer.base.BaseFragment;
import com.obnero.picer.FeatureSwitchUtils;
import com.obnero.picer.StringUtils;
import com.obnero.picer.OldManModeUtils;
import com.obnero.picer.QqCopyUtils;
import com.obnero.picer.VipChecker;
import com.obnero.picer.PermissionUtils;
import com.obnero.picer.ActivityNavigator;
import com.obnero.picer.DeviceInfoUtils;
import com.obnero.picer.ShareHelper;
import com.obnero.picer.ui.OldManModeActivity;

/**
 * 关于
 */

public class AboutFragment extends BaseFragment{
    /**
     * Long-pressing this view opens the debug panel, as set up in onViewCreated.
     */
    @BindView(R.id.tvRight)
    TextView tvRight;

    @BindView(R.id.iv_ic)
    ImageView ivIc;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.item_feed_back)
    RelativeLayout itemFeedBack;
    @BindView(R.id.item_privacy_policy)
    RelativeLayout itemPrivacyPolicy;
    @BindView(R.id.item_update)
    RelativeLayout itemUpdate;
    @BindView(R.id.item_vip)
    RelativeLayout itemVip;
    @BindView(R.id.item_code)
    RelativeLayout itemCode;
    @BindView(R.id.item_guider)
    RelativeLayout itemGuider;
    @BindView(R.id.iv_about)
    ImageView ivAbout;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_update)
    ImageView ivUpdate;
    @BindView(R.id.iv_warning)
    ImageView ivWarning;
    @BindView(R.id.iv_feedback)
    ImageView ivFeedback;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.item_share)
    RelativeLayout itemShare;
    @BindView(R.id.tv_feedback)
    TextView tvFeedback;
    @BindView(R.id.tv_kf_qq)
    TextView tvKfQQ;
    @BindView(R.id.tv_old_man_toggle)
    TextView tv_old_man_toggle;


    /**
     * Counts long presses on the VIP row. Nothing shown resets it, so only a new fragment instance
     * starts again from zero.
     */
    private int vipTapCount = 0;
    /**
     * Stays null until onViewCreated reads it from the config, and the item_kf_qq click depends on
     * it.
     */
    String qqNumber;


    /**
     * Hands the layout resource to BaseFragment.
     */
    public AboutFragment() {
        super(R.layout.xvedit_fragment_about);
    }

    @Override
    public void onViewCreated(View rootView) {
        // Runs here and again in onResume, so on first display the rows are evaluated twice.
        refreshItemVisibility();
        tvRight.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                BaseUtils.openDebugPanel(getActivity());
                return true;
            }
        });
        // The configured number is kept so the click handler can resolve the same value later
        // without reading the config again.
        qqNumber=VipChecker.getConfig(getActivity()).getQq();
        // Shows whichever number resolveQq picks from the kf_qq switch value and the configured
        // number, wrapped in full-width parentheses.
        tvKfQQ.setText(String.format("（%s）",   StringUtils.resolveQq(AdSwitchUtils.Vs.kf_qq.value,qqNumber)));
        itemVip.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                vipTapCount++;
                // Uses >= rather than ==, so the third long press and every long press after it
                // set VIP again and show the toast again.
                if (vipTapCount >= 3) {
                    VipChecker.setVip(getContext(),true);
                    ToastUtils.showLong("VIP~");
                }
                return true;
            }
        });
    }

    /**
     * Each lookup has its own try block, so if one lookup throws (for example while reading the
     * config), only that row keeps its previous state and the other rows still update.
     */
    public void refreshItemVisibility(){
        try {
            tvVersion.setText(PermissionUtils.getVersionName(getActivity()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The VIP row is visible only while the config's pay switch is on.
            itemVip.setVisibility(VipChecker.getConfig(this.getActivity()).isPaySwitch() ? View.VISIBLE : View.GONE);
        }catch (Exception e){

            e.printStackTrace();
        }
        try {
            // An empty guide URL hides the row, so the item_guider click can only happen while a
            // URL was present at the last refresh.
            if(StringUtils.isEmpty(VipChecker.getConfig(this.getActivity()).getGuider_url())){
                itemGuider.setVisibility(View.GONE);
            }else{
                itemGuider.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){

            e.printStackTrace();
        }
        try {
            // The share row follows FeatureSwitchUtils. If the check throws, the row keeps
            // whatever visibility it had before.
            itemShare.setVisibility(FeatureSwitchUtils.isShareEnabled(getActivity()) ? View.VISIBLE : View.GONE);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only mode 1 counts as enabled, and every other value shows the off label. Because this
        // runs on every resume, the label updates after the user comes back from
        // OldManModeActivity.
        boolean isOldManEnabled = OldManModeUtils.getMode() == 1;
        tv_old_man_toggle.setText(isOldManEnabled ? "已打开" : "未打开");
        refreshItemVisibility();
    }

    /**
     * Every listed row id goes to this one handler. An id listed here with no matching case does
     * nothing.
     */
    @OnClick({R.id.item_update, R.id.item_feed_back, R.id.item_privacy_policy, R.id.item_vip, R.id.item_email,
            R.id.item_agreement_title, R.id.item_old_man_mode,
            R.id.item_code,R.id.item_exit,R.id.item_kf_qq,
            R.id.item_personalinformation,R.id.item_shareinformation,
            R.id.item_guider,
            R.id.item_share})
    public void onViewClicked(View view) {
        // The outer catch only logs, so a failing row action never shows the user any message. The
        // share case is the exception because it has its own catch.
        try {
            switch (view.getId()) {
                case R.id.item_vip:
                    openPersonalData();
                    break;

                case R.id.item_guider:{
                    // Reads the guide URL from the config again instead of caching it, so it uses
                    // the current config value.
                    OnlineWebUI.start(getActivity(),VipChecker.getConfig(getActivity()).getGuider_url(),"新手攻略",false);
                }break;
                case R.id.item_kf_qq:
                    QqCopyUtils.copyQq(StringUtils.resolveQq(AdSwitchUtils.Vs.kf_qq.value,qqNumber));

                    ToastUtils.showLong("QQ号已经复制成功，请手动切换QQ并添加好友");
                    break;
                case R.id.item_feed_back:
                    BaseUtils.feedback(getActivity());
                    break;
                case R.id.item_update:

                    // false is passed as the second argument, the same value used for this manual
                    // tap from the About row.
                    AutoUpdateUtil.checkUpdate(getActivity(), false);

                    break;
                case R.id.item_privacy_policy:

                    OnlineWebUI.start(getActivity(), "file:///android_asset/" + getString(R.string.xmta_assets_html_file_name_privacy_policy),
                            getString(R.string.privacy_policy_title), false);

                    break;

                case R.id.item_code:
                    showMachineCodeDialog();
                    break;

                case R.id.item_agreement_title:

                    OnlineWebUI.start(getActivity(), "file:///android_asset/" + getString(R.string.xmta_assets_html_file_name_user_agreement),
                            getString(R.string.user_agreement_title), false);
                    break;

                case R.id.item_personalinformation:{
                    // These two lists open remote pages with true as the last argument, while the
                    // asset pages pass false.
                    OnlineWebUI.start(getActivity(),"http://www.appvendor.example/doublelist/personalinformation_pic.html","个人信息收集清单",true);
                }break;

                case R.id.item_shareinformation:{
                    OnlineWebUI.start(getActivity(),"http://www.appvendor.example/doublelist/shareinformation.html","与第三方共享个人信息清单",true);
                }break;
                case R.id.item_old_man_mode: {
                    // 进入老年模式
                    openOldManMode();
                }break;

                case R.id.item_exit:{

                   BaseUtils.exitApp(getActivity());

                }break;
                case R.id.item_email:{

                    BaseUtils.sendEmail(getActivity());

                }break;
                case R.id.item_share: {
                    // The inner try means a failing share shows a toast asking the user to contact
                    // support, instead of failing silently in the outer catch.
                    try {
                        new ShareHelper.ShareBuilder(getActivity())
                                .setConfig(AdSwitchUtils.Vs.share_config.value)
                                .build()
                                .share();
                        // Logged only after share() returns normally, so shares that throw are
                        // never counted.
                        XMBEventUtils.onEvent("app_share",AdSwitchUtils.Vs.share_config.value);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.showLong("分享功能异常，请联系APP客服处理！");
                    }

                }break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * After the activity is left, onResume refreshes the toggle label.
     */
    private void openOldManMode() {
        // 打开老年模式
        ActivityNavigator.navigateTo(OldManModeActivity.class);
    }

    /**
     * The dialog's cancel button is relabelled as the copy action and the confirm button just
     * closes the dialog.
     */
    private void showMachineCodeDialog() {
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.NORMAL_TYPE);
        // getMachineCode is called once for the dialog text and again when copying, so both come
        // from separate calls.
        sweetAlertDialog.setTitleText("机器码").setContentText("联系客服时请告之你的机器码以方便帮你解决问题:\n" + DeviceInfoUtils.getMachineCode()).setCancelText("复制机器码").setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {

                // Puts the code on the system clipboard as plain text with the label "text".
                ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setPrimaryClip(ClipData.newPlainText("text", DeviceInfoUtils.getMachineCode()));

                ToastUtils.showLong("机器码已经复制");
                // Closes the dialog only after the copy and the toast.
                sweetAlertDialog.dismiss();
            }
        }).setConfirmText("确定").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
            }
        }).show();
    }


    /**
     * 跳转个人信息
     */
    private void openPersonalData() {
        // This is what a tap on the item_vip row runs, which opens the payment library's personal
        // data screen.
        PayUtils.gotoPersonalDataUI(getActivity());
    }

}
