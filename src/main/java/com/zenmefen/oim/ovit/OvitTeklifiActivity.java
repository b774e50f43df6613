package com.zenmefen.oim.ovit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenmefen.oim.BaseMobileActivity;
import com.zenmefen.oim.dialog.alert.OimAlertDialog;
import com.obvevex.AveaOIM.R;

import com.zenmefen.oim.analytics.events.OvitOfferEvent;
import com.zenmefen.oim.analytics.events.SilSupurOvitEvent;
import com.zenmefen.oim.analytics.events.SilSupurOvitGoruntuleEvent;

import unnamed.ErrorMessageResolver;
import unnamed.OvitAction;
import unnamed.OvitOfferManager;
import unnamed.OvitPermissionCallback;
import unnamed.OvitPermissionRequest;
import unnamed.ProcessResult;

/**
 * Offer screen that asks the user to grant the permission. When started for result, it reports
 * through EXTRA_OVIT_STATUS whether the permission was granted during this visit.
 */
public class OvitTeklifiActivity extends BaseMobileActivity {

    public static final int REQUEST_CODE = 1111;
    public static final String EXTRA_OVIT_STATUS = "ovit-status";

    private static final String KEY_DESCRIPTION = "description";
    private static final String KEY_SUB_DESCRIPTION = "sub-description";
    private static final String KEY_POSITIVE_BTN = "positive-btn";
    private static final String KEY_NEGATIVE_BTN = "negative-btn";
    private static final String KEY_BTN_COUNT = "btn-count";
    private static final String KEY_BACKGROUND = "background";
    private static final String KEY_SUCCESS_DIALOG = "success-dialog";
    private static final String KEY_FROM_FEATURED_CAMPAIGN = "from-featured-campaign";

    private OvitOfferManager presenter;
    private boolean ovitStatusChanged = false;

    public static void start(Context context) {
        context.startActivity(new Intent(context, OvitTeklifiActivity.class));
    }

    public static void startForResult(Activity context, String description,
                                      String subDescription, String positive, String negative,
                                      int background, boolean successDialog, Boolean fromFeaturedCampaign) {
        Intent intent = new Intent(context, OvitTeklifiActivity.class);
        intent.putExtra(KEY_DESCRIPTION, description);
        intent.putExtra(KEY_SUB_DESCRIPTION, subDescription);
        intent.putExtra(KEY_POSITIVE_BTN, positive);
        intent.putExtra(KEY_NEGATIVE_BTN, negative);
        // Callers of startForResult always get the two-button layout; plain start() falls back to
        // the default of 3 in readIntentExtras, which keeps the "later" button.
        intent.putExtra(KEY_BTN_COUNT, 2);
        intent.putExtra(KEY_BACKGROUND, background);
        intent.putExtra(KEY_SUCCESS_DIALOG, successDialog);
        intent.putExtra(KEY_FROM_FEATURED_CAMPAIGN, fromFeaturedCampaign);

        context.startActivityForResult(intent, REQUEST_CODE);
    }

