package com.zenmefen.oim.more.network_services.call_blocking.content.tab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zenmefen.oim.BaseFragment;
import com.zenmefen.oim.more.network_services.call_blocking.content.list.NumberListFragment;
import com.zenmefen.oim.more.network_services.call_blocking.models.enums.ListType;
import com.obvevex.AveaOIM.R;

import unnamed.CallBlockingSettings;
import unnamed.NetworkServicesCallBlockingTabBinding;
import unnamed.ViewModelInjector;

/**
 * Hosts the blacklist and whitelist tabs and refreshes a tab each time the user moves to it.
 */
public class TabFragment extends BaseFragment {

    public static final String ARG_LIST_TYPE = "list-type";
    private static final int DEFAULT_POSITION = 0;
    private NetworkServicesCallBlockingTabBinding binding;
    private int initialPosition = DEFAULT_POSITION;
    private int currentPosition;

    static class TabPagerAdapter extends FragmentPagerAdapter {

        private final String[] titles;

        TabPagerAdapter(@NonNull FragmentManager fm, String[] titles) {
            // Only the visible page reaches RESUMED, so each list view model's resume refresh runs
            // only for the tab on screen.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            final Fragment fragment;
            // Position 0 is the blacklist and every other position is the whitelist. The order of
            // the titles array must match.
            if (position == 0) {
                fragment = NumberListFragment.newInstance(ListType.BLACKLIST);
            } else {
                fragment = NumberListFragment.newInstance(ListType.WHITELIST);
            }

            return fragment;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    public static TabFragment newInstance(ListType listType) {
        final Bundle arg = new Bundle();
        // With no list type the arguments stay empty, and getSerializable in onCreate then returns
        // null and fails on getPosition.
        if (listType != null) {
            arg.putSerializable(ARG_LIST_TYPE, listType);
        }
        final TabFragment fragment = new TabFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // currentPosition starts equal to initialPosition, so selecting the starting page does
            // not trigger a refresh.
            currentPosition = initialPosition = ((ListType) getArguments().getSerializable(ARG_LIST_TYPE)).getPosition();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = NetworkServicesCallBlockingTabBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // One settings object is created per view and injected, so both list tabs share it.
        ViewModelInjector.get().inject(new CallBlockingSettings(this));

        String[] titles = new String[]{getString(R.string.network_services_call_blocking_black_list_cap),
                getString(R.string.network_services_call_blocking_white_list_cap)};
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), titles);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // Set before the listener is added, so moving to the starting page never calls refresh.
        binding.viewPager.setCurrentItem(initialPosition);

        // With only two pages this keeps both fragments alive, so the adapter below holds both.
        binding.viewPager.setOffscreenPageLimit(2);

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                if (currentPosition != position) {
                    currentPosition = position;

                    // The adapter returns the fragment it already holds for this page, whatever
                    // order the child manager lists its fragments in.
                    final NumberListFragment fragment = (NumberListFragment) pagerAdapter.instantiateItem(binding.viewPager, position);
                    pagerAdapter.finishUpdate(binding.viewPager);
                    fragment.refresh();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
