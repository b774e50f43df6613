package com.zenmefen.oim.ovit;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmefen.oim.BaseMobileActivity;
import com.zenmefen.oim.dialog.alert.OimAlertDialog;
import com.zenmefen.oim.webpage.WebViewActivity;
import com.obvevex.AveaOIM.R;

import unnamed.OvitPermissionCallback;
import unnamed.OvitPermissionEvent;
import unnamed.OvitPermissionRequest;
import unnamed.OvitPermissionState;
import unnamed.ProcessResult;

/**
 * Screen that shows whether the sharing permission is granted and, when it is not, lets the user
 * request it.
 */
public class OvitPermissionActivity extends BaseMobileActivity {

    private LinearLayout mainLayout;
    private TextView statusText;
    private ImageButton settingsButton;
    private TextView descriptionText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbarTitle(getString(R.string.AYARLAR_paylasim_izinleri));
        setContentView(R.layout.activity_ovit_permission);

        bindViews();
        // Views must be bound before this call, since updateUi writes to all of them.
        updateUi();
    }

    private void bindViews() {
        mainLayout = findViewById(R.id.llMainLayout);
        descriptionText = findViewById(R.id.tvDescription);
        statusText = findViewById(R.id.tvHasOvitPermission);
        settingsButton = findViewById(R.id.ibtn_settings_status);

        View link = findViewById(R.id.tvOvitIzniDetailsLink);
        link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.start(
                        OvitPermissionActivity.this,
                        getString(R.string.btnGeriText),
                        "https://www.operator.example/destek/sayfalar/gizlilik-ve-guvenlik.aspx"
                );
            }
        });
    }

    private void updateUi() {
        // The layout stays hidden until one of the two states is chosen, so a half-filled screen
        // is never shown.
        mainLayout.setVisibility(View.GONE);

        boolean activated = OvitPermissionState.getInstance().hasPermission();
        if (activated) {
            showActiveState();
        } else {
            showInactiveState();
        }
    }

    private void showActiveState() {
        mainLayout.setVisibility(View.VISIBLE);
        descriptionText.setText(getString(R.string.OVIT_IZINLER_active_description));

        // The listener is dropped as well as hiding the button, so a stale request handler from
        // the inactive state cannot fire.
        settingsButton.setOnClickListener(null); // no action
        settingsButton.setVisibility(View.GONE);

        statusText.setVisibility(View.VISIBLE);
    }

    private void showInactiveState() {
        mainLayout.setVisibility(View.VISIBLE);
        descriptionText.setText(getString(R.string.OVIT_IZINLER_deactive_description));

        settingsButton.setVisibility(View.VISIBLE);
        // Tapping starts the request; the screen only switches to the active state on success.
        settingsButton.setOnClickListener(v -> requestOvitPermission());

        statusText.setVisibility(View.GONE);
    }

    /**
     * Each outcome is tracked. Only onSuccess switches the screen to the active state; onError
     * shows the returned message and leaves the request button in place; onFailure is passed to
     * the shared failure handling.
     */
    private void requestOvitPermission() {
        OvitPermissionRequest.send(OvitPermissionActivity.this, new OvitPermissionCallback() {
            @Override
            public void onSuccess(String pushNotificationId) {
                OvitPermissionActivity.this.trackEvent(new OvitPermissionEvent(ProcessResult.SUCCESS));

                OimAlertDialog.builder().setMessage(pushNotificationId).show(OvitPermissionActivity.this);

                showActiveState();
            }

            @Override
            public void onError(String pushNotificationId) {
                OvitPermissionActivity.this.trackEvent(new OvitPermissionEvent(ProcessResult.FAIL));

                OimAlertDialog.builder().setMessage(pushNotificationId).show(OvitPermissionActivity.this);
            }

            @Override
            public void onFailure() {
                OvitPermissionActivity.this.trackEvent(new OvitPermissionEvent(ProcessResult.FAIL));

                OvitPermissionActivity.this.checkConnectionAndShowError();
            }
        });
    }
}
