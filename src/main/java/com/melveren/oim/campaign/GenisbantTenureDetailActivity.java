package com.melveren.oim.campaign;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.obvevex.AveaOIM.R;
import com.melveren.oim.BaseActivity;

import unnamed.TenureCampaignInfo;

/**
 * Detail page for a tenure campaign; all text comes from intent extras, and the button opens an
 * SMS composer with a fixed number and body.
 */
public class GenisbantTenureDetailActivity extends BaseActivity {
    private final String smsNumber = "5555";
    private final String smsBody = "SAMPLEKEYWORD";
    private static final String KEY_TITLE = "t";
    private static final String KEY_MOTTO = "d";
    private static final String KEY_DETAIL_CONTENT = "de";
    private static final String KEY_BUTTON_TEXT = "b";
    private static final String KEY_DETAIL_TITLE = "dt";

    /**
     * The keys are short and private, so only start() can build a valid intent; any missing extra
     * reads back as null and shows an empty view.
     */
    public static void start(Context context, TenureCampaignInfo specialForMeItemEntity) {
        Intent intent = new Intent(context, GenisbantTenureDetailActivity.class);
        intent.putExtra(KEY_TITLE, specialForMeItemEntity.getTitle());
        intent.putExtra(KEY_MOTTO, specialForMeItemEntity.getMotto());
        intent.putExtra(KEY_DETAIL_CONTENT, specialForMeItemEntity.getDetailContent());
        intent.putExtra(KEY_BUTTON_TEXT, specialForMeItemEntity.getButtonText());
        intent.putExtra(KEY_DETAIL_TITLE, specialForMeItemEntity.getDetailTitle());

        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.genisbant_activity_tenure_detail);
        // Runs before the extras are read; the text views filled below do not depend on it.
        setupTenureDetails();
        setupToolbar();
        String title = getIntent().getStringExtra(KEY_TITLE);
        String motto = getIntent().getStringExtra(KEY_MOTTO);
        String detailContent = getIntent().getStringExtra(KEY_DETAIL_CONTENT);
        String buttonText = getIntent().getStringExtra(KEY_BUTTON_TEXT);
        String detailTitle = getIntent().getStringExtra(KEY_DETAIL_TITLE);

        TextView tvTenureCampaignTitle = findViewById(R.id.tvTenureCampaignTitle);
        tvTenureCampaignTitle.setText(title);
        TextView tvTenureCampaignMotto = findViewById(R.id.tvTenureCampaignMotto);
        tvTenureCampaignMotto.setText(motto);
        TextView tvTenureCampaignDetailTitle = findViewById(R.id.tvTenureCampaignDetailTitle);
        tvTenureCampaignDetailTitle.setText(detailTitle);
        TextView tvTenureCampaignDetailContent = findViewById(R.id.tvTenureCampaignDetailContent);
        tvTenureCampaignDetailContent.setText(detailContent);

        Button bCampaignActivate = findViewById(R.id.bTenureActivate);
        bCampaignActivate.setText(buttonText);
        bCampaignActivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // startActivity throws when no app handles smsto:, which is caught and turned into
                // a generic error message instead of a crash.
                try {
                    Uri smsUri = Uri.parse("smsto:" + smsNumber);
                    Intent smsIntent = new Intent(Intent.ACTION_SENDTO, smsUri);
                    smsIntent.putExtra("sms_body", smsBody);
                    startActivity(smsIntent);
                } catch (Exception ex) {
                    showError(getString(R.string.errormessage));
                }
            }
        });
    }

    /**
     * The custom back icon is tinted to the title color. Every failure while setting it up is
     * swallowed, so the screen may show without a working back button.
     */
    @SuppressWarnings("boxing")
    private void setupToolbar() {
        final Toolbar toolbar = findViewById(R.id.toolbar);
        if (null != toolbar) {
            // Cleared so the action bar shows no default title over the layout's own views.
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            if (null != getSupportActionBar()) {
                try {
                    final ImageView ivBack = findViewById(R.id.ivToolbarBackButton);
                    final Drawable d = getResources().getDrawable(com.obsalio.R.drawable.abc_ic_ab_back_material);
                    d.setColorFilter(getResources().getColor(R.color.navbar_title), PorterDuff.Mode.SRC_ATOP);
                    ivBack.setImageDrawable(d);
                    ivBack.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            onBackPressed();
                        }
                    });
                } catch (final Throwable e) {
                }
            }
        }
    }
}
