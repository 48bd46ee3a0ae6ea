/*
 * Lets the user pick pictures from two tabs that share one pick limit, and hands the picks on.
 * initView reads the target class and the limit, builds the tabs and gives them to the bottom
 * navigation. The confirm icon runs onConfirmClick, which reads the selection only from the tab
 * now on show, so picks in the hidden tab are not merged in. The picks always leave as an
 * ArrayList<FileEntity> under "data", and the screen finishes on either path.
 */
package com.obnero.picer.ui.home.choosepic;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ToastUtils;
import com.obnero.picer.R;
import com.obnero.picer.base.BaseLightBarTxtActivity;
import com.obnero.picer.bean.FileEntity;
import com.obnero.picer.widget.TitleLayout;
import com.obnero.picer.widget.TransparentBottomNavigation;

import java.util.ArrayList;
import java.util.Queue;

/**
 * Picks up to "maxChoose" pictures from the album or the works. Confirm opens the "clazz" screen
 * with them as "data"; started for a result without "clazz", it returns them (and any "index").
 */
public class ChoosePicActivity extends BaseLightBarTxtActivity {
    private final ArrayList<ChoosePicFragment> fragments = new ArrayList<>();
    /**
     * Null when the caller sent no "clazz"; that case makes onConfirmClick return a result instead
     * of opening a screen.
     */
    private Class<?> clazz;

    public ChoosePicActivity() {
        super(R.layout.activity_choose_pic);
    }

    @Override
    public void initView() {
        clazz = (Class<?>) getIntent().getSerializableExtra("clazz");
        // Falls back to a single picture when the caller sets no limit.
        int maxChoose = getIntent().getIntExtra("maxChoose", 1);

        TitleLayout titleLayout = findViewById(R.id.title_layout);
        titleLayout.setRightIcon(R.drawable.svg_confirm, this::onConfirmClick);

        fragments.add(ChoosePicFragment.newInstance("相册", maxChoose));
        fragments.add(ChoosePicFragment.newInstance("作品", maxChoose));
        TransparentBottomNavigation tabs = findViewById(R.id.tab_navigation);
        // The list is copied into an ArrayList<Fragment> because an ArrayList<ChoosePicFragment>
        // is not a List<Fragment> to the compiler.
        tabs.setupFragments(R.id.fl_container, getSupportFragmentManager(), new ArrayList<Fragment>(fragments));
    }

    private void onConfirmClick(View v) {
        ChoosePicFragment current = getCurrentFragment();
        // No visible tab, a null queue and an empty queue all lead to the same toast, and the
        // screen stays open.
        Queue<FileEntity> picks = current == null ? null : current.getSelectedFiles();
        if (picks == null || picks.isEmpty()) {
            ToastUtils.showShort("请选择图片");
            return;
        }
        // The queue keeps the pick order.
        ArrayList<FileEntity> data = new ArrayList<>(picks);
        if (clazz != null) {
            Intent intent = new Intent(this, clazz);
            intent.putParcelableArrayListExtra("data", data);
            startActivity(intent);
        } else {
            Intent result = new Intent();
            result.putParcelableArrayListExtra("data", data);
            // "index" is copied back only when the caller sent one, so a caller such as
            // SpliceGridFragment.choosePicture gets its piece index back; callers that sent none
            // get no "index" key.
            if (getIntent().hasExtra("index")) {
                result.putExtra("index", getIntent().getIntExtra("index", 0));
            }
            setResult(RESULT_OK, result);
        }
        finish();
    }

    /**
     * The tab on show.
     */
    private ChoosePicFragment getCurrentFragment() {
        for (ChoosePicFragment fragment : fragments) {
            // The first fragment that is attached and not hidden wins; before the navigation has
            // added either tab, this returns null.
            if (fragment.isAdded() && !fragment.isHidden()) return fragment;
        }
        return null;
    }
}
