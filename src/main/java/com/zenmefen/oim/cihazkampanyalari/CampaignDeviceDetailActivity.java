package com.zenmefen.oim.cihazkampanyalari;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zenmefen.oim.BaseActivity;
import com.zenmefen.oim.models.CampaignDevice;
import com.zenmefen.oim.models.CampaignDeviceDetailResponse;
import com.zenmefen.oim.webpage.WebViewActivity;
import com.norroto.common.view.WrapContentViewPager;
import com.obvevex.AveaOIM.R;

import java.util.List;

import unnamed.CampaignImageAdapter;
import unnamed.DeviceRequester;
import unnamed.ErrorLogger;
import unnamed.ResponseListener;

/**
 * Shows one campaign device's specs, images and actions. The device data is loaded from the id
 * passed in the start intent.
 */
public class CampaignDeviceDetailActivity extends BaseActivity {

    private static final String EXTRA_DEVICE_ID = "device_id";

    public static void start(Activity context, String deviceId) {
        Intent intent = new Intent(context, CampaignDeviceDetailActivity.class);
        intent.putExtra(EXTRA_DEVICE_ID, deviceId);
        // 199 is also the request code checked in onActivityResult here and in the list screen. A
        // result under this code finishes this screen and passes the result code on.
        context.startActivityForResult(intent, 199);
    }

    private View screenLayout;
    private View cameraLayout;
    private View processorLayout;
    private View ramLayout;
    private View osLayout;
    private View dimensionLayout;
    private View batteryLayout;
    private View otherLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(getString(R.string.CIHAZ_KAMPANYALARI_detail_info));
        setContentView(R.layout.activity_device_campaign_detail);

        screenLayout = findViewById(R.id.layout_screen);
        cameraLayout = findViewById(R.id.layout_camera);
        processorLayout = findViewById(R.id.layout_proccessor);
        ramLayout = findViewById(R.id.layout_ram);
        osLayout = findViewById(R.id.layout_os);
        dimensionLayout = findViewById(R.id.layout_dimension);
        batteryLayout = findViewById(R.id.layout_battery);
        otherLayout = findViewById(R.id.layout_other);

        loadDevice();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result under 199 is forwarded up and closes this screen, so the list can close too
        // when it receives RESULT_OK.
        if (requestCode == 199) {
            setResult(resultCode);
            finish();
        }
    }

    private void loadDevice() {
        String deviceId = getIntent().getStringExtra(EXTRA_DEVICE_ID);
        // Without a device id nothing is requested, and the screen stays on its unfilled layout.
        if (!TextUtils.isEmpty(deviceId)) {
            DeviceRequester.fetchDeviceDetail(this, deviceId, new ResponseListener() {
                @Override
                public void onResponse(String response) {
                    if (!TextUtils.isEmpty(response)) {
                        onDeviceLoaded(response);
                    }
                }
            });
        }
    }

    private void onDeviceLoaded(String response) {
        try {
            // Bad JSON, a null device or a missing view all land in the catch below, and only get
            // logged. The screen then stays partly filled.
            CampaignDeviceDetailResponse detailResponse = gson.fromJson(response, CampaignDeviceDetailResponse.class);
            if (detailResponse.isSuccessFull()) {
                final CampaignDevice device = detailResponse.getCampaignDevice();
                setTextOrHide((TextView) findViewById(R.id.tvDeviceName), device.getName());
                setTextOrHide((TextView) findViewById(R.id.tvDescription), device.getDescription());

                // Each row is hidden when its value is empty, so only the specs the server sent
                // are shown.
                bindProperty(screenLayout, "Ekran", device.getScreen());
                bindProperty(cameraLayout, "Kamera", device.getCamera());
                bindProperty(processorLayout, "İşlemci", device.getProcessor());
                bindProperty(ramLayout, "RAM / Dahili Hafıza", device.getRamStorage());
                bindProperty(osLayout, "İşletim Sistemi", device.getOs());
                bindProperty(dimensionLayout, "Ağırlık / Boyutlar", device.getDimension());
                bindProperty(batteryLayout, "Batarya", device.getBattery());
                bindProperty(otherLayout, "Diğer", device.getOther());

                final WrapContentViewPager imagePager = findViewById(R.id.vpDeviceImages);
                final View leftIcon = findViewById(R.id.pagerLeftIcon);
                final View rightIcon = findViewById(R.id.pagerRightIcon);
                leftIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Moving before 0 or past the last page is left to the ViewPager to clamp.
                        imagePager.setCurrentItem(imagePager.getCurrentItem() - 1);
                    }
                });
                rightIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imagePager.setCurrentItem(imagePager.getCurrentItem() + 1);
                    }
                });

                // A non-null but empty list still shows the pager, with no pages and neither
                // arrow.
                final List images = device.getDeviceImages();
                if (images != null) {
                    imagePager.setVisibility(View.VISIBLE);
                    imagePager.setAdapter(new CampaignImageAdapter(this, images));
                    // The right arrow only appears when there is more than one image. The left
                    // arrow is left as the layout sets it until the page changes.
                    if (images.size() > 1) {
                        rightIcon.setVisibility(View.VISIBLE);
                    }
                    imagePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            // Arrow visibility follows the page position. With two images, page 0
                            // shows only the right arrow and page 1 only the left one.
                            if (position == 0) {
                                leftIcon.setVisibility(View.INVISIBLE);
                                rightIcon.setVisibility(View.VISIBLE);
                            } else if (images.size() - 1 == position) {
                                leftIcon.setVisibility(View.VISIBLE);
                                rightIcon.setVisibility(View.INVISIBLE);
                            } else {
                                leftIcon.setVisibility(View.VISIBLE);
                                rightIcon.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });
                } else {
                    imagePager.setVisibility(View.GONE);
                }

                findViewById(R.id.bDetail).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        WebViewActivity.start(CampaignDeviceDetailActivity.this,
                                getResources().getString(R.string.TARIFEPAKET_cihaz_kampanyalari),
                                device.getDetailUrl());
                    }
                });
                findViewById(R.id.tvOrderButton).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CampaignDeviceLeadActivity.start(CampaignDeviceDetailActivity.this,
                                device.getDeviceId(),
                                device.getName());
                    }
                });
            }
        } catch (Exception e) {
            ErrorLogger.logError("ZYKON", "ERROR", e);
        }
    }

    private void setTextOrHide(TextView view, String text) {
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(text);
        }
    }

    private void bindProperty(View view, String name, String value) {
        if (TextUtils.isEmpty(value)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.tvPropertyName)).setText(name);
            ((TextView) view.findViewById(R.id.tvPropertyValue)).setText(value);
        }
    }
}
