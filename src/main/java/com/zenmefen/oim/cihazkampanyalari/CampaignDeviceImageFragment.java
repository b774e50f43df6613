package com.zenmefen.oim.cihazkampanyalari;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zenmefen.oim.BaseFragment;
import com.zenmefen.oim.R;
import com.zenmefen.oim.models.CampaignDeviceImage;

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
                Glide.with(getBaseActivity()).load(url)
                        .placeholder(ContextCompat.getDrawable(getBaseActivity(), R.drawable.ic_phone_white_24dp))
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                Logger.error("ZYKON", "ERROR: " + url);
                                // Returning false lets the loader carry on with its default error
                                // handling.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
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
