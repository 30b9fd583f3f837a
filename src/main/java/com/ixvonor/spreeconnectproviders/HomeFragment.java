/*
 * Hosts the provider's job-stage screens as six swipeable pages, each labelled by a tab. The
 * ViewPager's adapter creates the page fragment for each position, and setupWithViewPager names
 * the tabs from the adapter's page titles. Pages live in this fragment's child fragment manager.
 */
package com.ixvonor.spreeconnectproviders;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvonor.spreeconnectproviders.helper.ConnectionDetector;

public class HomeFragment extends Fragment {
    View view;
    Context context;
    ConnectionDetector connectionDetector;

    TabLayout tabLayout;
    ViewPager viewPager;
    String TAG = "HomeFragment";
    /**
     * The order here must match the positions in getItem. The array length must be at least the
     * adapter's page count, because getPageTitle indexes it directly.
     */
    String[] pageTitle = {"New Leads", "Applied", "Confirmed", "In Progress", "Completed","Cancelled"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_home, container, false);
        tabLayout=view.findViewById(R.id.tab);
        viewPager=view.findViewById(R.id.vp);

        // The pages are nested in this fragment, so its child manager holds them.
        ViewPagerAdapter adapter=new ViewPagerAdapter(getChildFragmentManager());

        viewPager.setAdapter(adapter);
        // All three callbacks are empty, so page changes cause no extra work here.
        viewPager.addOnPageChangeListener(new WizardPageChangeListener());
        // Tabs are built from the adapter's count and titles, so this must come after setAdapter.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);

        return view;
    }
    private class WizardPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {}

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

        @Override
        public void onPageSelected(int position) {}
    }


    /**
     * A state pager adapter keeps only saved state for off-screen pages and asks getItem for a
     * fresh instance when a page is rebuilt.
     */
    private class ViewPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Must not exceed pageTitle's length of 6; for example, a count of 7 would make
         * getPageTitle(6) throw ArrayIndexOutOfBoundsException.
         */
        private int WIZARD_PAGES_COUNT = 6;

        public ViewPagerAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
        }

        /**
         * Positions 0 to 5 map one-to-one to the six stages. Any other position falls back to
         * CompletedFragment, which cannot happen while the count is 6.
         */
        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return new NewLeadFragment();
            } else if (position == 1) {
                return new AppliedFragment();
            } else if (position == 2) {
                return new ConfirmedFragment();
            } else if (position == 3) {
                return new InProgressFragment();
            } else if (position == 4) {
                return new CompletedFragment();
            } else if (position == 5) {
                return new CancelledFragment();
            } else {
                return new CompletedFragment();
            }

        }

        @Override
        public int getCount() {
            return WIZARD_PAGES_COUNT;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitle[position];
        }
    }
}
