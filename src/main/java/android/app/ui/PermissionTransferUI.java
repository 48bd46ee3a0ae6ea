/*
 * Shows an explanation screen before runtime permissions are requested, then reports the granted
 * list to a listener. start keeps the listener in the static callback and passes the permission
 * array and a PtVO of display options through the intent. onCreate picks the layout, applies only
 * the PtVO values that are set and builds permissionListener. Tapping OK asks through
 * PermissionRequester with a message built by buildPermissionText. onResume fires the same
 * listener whenever all permissions are already granted, and onDestroy clears both listeners.
 */
package android.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;

import com.android.OpenMtaSDK.R;
import com.nil.sdk.ui.BaseAppCompatActivity;
import com.nil.sdk.ui.BaseUtils;
import com.obnero.picer.Logger;
import com.obnero.picer.PermissionNames;
import com.obnero.picer.PermissionRequester;
import com.obnero.picer.PermissionUtils;
import com.obnero.picer.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PermissionTransferUI extends BaseAppCompatActivity implements View.OnClickListener {
    private static final String LOG_TAG = PermissionTransferUI.class.getSimpleName();
    /**
     * Static, because a listener cannot travel through the Intent; each start overwrites it, so
     * only the latest caller is notified.
     */
    private static PermissionRequester.PermissionListener callback;
    private TextView contentView, okView, cancelView;
    private String[] permissions;
    private ImageView logoImage;
    private PermissionRequester.PermissionListener permissionListener;
    /**
     * Never null after onCreate, because a missing extra is replaced by a default PtVO.
     */
    PtVO ptVo;

    /**
     * Opens the screen for the permissions; the listener hears the list once all are granted.
     */
    public static void start(Activity activity, String[] permissions, PtVO ptVo, PermissionRequester.PermissionListener listener) {
        callback = listener;
        activity.startActivity(new Intent(activity, PermissionTransferUI.class)
            .putExtra("permissions", permissions).putExtra(PtVO.TAG, ptVo));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        permissions = getIntent().getStringArrayExtra("permissions");
        ptVo = (PtVO) getIntent().getSerializableExtra(PtVO.TAG);
        if (ptVo != null) {
                 // A layout id of 0, which is the PtVO default, selects the built-in layout. A
                 // custom layout must contain img_logo, tv_content, tv_ok and tv_cancel, since
                 // these views are used without null checks.
                 final int layoutResId=ptVo.getLayoutResID();
            if(layoutResId>0)  setContentView(layoutResId);
            else setContentView(R.layout.xmta_permission_transfer_ui);
        } else {
            Logger.warn(LOG_TAG, "PtVO is null...");
            ptVo = new PtVO();
            setContentView(R.layout.xmta_permission_transfer_ui);
        }
        setDisplayHomeAsUpEnabled(true);
        setElevation();
        logoImage = findViewById(R.id.img_logo);
        contentView = findViewById(R.id.tv_content);
        okView = findViewById(R.id.tv_ok);
        cancelView = findViewById(R.id.tv_cancel);
        okView.setOnClickListener(this);
        cancelView.setOnClickListener(this);

        // Each override applies only when set; an empty or null string keeps the text from the
        // layout.
        String ptTitle = ptVo.getTitle();
        if (StringUtils.isNotEmpty(ptTitle)) setTitle(ptTitle);

        String ptContent = ptVo.getContent();
        if (StringUtils.isNotEmpty(ptContent)) contentView.setText(ptContent);
        String ptOk = ptVo.getOk();
        if (StringUtils.isNotEmpty(ptOk)) okView.setText(ptOk);
        String ptCancel = ptVo.getCancel();
        if (StringUtils.isNotEmpty(ptCancel)) cancelView.setText(ptCancel);
        int ptLogoID = ptVo.getImgLogoID();
        if (ptLogoID > 0) logoImage.setImageResource(ptLogoID);

        // A value of -1 means unset for size, typeface and gravity. A size of 16 becomes 16sp, and
        // the typeface int is passed as a style with a null family.
        float contentTextSize = ptVo.getcTextSize();
        if (contentTextSize > -1) contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentTextSize);

        int contentTypeface = ptVo.getcTypeface();
        if (contentTypeface > -1) contentView.setTypeface(null, contentTypeface);

        int contentTextColor = ptVo.getcTextColor();
        // A colour equal to DEF_COLOR counts as unset, so that exact colour is never applied.
        if (contentTextColor != PtVO.DEF_COLOR) contentView.setTextColor(contentTextColor);

        int contentBgColor = ptVo.getcBgColor();
        if (contentBgColor != PtVO.DEF_COLOR) contentView.setBackgroundColor(contentBgColor);

        int contentGravity = ptVo.getcGravity();
        if (contentGravity != -1) contentView.setGravity(contentGravity);
        // Order on grant: the optional tip, then the optional finish, then the external callback.
        // Finish does not stop this method, so the callback still runs.
        permissionListener = new PermissionRequester.PermissionListener() {
            @Override
            public void onGranted(List<String> permissionList) {
                if (ptVo != null && ptVo.isGrantedSucTip()) {
                    BaseUtils.showTip(R.string.ask_permission_granted_sucess_tip);
                }
                if (ptVo != null && ptVo.isFinish()) finish();
                if (callback != null) callback.onGranted(permissionList);
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, for example after the system dialog or settings, so
        // permissions granted outside the request flow still fire the listener. If isFinish is
        // false, this can fire again on each resume.
        if (PermissionUtils.isAllGranted(permissions) && permissionListener != null) {
            permissionListener.onGranted(Arrays.asList(permissions));
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Keeps the static field from holding the caller's listener after the screen is gone.
        callback = null;
        permissionListener = null;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_ok) {
            // A template from PtVO or from the default string resource has "${per_list}" replaced
            // by the permission list joined with "、". A non-empty askMsg replaces the whole
            // template.
            String askMsgTemplate = StringUtils.valueOrDefault(ptVo.getAskMsgTemplate(),
                getResources().getString(R.string.xmat_permission_ask_msg_template_default));
            askMsgTemplate = askMsgTemplate.replace("${per_list}", buildPermissionText(permissions,
                "、"));
            PermissionRequester.request(this, ptVo.getAskTitle(),
                StringUtils.valueOrDefault(ptVo.getAskMsg(), askMsgTemplate),
                ptVo.getAskOk(),
                ptVo.getAskCancel(), permissions, permissionListener);
        } else if (view.getId() == R.id.tv_cancel) {
            finish();
        }
    }

    /**
     * Display names from R.raw.xmta_permission_code are the map keys, so permissions sharing a
     * name collapse into one, and the last one seen wins. Null or empty input gives "". The output
     * follows HashMap order, not input order. Example: A (granted) and B with distinct names give
     * "NameA权限[已授权]、NameB权限[未授权]" in either order.
     */
    public String buildPermissionText(String[] perms, final String separator) {
        String endMarker = "##";
        if (perms == null || perms.length < 1) return "";
        Map<String, String> permissionByName = new HashMap<>();
        for (String p : perms) {
            permissionByName.put(PermissionNames.getInstance().getDisplayName(R.raw.xmta_permission_code, p), p);
        }
        ArrayList<String> distinctPerms = new ArrayList<>(permissionByName.values());
        // A single entry gets no granted-state suffix. distinctPerms has at least one item here
        // because perms was non-empty.
        if (distinctPerms.size() <= 1) return PermissionNames.getInstance().getDisplayName(R.raw
            .xmta_permission_code, distinctPerms.get(0)) + "权限";
        StringBuffer sb = new StringBuffer();
        for (String p : distinctPerms) {
            sb.append(PermissionNames.getInstance().getDisplayName(R.raw
                .xmta_permission_code, p) + "权限");
            sb.append(PermissionUtils.isGranted(p) ? "[已授权]" : "[未授权]");
            sb.append(separator);
        }
        // end marker used to strip the trailing separator
        sb.append(endMarker);
        // For example "A权限[已授权]、B权限[未授权]、##" loses its final "、##" and becomes
        // "A权限[已授权]、B权限[未授权]".
        return sb.toString().replace(separator + endMarker, "");
    }

    /**
     * Serializable so it can travel as an intent extra under TAG. Each setter returns this for
     * chaining, and the text setters store BaseUtils.asString of the value they get. Unset means
     * null text, 0 ids, -1 for size, typeface and gravity, and DEF_COLOR for colours.
     */
    public static class PtVO implements Serializable {
        // sentinel meaning no custom color is set
        public final static int DEF_COLOR = 0x123456;
        private static final long serialVersionUID = -7249788985638238765L;
        /**
         * Used as the intent extra key by the outer class; it is the outer class's simple name.
         */
        private static final String TAG =
            PermissionTransferUI.class.getSimpleName();
        private String title;
        @DrawableRes
        private int imgLogoID;
        private String content;
        private String ok;
        private String cancel;
        //预览TextView字体大小
        private float cTextSize=-1;
        //预览TextView字体样式
        private int cTypeface = -1;
        //预览TextView颜色
        @ColorInt
        private int cTextColor = DEF_COLOR;
        //预览TextView背景颜色
        @ColorInt
        private int cBgColor = DEF_COLOR;
        //预览TextView位置
        private int cGravity = -1;

        private String askMsgTemplate;
        private String askTitle;
        private String askMsg;
        private String askOk;
        private String askCancel;
        /**
         * True by default, so the screen closes once the permissions are granted.
         */
        private boolean isFinish = true;
        @LayoutRes
        private int layoutResID;
        /**
         * True by default, so a success tip is shown on grant.
         */
        private boolean isGrantedSucTip = true;

        @Override
        public String toString() {
            return "PtVO{" + "title='" + title + '\'' + ", imgLogoID=" + imgLogoID + ", content" + "="
                + "'" + content + '\'' + ", ok='" + ok + '\'' + ", cancel='" + cancel + '\'' + ", " +
                "cTextSize="
                + cTextSize + ", cTypeface=" + cTypeface + ", cTextColor=" + cTextColor + ", " +
                "cBgColor=" + cBgColor + ", cGravity=" + cGravity + ", askMsgTemplate='" + askMsgTemplate + '\'' + ", " +
                "askTitle='" + askTitle + '\'' + ", askMsg='" + askMsg
                + '\'' + ", askOk='" + askOk + '\'' + ", askCancel='" + askCancel + '\'' + ", " +
                "isFinish=" + isFinish + ", layoutResID=" + layoutResID + '}';
        }

        public String getTitle() {
            return title;
        }

        public PtVO setTitle(Object title) {
            this.title = BaseUtils.asString(title);
            return this;
        }

        public String getContent() {
            return content;
        }

        public PtVO setContent(Object content) {
            this.content = BaseUtils.asString(content);
            return this;
        }

        public String getOk() {
            return ok;
        }

        public PtVO setOk(Object ok) {
            this.ok = BaseUtils.asString(ok);
            return this;
        }

        public String getCancel() {
            return cancel;
        }

        public PtVO setCancel(Object cancel) {
            this.cancel = BaseUtils.asString(cancel);
            return this;
        }

        public int getImgLogoID() {
            return imgLogoID;
        }

        public PtVO setImgLogoID(@DrawableRes int imgLogoID) {
            this.imgLogoID = imgLogoID;
            return this;
        }

        public String getAskMsgTemplate() {
            return askMsgTemplate;
        }

        public PtVO setAskMsgTemplate(Object askMsgTemplate) {
            this.askMsgTemplate = BaseUtils.asString(askMsgTemplate);
            return this;
        }

        public String getAskTitle() {
            return askTitle;
        }

        public PtVO setAskTitle(Object askTitle) {
            this.askTitle = BaseUtils.asString(askTitle);
            return this;
        }

        public String getAskMsg() {
            return askMsg;
        }

        public PtVO setAskMsg(Object askMsg) {
            this.askMsg = BaseUtils.asString(askMsg);
            return this;
        }

        public String getAskOk() {
            return askOk;
        }

        public PtVO setAskOk(Object askOk) {
            this.askOk = BaseUtils.asString(askOk);
            return this;
        }

        public String getAskCancel() {
            return askCancel;
        }

        /**
         * Unlike the other text setters, this one takes only a String.
         */
        public PtVO setAskCancel(String askCancel) {
            this.askCancel = BaseUtils.asString(askCancel);
            return this;
        }

        public float getcTextSize() {
            return cTextSize;
        }

        /**
         * Takes an int, widened to the float field, so sizes set here are whole sp values; leaving
         * the default -1 skips the size.
         */
        public PtVO setcTextSize(int cTextSize) {
            this.cTextSize = cTextSize;
            return this;
        }

        public int getcTypeface() {
            return cTypeface;
        }

        /**
         * The style int is given to setTypeface together with a null family; -1 leaves the
         * typeface alone.
         */
        public PtVO setcTypeface(int cTypeface) {
            this.cTypeface = cTypeface;
            return this;
        }

        public int getcTextColor() {
            return cTextColor;
        }

        public PtVO setcTextColor(@ColorInt int cTextColor) {
            this.cTextColor = cTextColor;
            return this;
        }

        public int getcBgColor() {
            return cBgColor;
        }

        public PtVO setcBgColor(@ColorInt int cBgColor) {
            this.cBgColor = cBgColor;
            return this;
        }

        public int getcGravity() {
            return cGravity;
        }

        /**
         * Passed straight to setGravity; -1 leaves the layout's gravity in place.
         */
        public PtVO setcGravity(int cGravity) {
            this.cGravity = cGravity;
            return this;
        }


        public boolean isFinish() {
            return isFinish;
        }

        public PtVO setFinish(boolean finish) {
            isFinish = finish;
            return this;
        }

        public int getLayoutResID() {
            return layoutResID;
        }

        /**
         * A positive id replaces the built-in layout in onCreate.
         */
        public PtVO setLayoutResID(@LayoutRes int layoutResID) {
            this.layoutResID = layoutResID;
            return this;
        }

        public boolean isGrantedSucTip() {
            return isGrantedSucTip;
        }

        public PtVO setGrantedSucTip(boolean grantedSucTip) {
            isGrantedSucTip = grantedSucTip;
            return this;
        }
    }
}
