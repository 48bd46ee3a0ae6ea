/*
 * Builds the home screen. It sets a custom font on the top title, sizes the menu list to the
 * screen, and fills a HomeMenuDelegate with four entries whose taps open the add-text, cut, splice
 * and works screens. Every tap first checks storage read and write permissions. If they are
 * missing, it asks for them and the tap ends there. If they are present, it goes through
 * withPermissions and picks the screen from the tapped position.
 */
package com.obnero.picer.ui.home;

import android.Manifest;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nil.sdk.ui.BaseUtils;
import com.obnero.picer.R;
import com.obnero.picer.base.BaseFragment;
import com.obnero.picer.delegate.HomeMenuDelegate;
import com.obnero.picer.HomeMenuItem;
import com.obnero.picer.PermissionGrantedCallback;
import com.obnero.picer.PermissionUtils;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.obnero.picer.ScreenUtils;
import com.obnero.picer.PermissionRequester;
import com.obnero.picer.ui.MyProduction;
import com.obnero.picer.ui.home.addtext.AddTextActivity;
import com.obnero.picer.ui.home.cut.CutActivity;
import com.obnero.picer.ui.home.splic.SpliceActivity;

import java.util.List;

public class HomeFragment extends BaseFragment {

    /**
     * The three view fields are filled in by the generated binder from fragment_home and set back
     * to null by its unbind, so they hold views only while bound.
     */
    @BindView(R.id.iv_top)
    ImageView mIvTop;
    @BindView(R.id.tv_top)
    TextView mTvTop;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    public HomeFragment() {
        super(R.layout.fragment_home);
    }

    @Override
    public void onViewCreated(View v) {
        // The font is loaded from the assets folder each time the view is created, and it is
        // applied only to the title text.
        Typeface fontRegular = Typeface.createFromAsset(requireContext().getAssets(), "bellada_personal_license.ttf");
        if (fontRegular != null) {
            mTvTop.setTypeface(fontRegular);
        }
        // adjustRecyclerHeight runs first, resizing the list and passing the resulting height to
        // the delegate. The order of the four addItem calls fixes the positions the click handler
        // switches on.
        HomeMenuDelegate delegate = new HomeMenuDelegate(v, adjustRecyclerHeight());
        delegate.addItem(new HomeMenuItem(R.drawable.svg_home_add1, "水印文字"));
        delegate.addItem(new HomeMenuItem(R.drawable.svg_home_cut1, "九宫格"));
        delegate.addItem(new HomeMenuItem(R.drawable.svg_home_splice1, "合成拼接"));
        delegate.addItem(new HomeMenuItem(R.drawable.svg_home_works1, "我的作品"));

        delegate.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                String[] permissions = new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                };
                // When either permission is missing, the rationale dialog is requested and the
                // click returns without opening anything. Granting only shows a toast, so the user
                // must tap the item again to reach a screen.
                if (!PermissionUtils.hasPermissions(getActivity(), permissions)) {
                    PermissionRequester.request(getActivity(), "温馨提示", "使用该功用需要您授权存储权限！", permissions, new PermissionRequester.PermissionListener() {
                        @Override
                        public void onGranted(List<String> grantedList) {
                            ToastUtils.showLong("获取存储权限成功");
                        }
                    });
                    return;
                }
                // The same two permissions are passed again here. The callback chooses the screen
                // from the captured position, and a position outside 0 to 3 does nothing.
                withPermissions(new PermissionGrantedCallback() {
                    @Override
                    public void onGranted() {
                        // Positions follow the order of the addItem calls above: 0 is add text, 1
                        // is cut, 2 is splice, 3 is the works library.
                        if (position == 1) {
                            // Cut and splice return early without opening anything when
                            // BaseUtils.isFeatureBlocked reports true. Add text and works have no
                            // such check.
                            if (BaseUtils.isFeatureBlocked(requireContext())) {
                                return;
                            }
                            CutActivity.start(requireActivity());
                        } else if (position == 2) {
                            if (BaseUtils.isFeatureBlocked(requireContext())) {
                                return;
                            }
                            SpliceActivity.start(requireActivity());
                        } else if (position == 0) {
                            AddTextActivity.start(requireActivity());
                        } else if (position == 3) {
                            MyProduction.start(requireActivity(), "我的作品");
                        }
                    }
                }, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
            }
        });
    }

    /**
     * Makes the list fill the screen height minus the navigation bar and a bottom margin of one
     * seventh of the bar, using integer division. For example, a 2000 px screen with a 140 px bar
     * gives a 20 px margin and a height of 2000 - 140 - 20 = 1840. The cast requires the list's
     * parent to be a ConstraintLayout, otherwise it throws ClassCastException.
     */
    private int adjustRecyclerHeight() {
        int height = ScreenUtils.getHeight();
        int navBarHeight = ScreenUtils.getNavBarHeight();
        int bottomMargin = navBarHeight / 7;
        int recyclerHeight = height - navBarHeight - bottomMargin;
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mRecyclerView.getLayoutParams();
        layoutParams.height = recyclerHeight;
        layoutParams.setMargins(0, 0, 0, bottomMargin);
        // Setting the params back on the view makes the new height and margin apply on the next
        // layout pass.
        mRecyclerView.setLayoutParams(layoutParams);
        return recyclerHeight;
    }

}
