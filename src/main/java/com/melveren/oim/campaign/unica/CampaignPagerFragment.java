package com.melveren.oim.campaign.unica;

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

import com.obvevex.AveaOIM.R;
import com.melveren.oim.unica.model.Offer;

import java.util.ArrayList;

/**
 * Hosts one CampaignOfferFragment page per offer. The offers list must be supplied as parcelable
 * arguments.
 */
public class CampaignPagerFragment extends Fragment {

    private static final String ARG_CAMPAIGNS = "campaigns";

    private ArrayList<Offer> offers;

    public static CampaignPagerFragment newInstance(ArrayList<Offer> offers) {
        CampaignPagerFragment fragment = new CampaignPagerFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelableArrayList(ARG_CAMPAIGNS, offers);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            offers = getArguments().getParcelableArrayList(ARG_CAMPAIGNS);
        }

        // Missing arguments or a missing list crash right away. An empty list is accepted and
        // gives a pager with zero pages.
        if (offers == null) {
            throw new IllegalStateException("Bu ekran için Offer listesi gereklidir!");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.broadband_unica_pager_fragment, container, false);

        ViewPager pager = view.findViewById(R.id.campaign_pager);
        // The child fragment manager ties the pages to this fragment's lifecycle.
        pager.setAdapter(new CampaignPagerAdapter(getChildFragmentManager(), offers));

        return view;
    }

    static class CampaignPagerAdapter extends FragmentPagerAdapter {

        private final ArrayList<Offer> offers;

        public CampaignPagerAdapter(@NonNull FragmentManager fm, ArrayList<Offer> offers) {
            super(fm);
            this.offers = offers;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Each page looks its offer up again by id in OfferRepository, so every offer here
            // must also exist there, or CampaignOfferFragment throws.
            return CampaignOfferFragment.newInstance(offers.get(position));
        }

        @Override
        public int getCount() {
            return offers.size();
        }
    }
}
