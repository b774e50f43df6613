package com.zenmefen.oim.cihazkampanyalari;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenmefen.oim.BaseActivity;
import com.zenmefen.oim.dialog.alert.OimAlertDialog;
import com.zenmefen.oim.models.CampaignDevice;
import com.zenmefen.oim.models.CampaignDeviceListResponse;
import com.obvevex.AveaOIM.R;

import java.lang.ref.WeakReference;
import java.util.List;

import unnamed.CampaignDeviceAdapter;
import unnamed.CampaignTracker;
import unnamed.DeviceRequester;
import unnamed.UserGroup;

/**
 * Lists campaign devices and opens their detail or order screen, tracking each tap as a logged-in
 * or guest user.
 */
public class CampaignDeviceListActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private Context context = this;
    private CampaignDeviceAdapter adapter;
    private boolean isRegistered = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(getString(R.string.TARIFEPAKET_cihaz_kampanyalari));
        setContentView(R.layout.activity_device_campaign_list);

        recyclerView = (RecyclerView) findViewById(R.id.rvDeviceCampaignList);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        loadDevices();
        // Read after loadDevices starts, which is fine since the flag is only used inside click
        // callbacks that run later.
        isRegistered = getIntent().getBooleanExtra("registered", false);
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreen("MobilCihazKampanyalari");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the detail flow closes the list. Cancelling returns to it.
        if (requestCode == 199 && resultCode == RESULT_OK) {
            finish();
        }
    }

    private void loadDevices() {
        DeviceRequester.fetchDeviceList(context, response -> {
            try {
                CampaignDeviceListResponse campaignDeviceListResponse =
                        gson.fromJson(response, CampaignDeviceListResponse.class);
                // On failure the server's message is shown as is. Parse errors and other
                // exceptions show a generic error instead.
                if (campaignDeviceListResponse.isSuccessFull()) {
                    final List<CampaignDevice> deviceList = campaignDeviceListResponse.getDeviceList();
                    // A null or empty list shows an alert, and no adapter is set.
                    if (deviceList == null || deviceList.size() == 0) {
                        OimAlertDialog.builder()
                                .setMessage(R.string.CIHAZ_KAMPANYALARI_empty_list)
                                .show(this);
                    } else {
                        adapter = new CampaignDeviceAdapter(context, deviceList);
                        adapter.setOnDetailClickListener(device -> {
                            // The detail screen receives the numeric id as text, while the order
                            // screen receives getDeviceId() directly.
                            CampaignDeviceDetailActivity.start(this, String.valueOf(device.getId()));
                            UserGroup userGroup = isRegistered ? UserGroup.loggedIn : UserGroup.guest;
                            trackEvent(new CampaignTracker(userGroup, "DetayGor"));
                        });
                        adapter.setOnOrderClickListener(device -> {
                            CampaignDeviceLeadActivity.start(this, device.getDeviceId(), device.getName());
                            UserGroup userGroup = isRegistered ? UserGroup.loggedIn : UserGroup.guest;
                            trackEvent(new CampaignTracker(userGroup, "Siparis"));
                        });
                        recyclerView.setAdapter(adapter);
                    }
                } else {
                    OimAlertDialog.builder()
                            .setMessage(campaignDeviceListResponse.getMessage())
                            .show(this);
                }
            } catch (Exception e) {
                OimAlertDialog.builder()
                        .setMessage(R.string.AlertDialog_Hata_Message)
                        .show(this);
            }
        });
    }

    /**
     * Finishes its activity on any message. The weak reference keeps a pending message from
     * holding a finished activity in memory.
     */
    static class WeakActivityHandler extends Handler {
        private WeakReference<Activity> activityRef;

        WeakActivityHandler(Activity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final Activity activity = activityRef.get();
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
