/*
 * Hosts a two-page swipeable tab view. The first page lists all launchable apps and the second
 * lists the sensitive subset, each page being a nested fragment created anew for each view.
 */
package app.applist;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.ui.TabPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.elrolix.gallery.calculator.R;

public class AppTabsFragment extends Fragment {

    /* *
     * UI Vars *
     */
    public TabLayout tabLayout;
    public ViewPager viewPager;


    public TabPagerAdapter pagerAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_all_app, container, false);

        tabLayout = rootView.findViewById(R.id.tabs);
        viewPager = rootView.findViewById(R.id.activity_tab_media_pager);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Converts 2 dp to pixels for the current screen; for example a density of 3.0 gives a 6
        // px gap between pages.
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, metrics);
        viewPager.setPageMargin(margin);
        viewPager.setCurrentItem(0);
        // The child fragment manager is used because the pages are fragments nested inside this
        // one.
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        // Fragments and titles are appended in matching order, so index 0 pairs with "All" and
        // index 1 with the second title.
        pagerAdapter.fragments.add(new AllAppsFragment());
        pagerAdapter.titles.add("All");
        pagerAdapter.fragments.add(new SensitiveAppsFragment());
        pagerAdapter.titles.add("Senstive");
        viewPager.setAdapter(pagerAdapter);
        // Called after setAdapter so the tabs are built from the adapter's page titles.
        tabLayout.setupWithViewPager(viewPager);

        return rootView;
    }


}
