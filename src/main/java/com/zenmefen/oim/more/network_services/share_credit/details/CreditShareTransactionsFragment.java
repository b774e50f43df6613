package com.zenmefen.oim.more.network_services.share_credit.details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zenmefen.oim.BaseFragment;
import com.zenmefen.oim.models.User;
import com.obvevex.AveaOIM.R;

import unnamed.CreditShareTransactionsBinding;

public class CreditShareTransactionsFragment extends BaseFragment {

    private CreditShareTransactionsBinding binding;

    /**
     * The page constants double as adapter positions. PAGE_SEND must stay 0, so it is the one page
     * shown when the count is 1.
     */
    private static final int PAGE_SEND = 0;
    private static final int PAGE_REQUEST = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = CreditShareTransactionsBinding.inflate(inflater, container, false);

        // Initialize the ViewPager and set an adapter
        binding.viewPager.setAdapter(new CreditPagerAdapter(getChildFragmentManager(), User.getInstance().getCustomerBean().isPrepaid()));

        binding.tabLayout.setupWithViewPager(binding.viewPager);

        // The check is posted so it runs after setupWithViewPager has filled the tabs. With a
        // single page, the tab strip is hidden.
        binding.tabLayout.post(() ->
        {
            if (binding.viewPager.getAdapter() != null)
                if (binding.viewPager.getAdapter().getCount() < 2)
                    binding.tabLayout.setVisibility(View.GONE);
        });

        return binding.getRoot();
    }

    class CreditPagerAdapter extends FragmentPagerAdapter {

        private boolean isPrepaid;

        CreditPagerAdapter(FragmentManager fm, boolean isPrepaid) {
            super(fm);
            this.isPrepaid = isPrepaid;
        }

        @Override
        public Fragment getItem(int position) {

            switch (position) {
                case PAGE_SEND:
                    return CreditTransactionsDetailsFragment.newInstance(true);
                case PAGE_REQUEST:
                    return CreditTransactionsDetailsFragment.newInstance(false);
            }
            // No fragment exists for positions other than the two pages. getCount never reaches
            // past them.
            return null;
        }

        @Override
        public int getCount() {
            return isPrepaid ? 2 : 1;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case PAGE_REQUEST:
                    return getString(R.string.network_services_share_credit_request_tab);
                case PAGE_SEND:
                    return getString(R.string.network_services_share_credit_send_tab);
            }
            return null;
        }
    }


}
