package com.zenmefen.oim.campaign.tenure;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Telephony;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmefen.oim.AveaOIMApplication;
import com.zenmefen.oim.BaseActivity;
import com.zenmefen.oim.dialog.alert.OimAlertDialog;
import com.zenmefen.oim.models.CustomerGroupTypes;
import com.zenmefen.oim.models.TenureCampaignDetail;
import com.zenmefen.oim.models.User;
import com.obvevex.AveaOIM.R;

import unnamed.DeeplinkHelper;
import unnamed.TenureCampaignLoader;
import unnamed.TenureConfirmation;
import unnamed.TenureConfirmationListener;

/**
 * Shows the tenure campaign detail and activates it either by SMS or through the loader with an
 * optional confirmation step.
 */
public class MobilTenureDisplayActivity extends BaseActivity {
    private LinearLayout tenureLayout;
    private TextView titleText;
    private TextView mottoText;
    private TextView detailTitleText;
    private TextView detailText;
    private Button activateButton;
    private Button liraButton;
    private ImageView tenureImage;
    private Context context = this;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle(getString(R.string.AVEA_tenure_campaign_page_title));
        setContentView(R.layout.mobil_activity_tenure_display);


        tenureLayout = (LinearLayout)findViewById(R.id.llTenureCampaign);
        titleText = (TextView)findViewById(R.id.tvTenureCampaignTitle);
        mottoText = (TextView)findViewById(R.id.tvTenureCampaignMotto);
        detailTitleText = (TextView)findViewById(R.id.tvTenureCampaignDetailTitle);
        detailText = (TextView)findViewById(R.id.tvTenureCampaignDetailContent);
        activateButton = (Button)findViewById(R.id.bTenureActivate);
        liraButton = (Button)findViewById(R.id.bTenureLiraYukle);
        tenureImage = (ImageView)findViewById(R.id.tenure_campaign_image);
        // The content layout only becomes visible after a successful load; on error or failure it
        // is hidden and the result dialog goes back.
        TenureCampaignLoader.load(this, new TenureCampaignLoader.Callback() {
            @Override
            public void onLoaded(TenureCampaignDetail detail) {
                titleText.setText(detail.getDetailTitle());
                mottoText.setText(detail.getDetailMainText());
                detailTitleText.setText(detail.getDetailTextTitle());
                detailText.setText(detail.getDetailText());
                String buttonName = detail.getDetailButtonText();
                // A button with empty text from the detail is hidden, so it cannot be tapped.
                if(TextUtils.isEmpty(buttonName)){
                    activateButton.setVisibility(View.GONE);
                }else{
                    activateButton.setVisibility(View.VISIBLE);
                    activateButton.setText(buttonName);
                }

                String buttonLiraName = detail.getDetailLiraText();
                if(TextUtils.isEmpty(buttonLiraName)){
                    liraButton.setVisibility(View.GONE);
                }else{
                    liraButton.setVisibility(View.VISIBLE);
                    liraButton.setText(buttonLiraName);
                }
                // Every customer group other than BIREYSEL gets the corporate image.
                if(User.getInstance().getCustomerBean().getCustomerGroup() != CustomerGroupTypes.BIREYSEL.getValue())
                    tenureImage.setImageResource(R.drawable.tenure_detail_image_corporate);
                liraButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DeeplinkHelper.open(context, DeeplinkHelper.build("/mobil/lira_yukle"));
                    }
                });
                activateButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The first attempt goes without confirmation; the loader may ask for it
                        // through onConfirmRequired.
                        activate(false);
                    }
                });
                showContent();
            }

            @Override
            public void onError(String message) {
                hideContent();
                showResult(message, false);
            }

            @Override
            public void onFailure() {
                hideContent();
                showResult(getString(R.string.AlertDialog_Hata_Message), false);
            }
        });
    }

    private void activate(boolean confirm){
        int customerGroup = User.getInstance().getCustomerBean().getCustomerGroup();
        // Corporate and SME customers activate the campaign by SMS
        if(customerGroup == CustomerGroupTypes.KURUMSAL.getValue() || customerGroup == CustomerGroupTypes.SME.getValue()){
            // KURUMSAL and SME customers bypass the loader's activation and the confirmation flow.
            sendYillarSms();
        }else{
            TenureCampaignLoader.activate(context,  confirm, new TenureCampaignLoader.ActivateCallback() {
                @Override
                public void onSuccess(String message) {
                    showResult(message, true);
                }

                @Override
                public void onMessage(String message) {
                    OimAlertDialog.builder().setMessage(message).show(MobilTenureDisplayActivity.this);
                }

                @Override
                public void onCancel() {
                    handleRequestCancelled();
                }

                @Override
                public void onConfirmRequired(String message) {
                    OimAlertDialog.builder().setMessage(message)
                        .setPositiveButton(R.string.onayla, MobilTenureDisplayActivity.this::startConfirmation)
                        .setNegativeButton(R.string.vazgec, null)
                        .setCancelable(false).show(MobilTenureDisplayActivity.this);
                }
            });
        }
    }

    private void sendYillarSms() {
        TenureCampaignLoader.track(context);
        // The number and the text are set in several extras because SMS apps read different keys.
        final Uri uri = Uri.parse("smsto:5555");
        final Intent intent = new Intent();
        intent.setData(uri);
        intent.putExtra(Intent.EXTRA_TEXT, "YILLAR");
        intent.putExtra("sms_body", "YILLAR");
        intent.putExtra("address", "5555");
        // From API 19 the default SMS app is targeted with ACTION_SENDTO; when none is set, the
        // system chooses the app.
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            intent.setAction(Intent.ACTION_SENDTO);
            String defaultSmsPackageName = Telephony.Sms.getDefaultSmsPackage(context);
            if (defaultSmsPackageName != null) {
                intent.setPackage(defaultSmsPackageName);
            }
        } else {
            intent.setAction(Intent.ACTION_VIEW);
            // Before API 19 the SMS compose screen is reached through ACTION_VIEW with this MIME
            // type.
            intent.setType("vnd.android-dir/mms-sms");
        }
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void showResult(String result, boolean success) {
        if(success){
            // Only a successful activation marks the application for a refresh.
            AveaOIMApplication.getInstance().setRefreshNeeded(true);
        }

        // Closing the result dialog runs back navigation, so this screen closes after every
        // result.
        OimAlertDialog.builder().setMessage(result).setPositiveAction(null, MobilTenureDisplayActivity.this::onBackPressed)
                .show(MobilTenureDisplayActivity.this);
    }
    public void startConfirmation() {
        TenureConfirmation.start(context, new TenureConfirmationListener() {
            @Override
            public void onConfirmed(String confirmCode) { activate(true); }
            @Override
            public void onMessage(String message) {
                OimAlertDialog.builder().setMessage(message)
                    .show(MobilTenureDisplayActivity.this);
            }
            @Override
            public void onCancelled() { handleRequestCancelled(); }
        });
    }

    private void showContent(){
        tenureLayout.setVisibility(View.VISIBLE);
    }

    private void hideContent(){
        // INVISIBLE keeps the layout's space while hiding its contents.
        tenureLayout.setVisibility(View.INVISIBLE);
    }

}
