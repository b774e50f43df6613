/*
 * Pages a list of campaigns, building one display fragment per campaign. It asks for every page to
 * be rebuilt whenever the list is reported changed.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zenmefen.oim.campaign.view.page.CampaignDisplayFragment;

import java.util.List;

/** One campaign page per campaign. */
public class CampaignPagerAdapter extends FragmentStatePagerAdapter {

    private final List<CampaignData> campaigns;

    public CampaignPagerAdapter(FragmentManager fm, List<CampaignData> campaigns) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.campaigns = campaigns;
    }

    @Override
    public Fragment getItem(int position) {
        // A new display fragment is built for each page from the campaign and its position.
        return CampaignDisplayFragment.newInstance(campaigns.get(position), position, false);
    }

    /** Pages are built again after the list changes, so a removed campaign's page leaves. */
    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and recreate every page on notifyDataSetChanged,
        // instead of keeping fragments whose campaign moved or left.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return campaigns.size();
    }
}
