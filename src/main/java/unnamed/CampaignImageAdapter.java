/*
 * Feeds a campaign device's image pager. For each position it builds a fresh image fragment that
 * carries the image as a parcelable argument. The page count follows the size of the list it was
 * given.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zenmefen.oim.cihazkampanyalari.CampaignDeviceImageFragment;
import com.zenmefen.oim.models.CampaignDeviceImage;

import java.util.List;

/**
 * The pages of a campaign device's image pager: one image fragment per image (its argument "data").
 */
public class CampaignImageAdapter extends FragmentStatePagerAdapter {

    /**
     * The adapter keeps the caller's list as given, so the page count and each page's image follow
     * whatever that list holds.
     */
    private final List<CampaignDeviceImage> images;

    public CampaignImageAdapter(Activity activity, List<CampaignDeviceImage> images) {
        // The activity must be a FragmentActivity, or the cast throws. With this behaviour only
        // the page on screen is resumed, and its neighbours stop at started.
        super(((FragmentActivity) activity).getSupportFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.images = images;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // A new fragment is built on every call, and its image travels only through the arguments
        // bundle, so the page can be rebuilt from its saved state.
        Bundle arguments = new Bundle();
        arguments.putParcelable("data", images.get(position));
        CampaignDeviceImageFragment fragment = new CampaignDeviceImageFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getCount() {
        return images.size();
    }
}
