package com.zenmefen.oim.cihazkampanyalari;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenmefen.oim.BaseFragment;
import com.zenmefen.oim.R;
import com.zenmefen.oim.models.CampaignDeviceImage;

import unnamed.DiskCachePolicy;
import unnamed.Drawables;
import unnamed.ImageDrawable;
import unnamed.ImageLoader;
import unnamed.ImageRequestListener;
import unnamed.ImageTarget;
import unnamed.Logger;

/**
 * A simple {@link Fragment} subclass.
 */
public class CampaignDeviceImageFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_campaign_device_image, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Expects a parcelable under the "data" key; getArguments() is not null-checked, so
        // showing this fragment without arguments throws here.
        CampaignDeviceImage campaignDeviceImage = getArguments().getParcelable("data");
        if (campaignDeviceImage != null) {
            ImageView imageView = view.findViewById(R.id.container);
            final String url = campaignDeviceImage.getUrl();


            // Unused below, like sourceWidth and sourceHeight; the image is not scaled to the
            // screen or to the source size.
            int width = getResources().getDisplayMetrics().widthPixels;

            int sourceWidth = campaignDeviceImage.getWidth();
            int sourceHeight = campaignDeviceImage.getHeight();

            // An empty or null URL leaves the ImageView at its layout default, with no placeholder
            // set.
            if (!TextUtils.isEmpty(url)) {
                // Loads through the host activity, so the request follows that activity's
                // lifecycle rather than the fragment's.
                ImageLoader.with(getHostActivity()).load(url)
                        .placeholder(Drawables.get(getHostActivity(), R.drawable.ic_phone_white_24dp))
                        .diskCacheStrategy(DiskCachePolicy.RESULT)
                        .listener(new ImageRequestListener<String, ImageDrawable>() {
                            @Override
                            public boolean onException(Exception e, String model, ImageTarget<ImageDrawable> target, boolean isFirstResource) {
                                Logger.error("ZYKON", "ERROR: " + url);
                                // Returning false lets the loader carry on with its default error
                                // handling.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(ImageDrawable resource, String model, ImageTarget<ImageDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                Logger.info("ZYKON", "SUCCESS: " + url);
                                // Returning false lets the loader put the drawable into the
                                // ImageView itself.
                                return false;
                            }
                        })

                        .into(imageView);
            }
        }
    }
}