    private String description;
    private String subDescription;
    private String positiveText;
    private String negativeText;
    private int buttonCount;
    private int background;
    /**
     * These initial values are overwritten by readIntentExtras. A missing extra gives true for
     * successDialog but false for fromFeaturedCampaign.
     */
    private boolean successDialog = true;
    private boolean fromFeaturedCampaign = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ovit_teklifi);


        presenter = OvitOfferManager.getInstance();

        if (actionBar != null)
            actionBar.hide();

        readIntentExtras();

        TextView tvDescription = findViewById(R.id.tvOvitIzniDescription);
        TextView tvSubDescription = findViewById(R.id.tvOvitIzniSubDescription);
        TextView tvPositive = findViewById(R.id.tvOvitIzniPositive);
        TextView tvNegative = findViewById(R.id.tvOvitIzniNegative);
        TextView tvLater = findViewById(R.id.tvOvitIzniLater);

        if (description != null) tvDescription.setText(description);

        if (subDescription != null) {
            tvSubDescription.setVisibility(View.VISIBLE);
            tvSubDescription.setText(subDescription);
        }

        if (positiveText != null) tvPositive.setText(positiveText);

        if (negativeText != null) tvNegative.setText(negativeText);

        // With two buttons the "later" option is hidden and the negative button's right margin is
        // cleared so it sits flush without the missing neighbour.
        if (buttonCount == 2) {
            tvLater.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tvNegative.getLayoutParams();
            layoutParams.rightMargin = 0;
        }

        findViewById(R.id.ovit_screen_root).setBackgroundResource(background);

        tvPositive.setOnClickListener(v -> onPositiveClick());
        tvNegative.setOnClickListener(v -> onNegativeClick());
        tvLater.setOnClickListener(v -> onLaterClick());

    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the offer is tracked again each time the screen returns to the
        // foreground, not only once.
        trackEvent(new OvitOfferEvent(OvitAction.offered));

        if (fromFeaturedCampaign) {
            trackScreen("SS-OVIT Görüntüle");
            trackEvent(new SilSupurOvitGoruntuleEvent(ProcessResult.SUCCESS));
        }

    }

    private void readIntentExtras() {
        description = getIntent().getStringExtra(KEY_DESCRIPTION);
        subDescription = getIntent().getStringExtra(KEY_SUB_DESCRIPTION);
        positiveText = getIntent().getStringExtra(KEY_POSITIVE_BTN);
        negativeText = getIntent().getStringExtra(KEY_NEGATIVE_BTN);
        buttonCount = getIntent().getIntExtra(KEY_BTN_COUNT, 3);
        background = getIntent().getIntExtra(KEY_BACKGROUND, R.drawable.ovit_bg);
        successDialog = getIntent().getBooleanExtra(KEY_SUCCESS_DIALOG, true);
        fromFeaturedCampaign = getIntent().getBooleanExtra(KEY_FROM_FEATURED_CAMPAIGN, false);
    }

    private void onPositiveClick() {
        trackEvent(new OvitOfferEvent(OvitAction.accept));
        OvitPermissionRequest.send(this, new OvitPermissionCallback() {
            @Override
            public void onSuccess(String pushNotificationId) {
                if (fromFeaturedCampaign)
                    trackEvent(new SilSupurOvitEvent(ProcessResult.SUCCESS));
                // Set before any dialog, so the status reported in the result is true even if the
                // activity finishes from the dialog button.
                ovitStatusChanged = true;
                if (successDialog) {
                    // The dialog is not cancelable, so the only way out is its button, which
                    // finishes with RESULT_OK.
                    OimAlertDialog.builder().setMessage(pushNotificationId)
                            .setPositiveButton(R.string.Onayla, () -> finishWithStatus(true)).setCancelable(false).show(OvitTeklifiActivity.this);
                } else {
                    finishWithStatus(true);
                }
            }

            @Override
            public void onError(String pushNotificationId) {
                OimAlertDialog.builder().setMessage(pushNotificationId).show(OvitTeklifiActivity.this);
            }

            @Override
            public void onFailure() {
                OvitTeklifiActivity.this.checkConnectionAndShowError();
            }
        });
    }

    private void onNegativeClick() {

        if (fromFeaturedCampaign)
            trackEvent(new SilSupurOvitEvent(ProcessResult.FAIL));
        trackEvent(new OvitOfferEvent(OvitAction.reject));
        // The postpone time comes from a resolved string and is parsed with Integer.valueOf, so a
        // non-numeric value throws NumberFormatException here.
        String noShowTimeSeconds = ErrorMessageResolver.resolve(this, R.string.OVIT_DIALOG_no_show_time, "13905");
        presenter.postponeOffer(Integer.valueOf(noShowTimeSeconds));
        finishWithStatus(false);
    }

    private void onLaterClick() {
        if (fromFeaturedCampaign)
            trackEvent(new SilSupurOvitEvent(ProcessResult.FAIL));
        trackEvent(new OvitOfferEvent(OvitAction.later));
        String afterTimeSeconds = ErrorMessageResolver.resolve(this, R.string.OVIT_DIALOG_after_time, "13906");
        presenter.postponeOffer(Integer.valueOf(afterTimeSeconds));
        finishWithStatus(false);
    }

    /**
     * The result code reflects the user's choice, while the extra carries whether the permission
     * actually changed. Both are set before finish() so the caller receives them.
     */
    private void finishWithStatus(boolean status) {
        Intent data = new Intent();
        data.putExtra(EXTRA_OVIT_STATUS, ovitStatusChanged);
        if (status) {
            setResult(Activity.RESULT_OK, data);
        } else {
            setResult(Activity.RESULT_CANCELED, data);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back is handled as "later": it tracks the same events, postpones the offer and finishes
        // with RESULT_CANCELED.
        onLaterClick();
    }

}
