/*
 * Builds a row of text tabs from the comma-separated navTabs attribute. Once setupFragments is
 * called, each tab switches one fragment inside a container. Tab i is tied to fragment i:
 * selecting it hides every fragment in the list, adds fragment i to the container the first time
 * or only shows it afterwards, and commits the transaction. The chosen tab is then scaled up and
 * marked selected, which switches its text to the selected color through the color state list each
 * tab gets. Tabs exist from construction; setupFragments wires their clicks and selects tab 0.
 */
package com.obnero.picer.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.obnero.picer.R;
import com.obnero.picer.ScreenUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class TransparentBottomNavigation extends LinearLayout {

    /**
     * Raw attribute text such as "Home,Mine"; null or empty text yields no tabs at all.
     */
    private String tabTitles;
    private float textSize;
    private int normalColor;
    private int selectedColor;
    private FragmentManager fragmentManager;
    private ArrayList<Fragment> fragments;
    private int containerId;

    public TransparentBottomNavigation(@NonNull Context context) {
        this(context, null);
    }

    public TransparentBottomNavigation(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TransparentBottomNavigation(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs, defStyleAttr);
        initTabs(context);
    }

    private void loadAttributes(Context context, AttributeSet attributeSet, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.TransparentBottomNav, defStyleAttr, 0);
        tabTitles = typedArray.getString(R.styleable.TransparentBottomNav_navTabs);
        // Read in pixels and applied with COMPLEX_UNIT_PX, so the default of 15 means 15 px.
        textSize = typedArray.getDimension(R.styleable.TransparentBottomNav_navTextSize, 15f);
        normalColor = typedArray.getColor(R.styleable.TransparentBottomNav_navTextColorNormal, Color.parseColor("#B7B3A3"));
        selectedColor = typedArray.getColor(R.styleable.TransparentBottomNav_navTextColorSelected, Color.WHITE);
        typedArray.recycle();
    }

    private void initTabs(Context context) {
        if (TextUtils.isEmpty(tabTitles)) {
            return;
        }

        ArrayList<String> tabList = new ArrayList<>();
        // A title with no comma becomes a single tab spanning the full screen width.
        if (!tabTitles.contains(",")) {
            tabList.add(tabTitles);
        } else {
            // String.split drops trailing empty pieces, so "A,B," yields two tabs, while "A,,B"
            // keeps an empty middle tab.
            String[] titles = tabTitles.split(",");
            tabList.addAll(Arrays.asList(titles));
        }

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        // Each tab gets an equal share of the screen width and a height of one seventh of it: on a
        // 1080-pixel screen, three tabs are 360 by 154 pixels. The same params object is reused
        // for every tab.
        LayoutParams lp = new LayoutParams(ScreenUtils.getScreenWidth() / tabList.size(), ScreenUtils.getScreenWidth() / 7);
        for (String tab : tabList) {
            TextView tabView = createTabView(context, tab);
            addView(tabView, lp);
        }
    }

    private TextView createTabView(Context context, String tabTitle) {
        TextView textView = new TextView(context);
        textView.setId(View.generateViewId());
        textView.setText(tabTitle);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setTextColor(createTextColors());
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    private ColorStateList createTextColors() {

        int selected = selectedColor;
        int normal = normalColor;

        // Entries are matched in order and the first match wins; the empty state set matches
        // anything, so it must stay last to act as the normal color.
        int[] colors = new int[]{selected, selected, selected, normal};

        int[][] states = new int[][]{
                {android.R.attr.state_pressed},
                {android.R.attr.state_focused},
                {android.R.attr.state_selected},
                {}
        };
        return new ColorStateList(states, colors);
    }

    public void setupFragments(int containerId, FragmentManager fm, ArrayList<Fragment> fragments) {

        // The fragment manager is kept even when the fragment list is null or empty, but then no
        // click handlers are set and no tab is selected.
        if (fm == null) return;
        this.fragmentManager = fm;
        if (fragments == null || fragments.size() == 0) return;
        this.fragments = fragments;
        this.containerId = containerId;

        int count = getChildCount();
        if (count == 0) {
            return;
        }
        // Tabs beyond the fragment count still get handlers; selecting them is stopped inside
        // selectTab.
        for (int i = 0; i < count; i++) {
            final int position = i;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(position);
                }
            });
        }

        // Shows the first fragment at once, so the container holds a visible fragment right after
        // setup.
        selectTab(0);
    }

    private void selectTab(int position) {
        if (fragmentManager == null) return;
        if (fragments == null || fragments.size() == 0) return;

        try {
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            // Hiding every fragment first leaves only the one shown below visible. When position
            // has no fragment, the method returns before the commit, so neither the fragments nor
            // the tab highlight change.
            for (Fragment fragment : fragments) {
                if (fragment != null) {
                    transaction.hide(fragment);
                }
            }

            // 防御性编程
            if (position >= fragments.size()) return;

            for (int i = 0; i < fragments.size(); i++) {
                if (position == i) {
                    Fragment fragment = fragments.get(i);
                    // A fragment is added under the tag "tag" plus its index only on its first
                    // selection; later selections just show it, so the same instance is kept.
                    if (fragment.isAdded()) {
                        transaction.show(fragment);
                    } else {
                        transaction.add(containerId, fragment, "tag" + i);
                        transaction.show(fragment);
                    }
                }
            }
            // Commits even after the host has saved its state instead of throwing, at the cost
            // that this change may be lost on restore.
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            // An exception from the transaction is printed, and the tab highlight below is still
            // updated.
            e.printStackTrace();
        }

        int count = getChildCount();
        if (count == 0) {
            return;
        }
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child == null) continue;
            // The cast relies on the children being the TextViews made by createTabView.
            TextView textView = (TextView) child;
            if (i == position) {
                // The selected tab is drawn 10% larger, and its selected state picks selectedColor
                // from the state list; the other tabs return to normal size and color.
                textView.setScaleX(1.1f);
                textView.setScaleY(1.1f);
                textView.setSelected(true);
            } else {
                textView.setScaleX(1.0f);
                textView.setScaleY(1.0f);
                textView.setSelected(false);
            }
        }
    }


}
