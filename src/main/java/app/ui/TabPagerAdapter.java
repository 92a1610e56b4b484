/*
 * Pages fragments from two parallel public lists that callers fill directly. The count comes only
 * from the fragment list, so each fragment needs a title at the same index.
 */
package app.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {
    public final List<Fragment> fragments = new ArrayList();
    public final List<String> titles = new ArrayList();

    public TabPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    // Page title for the given position
    @Override
    public CharSequence getPageTitle(int position) {
        // Throws IndexOutOfBoundsException if titles has fewer entries than fragments.
        return this.titles.get(position);
    }

    // Number of pages
    @Override
    public int getCount() {
        return this.fragments.size();
    }
}
