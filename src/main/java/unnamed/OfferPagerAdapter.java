/*
 * Feeds a ViewPager one offer display fragment per campaign offers response, created by class name
 * and handed its response as the parcelable argument data.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.tt.ohm.models.CampaignOffersResponse;

import java.util.List;

/**
 * Pages of the campaign offer screen: one offer fragment per offer response, given the response as
 * its "data" argument.
 */
public class OfferPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Instantiated by name through FragmentFactory, so that class needs a public no-argument
     * constructor.
     */
    private static final String OFFER_FRAGMENT = "com.tt.ohm.campaignoffer.OfferDisplayFragment";

    private final List<CampaignOffersResponse> responses;

    public OfferPagerAdapter(FragmentManager fm, List<CampaignOffersResponse> responses) {
        // Only the visible page is resumed; the others are held at started at most.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.responses = responses;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = new FragmentFactory().instantiate(getClass().getClassLoader(), OFFER_FRAGMENT);
        Bundle args = new Bundle();
        // getItem runs again for pages recreated after being dropped, so the fragment must read
        // its response from this argument rather than from a field.
        args.putParcelable("data", responses.get(position));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return responses.size();
    }
}
