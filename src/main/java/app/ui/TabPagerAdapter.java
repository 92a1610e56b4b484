package app.ui;

import androidx.fragment.app.Fragment;

import b.l.a.j;
import b.l.a.s;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends s {
    /**
     * Parallel to titles: add a fragment and its title together so indexes match.
     */
    public final List<Fragment> fragments = new ArrayList();
    public final List<String> titles = new ArrayList();

    public TabPagerAdapter(j fragmentManager) {
        super(fragmentManager);
    }

    // Page title for the given position
    @Override
    public CharSequence a(int position) {
        // Throws if titles has fewer entries than the page count.
        return this.titles.get(position);
    }

    // Number of pages
    @Override
    public int a() {
        return this.fragments.size();
    }
}
