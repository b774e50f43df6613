package com.zenmefen.oim.ayarlar;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenmefen.oim.BaseMobileActivity;
import com.zenmefen.oim.models.WhoCalledPlusSubscriptionType;
import com.zenmefen.oim.more.network_services.caller_id_plus.CallerIdPlusActivity;
import com.obvevex.AveaOIM.R;

import unnamed.DialogHelper;
import unnamed.SubscriptionView;
import unnamed.MessageUtils;
import unnamed.SubscriptionClient;

/**
 * Settings screen for the ArayaniBil Plus subscription. The status, info and button views start
 * hidden and are shown only once a subscription type is known, either passed in the launch intent
 * or fetched from the server.
 */
public class ArayaniBilPlusAyarlariActivity extends BaseMobileActivity implements SubscriptionView
{
    /**
     * Held so the anonymous listeners and handlers below can reach the activity without qualifying
     * it with the outer class name.
     */
    public final Context context = this;
    public TextView statusText;
    public TextView infoText;
    public TextView activeButton;
    public FrameLayout activeButtonLayout;
    public TextView passiveButton;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setScreenTitle(getString(R.string.avea_servisleri_arayani_bil_plus));
        setContentView(R.layout.activity_arayani_bil_plus_ayarlari);

        // Every view is hidden here so nothing shows before applySubscriptionType has chosen which
        // buttons fit the current subscription.
        statusText = (TextView) findViewById(R.id.text_view_arayani_bil_status);
        statusText.setVisibility(View.GONE);
        infoText = (TextView) findViewById(R.id.text_view_info_of_page);
        infoText.setVisibility(View.GONE);
        activeButtonLayout = (FrameLayout) findViewById(R.id.layout_arayani_bil_plus_aktif_button);
        activeButtonLayout.setVisibility(View.GONE);
        activeButton = (TextView) findViewById(R.id.text_view_aktif_button);
        passiveButton = (TextView) findViewById(R.id.text_view_pasif_button);
        passiveButton.setVisibility(View.GONE);
    }

    /**
     * The type goes under the "data" extra, which onResume reads back. Passing null makes the
     * screen query the server instead.
     */
    public static void launch(Context context, WhoCalledPlusSubscriptionType type)
    {
        Intent intent = new Intent(context, ArayaniBilPlusAyarlariActivity.class);
        intent.putExtra("data", type);
        context.startActivity(intent);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // This runs on every resume, not only on first creation. With no type in the intent, each
        // return to the screen sends a new QUERY request.
        WhoCalledPlusSubscriptionType subscriptionType = (WhoCalledPlusSubscriptionType) getIntent().getSerializableExtra("data");
        if (subscriptionType == null)
        {
            // The QUERY action carries no extra argument, so null is passed as the last parameter.
            SubscriptionClient.request(context, new SubscriptionClient.Listener()
            {
                @Override
                public void onSuccess(WhoCalledPlusSubscriptionType type, String message)
                {
                    applySubscriptionType(type);
                }

                @Override
                public void onSessionFinished(String message)
                {
                    handleSessionFinished(message);
                }

                @Override
                public void onError(String message)
                {
                    DialogHelper.showMessage(context, message);
                }

                @Override
                public void onFailure()
                {
                    showGenericError();
                }
            }, SubscriptionClient.Action.QUERY, null);
        }
        else
        {
            applySubscriptionType(subscriptionType);
        }
    }

    /**
     * Shows the info text and status line, then sets up the buttons for the given type. A null
     * type leaves the info and status views visible with no status text set and the buttons
     * unchanged.
     */
    public final void applySubscriptionType(WhoCalledPlusSubscriptionType subscriptionType)
    {
        infoText.setVisibility(View.VISIBLE);
        infoText.setText(MessageUtils.getMessage(context, R.string.ARAYANI_BIL_PLUS_arayani_bil_plus_ayarlar_info, "130005"));
        statusText.setVisibility(View.VISIBLE);

        if (subscriptionType != null)
        {
            // Each branch sets the visibility of both buttons itself. A later call can therefore
            // switch the screen from one state to another without stale buttons staying visible.
            switch (subscriptionType)
            {
                case NO_SUBSCRIPTION:
                    showNoSubscription();
                    break;

                case FREE_SUBSCRIPTION:
                    showFreeSubscription();
                    break;

                case MONTHLY_SUBSCRIPTION:
                    showMonthlySubscription();
                    break;

                case SIX_MONTHLY_SUBSCRIPTION:
                    showSixMonthlySubscription();
                    break;
            }
        }
    }

    /**
     * Builds the "no subscription" status and offers a single subscribe button that opens the
     * monthly tab.
     */
    public void showNoSubscription()
    {
        String kisiliOneCiktir = MessageUtils.getMessage(context, R.string.ARAYANI_BIL_PLUS_arayani_bil_plus_aylik_abonelik_yok, "130004");
        String kisiliOneCiktirStatus = getString(R.string.ARAYANI_BIL_PLUS_arayani_bil_plus_ayarlar_info_durum, kisiliOneCiktir);
        SpannableString unselectedStatusText = new SpannableString(kisiliOneCiktirStatus);
        // Bolds only the first 6 characters of the formatted status string. This assumes the durum
        // format string starts with a 6-character label. A shorter localized string would make
        // setSpan throw IndexOutOfBoundsException.
        unselectedStatusText.setSpan(new StyleSpan(Typeface.BOLD), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        statusText.setText(unselectedStatusText);

        activeButton.setVisibility(View.VISIBLE);
        activeButton.setText(getString(R.string.ARAYANI_BIL_PLUS_abone_ol));
        activeButtonLayout.setVisibility(View.VISIBLE);
        // The listener is replaced, not added, each time this state is shown, so repeated
        // refreshes never stack click handlers.
        activeButtonLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                startActivity(new Intent(context, CallerIdPlusActivity.class).putExtra("page", CallerIdPlusActivity.TAB_MONTHLY));
            }
        });
        passiveButton.setVisibility(View.GONE);
    }

    /**
     * A free subscription has no upgrade or cancel action, so both buttons are hidden and only the
     * status text changes.
     */
    public void showFreeSubscription()
    {
        String surpriseMessage =
            MessageUtils.getMessage(context, R.string.ARAYANI_BIL_PLUS_arayani_bil_plus_free_ayarlar_aktif, "130013");
        String kisiliOneCiktirStatus = getString(R.string.ARAYANI_BIL_PLUS_arayani_bil_plus_ayarlar_info_durum, surpriseMessage);
        SpannableString unselectedStatusText = new SpannableString(kisiliOneCiktirStatus);
        unselectedStatusText.setSpan(new StyleSpan(Typeface.BOLD), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        statusText.setText(unselectedStatusText);

        activeButtonLayout.setVisibility(View.GONE);
        passiveButton.setVisibility(View.GONE);
    }

    /**
     * A monthly subscriber gets two actions: an upgrade to six months through the active button,
     * and cancellation through the passive button.
     */
    public void showMonthlySubscription()
    {
        String surpriseMessage =
            MessageUtils.getMessage(context, R.string.ARAYANI_BIL_PLUS_arayani_bil_plus_aylik_ayarlar_aktif, "130007");
        String kisiliOneCiktirStatus = getString(R.string.ARAYANI_BIL_PLUS_arayani_bil_plus_ayarlar_info_durum, surpriseMessage);
        SpannableString unselectedStatusText = new SpannableString(kisiliOneCiktirStatus);
        unselectedStatusText.setSpan(new StyleSpan(Typeface.BOLD), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        statusText.setText(unselectedStatusText);

        activeButton.setVisibility(View.VISIBLE);
        activeButton.setText(getString(R.string.ARAYANI_BIL_PLUS_ayarlar_6_aylik_yukselt));
        activeButtonLayout.setVisibility(View.VISIBLE);
        activeButtonLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                startActivity(new Intent(context, CallerIdPlusActivity.class).putExtra("page", CallerIdPlusActivity.TAB_SIX_MONTHLY));
            }
        });
        passiveButton.setVisibility(View.VISIBLE);
        passiveButton.setText(getString(R.string.ARAYANI_BIL_PLUS_ayarlar_aylik_iptal_et));
        passiveButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                String confirmMessage =
                    MessageUtils.getMessage(context, R.string.ARAYANI_BIL_PLUS_arayani_bil_plus_aylik_iptal_et, "130008");
                // The handler runs only when the dialog posts a message back, taken here as the
                // confirm choice. Null is passed for the cancel handler, so dismissing does
                // nothing.
                DialogHelper.showConfirm(context, null, confirmMessage, false, "Tamam", "İptal", new Handler()
                {
                    @Override
                    public void handleMessage(Message msg)
                    {
                        super.handleMessage(msg);
                        deactivate(WhoCalledPlusSubscriptionType.MONTHLY_SUBSCRIPTION);
                    }
                }, null);
            }
        });
    }

    /**
     * A six-monthly subscriber cannot upgrade further, so only the cancel button is shown.
     */
    public void showSixMonthlySubscription()
    {
        String surpriseMessage =
            MessageUtils.getMessage(context, R.string.ARAYANI_BIL_PLUS_arayani_bil_plus_6_aylik_ayarlar_aktif, "130010");
        String kisiliOneCiktirStatus = getString(R.string.ARAYANI_BIL_PLUS_arayani_bil_plus_ayarlar_info_durum, surpriseMessage);
        SpannableString unselectedStatusText = new SpannableString(kisiliOneCiktirStatus);
        unselectedStatusText.setSpan(new StyleSpan(Typeface.BOLD), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        statusText.setText(unselectedStatusText);

        activeButtonLayout.setVisibility(View.GONE);
        passiveButton.setVisibility(View.VISIBLE);
        passiveButton.setText(getString(R.string.ARAYANI_BIL_PLUS_ayarlar_6_aylik_iptal_et));
        passiveButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Uses the same confirmation text key and code as the monthly cancel dialog.
                String confirmMessage =
                    MessageUtils.getMessage(context, R.string.ARAYANI_BIL_PLUS_arayani_bil_plus_aylik_iptal_et, "130008");
                DialogHelper.showConfirm(context, null, confirmMessage, false, "Tamam", "İptal", new Handler()
                {
                    @Override
                    public void handleMessage(Message msg)
                    {
                        super.handleMessage(msg);
                        deactivate(WhoCalledPlusSubscriptionType.SIX_MONTHLY_SUBSCRIPTION);
                    }
                }, null);
            }
        });
    }

    /**
     * Sends DEACTIVATE with the enum constant name as the argument. The screen is redrawn only
     * after the user dismisses the result dialog.
     */
    public final void deactivate(final WhoCalledPlusSubscriptionType type)
    {
        SubscriptionClient.request(context, new SubscriptionClient.Listener()
        {
            @Override
            public void onSuccess(WhoCalledPlusSubscriptionType type, String message)
            {
                DialogHelper.showDialog(context, null, message, true, null, new Handler()
                {
                    @Override
                    public void handleMessage(Message msg)
                    {
                        super.handleMessage(msg);
                        // This type is the onSuccess parameter returned by the server, which
                        // shadows the method argument. The screen therefore reflects the state the
                        // server reports after cancelling.
                        applySubscriptionType(type);
                    }
                });
            }

            @Override
            public void onSessionFinished(String message)
            {
                handleSessionFinished(message);
            }

            @Override
            public void onError(String message)
            {
                DialogHelper.showMessage(context, message);
            }

            @Override
            public void onFailure()
            {
                showGenericError();
            }
        }, SubscriptionClient.Action.DEACTIVATE, type.name());
    }
}
