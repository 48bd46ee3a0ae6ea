/*
 * The app's main activity, hosting the home and about fragments on a bottom navigation bar.
 */
package com.obnero.picer;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.obnero.picer.base.BaseLightBarTxtActivity;
import com.obnero.picer.ui.home.HomeFragment;
import com.obnero.picer.ui.mine.AboutFragment;
import com.obnero.picer.widget.TransparentBottomNavigation;

import java.util.ArrayList;

/**
 * The start screen: the home tools and the about page as the two tabs of the bottom bar.
 */
public class MainActivity extends BaseLightBarTxtActivity {

    public MainActivity() {
        super(R.layout.activity_main);
    }

    @Override
    public void initView() {
        TransparentBottomNavigation navigation = findViewById(R.id.bottom_navigation);
        FragmentManager fm = getSupportFragmentManager();
        // After a recreation the manager already holds the tabs under "tag" + index.
        Fragment home = fm.findFragmentByTag("tag0");
        Fragment about = fm.findFragmentByTag("tag1");
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Reusing found fragments keeps their restored state and avoids a second copy of each tab.
        // The list order must match the tag indexes: home 0, about 1.
        fragments.add(home != null ? home : new HomeFragment());
        fragments.add(about != null ? about : new AboutFragment());
        // setupFragments receives the id of the container where the selected tab is shown.
        navigation.setupFragments(R.id.fl_container, fm, fragments);
    }
}
