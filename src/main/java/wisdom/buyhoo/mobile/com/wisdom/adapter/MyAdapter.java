/*
 * Pairs a fragment list with a title list by position for a ViewPager with tabs.
 */
package wisdom.buyhoo.mobile.com.wisdom.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager of fragments with a tab title each, in the same order.
 */
public class MyAdapter extends FragmentPagerAdapter {
    private final List<String> titles;
    private final List<Fragment> fragments;

    public MyAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        // With this behavior, only the fragment on screen reaches the resumed state, and the
        // others stay started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from fragments, so titles needs at least as many entries or
        // getPageTitle fails for the last pages.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
