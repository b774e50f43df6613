/*
 * Shows the device name and sends the typed name and phone as an order for the device id from the
 * intent. sendOrder builds an HttpRequest whose callback parses the reply as a BaseModel. On
 * success it shows the message in a dialog that cannot be cancelled, and that dialog's OK button
 * sets RESULT_OK and finishes. On failure it only shows the message and keeps the form open.
 */
package com.zenmefen.oim.cihazkampanyalari;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.BaseActivity;
import com.zenmefen.oim.dialog.alert.OimAlertDialog;
import com.zenmefen.oim.models.BaseModel;

import unnamed.HttpRequest;
import unnamed.RequestParams;

/**
 * The order of a campaign device: the user leaves a name and a phone number to be called back
 * (POST BASE_URL + /device-campaigns/{deviceId}/orders). Started for result under 199: a sent order
 * finishes with RESULT_OK, which closes the detail and the list as well.
 */
public class CampaignDeviceLeadActivity extends BaseActivity {

    private static final String EXTRA_DEVICE_ID = "device_id";
    private static final String EXTRA_DEVICE_NAME = "device_name";

    public static void start(Activity context, String deviceId, String deviceName) {
        Intent intent = new Intent(context, CampaignDeviceLeadActivity.class);
        intent.putExtra(EXTRA_DEVICE_ID, deviceId);
        intent.putExtra(EXTRA_DEVICE_NAME, deviceName);
        // startActivityForResult needs an Activity, so the context parameter is typed as one.
        context.startActivityForResult(intent, 199);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(getString(R.string.CIHAZ_KAMPANYALARI_order));
        setContentView(R.layout.activity_device_campaign_lead);
        ((TextView) findViewById(R.id.tvDeviceName)).setText(getIntent().getStringExtra(EXTRA_DEVICE_NAME));
        findViewById(R.id.bLeadSend).setOnClickListener(v -> sendOrder());
    }

    private void sendOrder() {
        // Both fields are trimmed and sent as they are, even when empty.
        String name = ((EditText) findViewById(R.id.etLeadName)).getText().toString().trim();
        String phone = ((EditText) findViewById(R.id.etLeadPhone)).getText().toString().trim();
        HttpRequest request = new HttpRequest(this, response -> {
            // A null response leaves answer null, and the callback then returns without showing
            // any message.
            BaseModel answer = response == null ? null : new Gson().fromJson(response, BaseModel.class);
            if (answer == null) {
                return;
            }
            if (answer.isSuccessFull()) {
                // Because the dialog cannot be cancelled, the result is set only through its OK
                // button.
                OimAlertDialog.builder().setMessage(answer.getMessage()).setCancelable(false)
                        .setPositiveButton(R.string.AlertDialog_OKButton, () -> {
                            setResult(RESULT_OK);
                            finish();
                        }).show(this);
            } else {
                OimAlertDialog.builder().setMessage(answer.getMessage()).show(this);
            }
        });
        request.setUrl(RequestParams.BASE_URL + "/device-campaigns/" + getIntent().getStringExtra(EXTRA_DEVICE_ID) + "/orders");
        request.setMethod(HttpRequest.Method.POST);
        request.setParams(new RequestParams().add("name", name).add("phone", phone));
        request.execute();
    }
}
