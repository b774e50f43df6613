package com.tt.ohm.bitek;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import com.zenmefen.oim.view.AutoResizeTextView;
import com.crashlytics.android.Crashlytics;
import com.obvevex.AveaOIM.R;
import com.tt.ohm.utils.EditTextWithDeleteButton;

import java.util.List;

import org.json.JSONObject;

import unnamed.OfferAction;
import unnamed.BitekHelper;
import unnamed.BitekPayload;
import unnamed.OfferTypes;
import unnamed.DialogUtils;
import unnamed.FontProvider;
import unnamed.InputValidator;
import unnamed.ResponseCallback;

/**
 * Shows one campaign item from the payload, picks the layout by item type and sends the chosen
 * answer to the server.
 */
public class BitekDisplayFragment extends Fragment {
    /**
     * Kampanya
     */
    public BitekPayload data;

    public String campaignId;
    public String answer;
    public int campaignType;
    public String successMessage;
    public String errorMessage;
    public String infoTitle;
    public String infoContent;
    public String commitmentTitle;
    public String commitmentContent;

    /**
     * UI Elements
     */
    public EditTextWithDeleteButton emailField;
    public CheckBox agreementCheckBox;

    /**
     * Activity reference
     */
    public Activity activity;

    /**
     * The activity is kept here because the click spans, image callbacks and the response handler
     * all reach the host through it.
     */
    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            data = getArguments().getParcelable("data");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.bitekkampanya_yeni, container, false);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            BitekPayload.Messages messageList = null;
            // A null or empty item list counts as nothing to show.
            if (data.messages != null && data.messages.items != null && !data.messages.items.isEmpty()) {
                messageList = data.messages;
            }
            //if bitek message is empty close the screen
            if (messageList == null) {
                // When messages are missing the host is closed before any view is bound.
                activity.finish();
                return;
            }
            //set item content
            final BitekPayload.Item item = BitekHelper.selectItem(messageList);
            if (item == null) {
                if (activity != null) {
                    activity.finish();
                }
                return;
            }

            String text = item.text;
            campaignId = String.valueOf(item.id);
            campaignType = item.type;
            if (campaignType == OfferTypes.EFATURA.getOfferTypeId()) {
                // The result is discarded, but this still throws when an e-invoice item has no
                // products, and the catch below then finishes the activity.
                String.valueOf(item.products.get(0).code);
            }
            //messages
            infoTitle = item.infoTitle;
            infoContent = item.infoContent;
            commitmentTitle = item.commitmentTitle;
            commitmentContent = item.commitmentContent;
            successMessage = item.successMessage;
            errorMessage = item.errorMessage;

            //load image
            ImageView ivBitekImage = view.findViewById(R.id.ivBitekImage);
            loadImage(ivBitekImage);

            //text sizes
            final float minTextSizeSp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, activity.getResources().getDisplayMetrics());
            final float lineSpacingDp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, activity.getResources().getDisplayMetrics());
            //set buttons
            final TextView tvBitekPositiveButton = view.findViewById(R.id.tvBitekPositiveButton);
            final TextView tvBitekNegativeButton = view.findViewById(R.id.tvBitekNegativeButton);
            final TextView tvBitekLaterButton = view.findViewById(R.id.tvBitekLaterButton);

            final RelativeLayout eFaturaLayout = view.findViewById(R.id.eFaturaLayout);
            final RelativeLayout tarifeLayout = view.findViewById(R.id.tarifeLayout);
            final RelativeLayout kampanyaLayout = view.findViewById(R.id.kampanyaLayout);
            final RelativeLayout ovitLayout = view.findViewById(R.id.ovitLayout);
            emailField = view.findViewById(R.id.edit_text_bitek_e_posta);
            emailField.setTypeface(FontProvider.getFont(0));

            // The one builder is shared; only one branch below shows it, so no span is applied
            // twice.
            final SpannableStringBuilder builder = new SpannableStringBuilder(text);
            applyLink(item, builder);
            //fatura
            if (campaignType == OfferTypes.EFATURA.getOfferTypeId()) {
                eFaturaLayout.setVisibility(View.VISIBLE);
                tarifeLayout.setVisibility(View.GONE);
                kampanyaLayout.setVisibility(View.GONE);
                ovitLayout.setVisibility(View.GONE);

                final AutoResizeTextView tvBitekEFaturaDescription = view.findViewById(R.id.tvBitekEFaturaDescription);
                tvBitekEFaturaDescription.setMinTextSize(minTextSizeSp);
                tvBitekEFaturaDescription.setLineSpacing(lineSpacingDp, 1.0f);
                tvBitekEFaturaDescription.setText(builder);
                tvBitekEFaturaDescription.setMovementMethod(LinkMovementMethod.getInstance());
                tvBitekEFaturaDescription.setTypeface(FontProvider.getFont(1));
                final View bitekEFaturaKampanyaVeTaahutnameInclude = view.findViewById(R.id.checkbox_with_textview_fatura);
                // This also assigns agreementCheckBox, so validate must not run until one
                // setupAgreement call has been made.
                setupAgreement(bitekEFaturaKampanyaVeTaahutnameInclude);

                //kampanya
            } else if (campaignType == OfferTypes.KAMPANYA.getOfferTypeId() || campaignType == OfferTypes.PCOM_KAMPANYA.getOfferTypeId()) {
                eFaturaLayout.setVisibility(View.GONE);
                tarifeLayout.setVisibility(View.GONE);
                kampanyaLayout.setVisibility(View.VISIBLE);
                ovitLayout.setVisibility(View.GONE);
                final AutoResizeTextView tvBitekKampanyaDescription = view.findViewById(R.id.tvBitekKampanyaDescription);
                tvBitekKampanyaDescription.setMinTextSize(minTextSizeSp);
                tvBitekKampanyaDescription.setLineSpacing(lineSpacingDp, 1.0f);
                tvBitekKampanyaDescription.setText(builder);
                tvBitekKampanyaDescription.setMovementMethod(LinkMovementMethod.getInstance());
                tvBitekKampanyaDescription.setTypeface(FontProvider.getFont(1));

                final View bitekEFaturaKampanyaVeTaahutnameInclude = view.findViewById(R.id.checkbox_with_textview_kampanya);
                setupAgreement(bitekEFaturaKampanyaVeTaahutnameInclude);

                //tariffe
            } else if (campaignType == OfferTypes.TARIFE.getOfferTypeId() || campaignType == OfferTypes.PCOM_TARIFE.getOfferTypeId()) {
                eFaturaLayout.setVisibility(View.GONE);
                tarifeLayout.setVisibility(View.VISIBLE);
                kampanyaLayout.setVisibility(View.GONE);
                ovitLayout.setVisibility(View.GONE);
                final AutoResizeTextView tvBitekTarifeDescription = view.findViewById(R.id.tvBitekTarifeDescription);
                tvBitekTarifeDescription.setMinTextSize(minTextSizeSp);
                tvBitekTarifeDescription.setLineSpacing(lineSpacingDp, 1.0f);
                tvBitekTarifeDescription.setText(builder);
                tvBitekTarifeDescription.setMovementMethod(LinkMovementMethod.getInstance());
                tvBitekTarifeDescription.setTypeface(FontProvider.getFont(1));

                final View bitekEFaturaKampanyaVeTaahutnameInclude = view.findViewById(R.id.checkbox_with_textview_tarife);
                setupAgreement(bitekEFaturaKampanyaVeTaahutnameInclude);

                //ovit
            } else {
                eFaturaLayout.setVisibility(View.GONE);
                tarifeLayout.setVisibility(View.GONE);
                kampanyaLayout.setVisibility(View.GONE);
                ovitLayout.setVisibility(View.VISIBLE);

                final AutoResizeTextView tvBitekOvitDescription = view.findViewById(R.id.tvBitekOvitDescription);
                tvBitekOvitDescription.setMinTextSize(minTextSizeSp);
                tvBitekOvitDescription.setLineSpacing(lineSpacingDp, 1.0f);
                tvBitekOvitDescription.setText(builder);
                tvBitekOvitDescription.setMovementMethod(LinkMovementMethod.getInstance());
                tvBitekOvitDescription.setTypeface(FontProvider.getFont(1));

                final View bitekOvitKampanyaVeTaahutnameInclude = view.findViewById(R.id.checkbox_with_textview_ovit);
                setupAgreement(bitekOvitKampanyaVeTaahutnameInclude);
            }
            //seçimler
            final List<BitekPayload.Action> actionList = item.actions;
            if (actionList != null && !actionList.isEmpty()) {
                for (BitekPayload.Action action : actionList) {
                    if (action.code == OfferAction.KABUL.getActionCode()) {
                        tvBitekPositiveButton.setTag(OfferAction.KABUL);
                    } else if (action.code == OfferAction.ONAY_VERIYORUM.getActionCode()) {
                        tvBitekPositiveButton.setTag(OfferAction.ONAY_VERIYORUM);
                    } else if (action.code == OfferAction.ILGILENMIYORUM.getActionCode()) {
                        tvBitekNegativeButton.setTag(OfferAction.ILGILENMIYORUM);
                    } else if (action.code == OfferAction.ONAY_VERMIYORUM.getActionCode()) {
                        tvBitekNegativeButton.setTag(OfferAction.ONAY_VERMIYORUM);
                    } else if (action.code == OfferAction.SONRA_HATIRLAT.getActionCode()) {
                        tvBitekLaterButton.setTag(OfferAction.SONRA_HATIRLAT);
                    }
                }
            }
            //click listeners
            tvBitekPositiveButton.setOnClickListener(clicked ->
                    //validate any invalid input
                    {
                        // Only e-invoice items check the email field; every type checks the
                        // agreement box.
                        if (validate((OfferAction) tvBitekPositiveButton.getTag(), campaignType == OfferTypes.EFATURA.getOfferTypeId())) {
                            confirm((OfferAction) tvBitekPositiveButton.getTag(), emailField.getText());
                        }
                    }
            );
            // Negative and later answers skip validation and confirmation and send an empty value.
            tvBitekNegativeButton.setOnClickListener(clicked -> submit((OfferAction) tvBitekNegativeButton.getTag(), ""));
            tvBitekLaterButton.setOnClickListener(clicked -> submit((OfferAction) tvBitekLaterButton.getTag(), ""));

        } catch (Exception e) {
            if (activity != null) {
                activity.finish();
            }
            Crashlytics.logException(e);
        }
    }

    /**
     * Makes linkStart to linkEnd clickable when a link is present. Bad bounds throw, and the error
     * is only logged, leaving the text without a link.
     */
    public final void applyLink(final BitekPayload.Item item, SpannableStringBuilder builder) {
        try {
            final String link = item.link;
            if (!TextUtils.isEmpty(link)) {
                builder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        try {
                            Uri uri = Uri.parse(link);
                            // Links with no http or https scheme get an http prefix, so a bare
                            // host still opens in a browser.
                            if (!link.startsWith("http://") && !link.startsWith("https://")) {
                                uri = Uri.parse("http://" + link);
                            }
                            final Intent urlIntent = new Intent(Intent.ACTION_VIEW, uri);
                            hostActivity(BitekDisplayFragment.this).startActivity(urlIntent);
                        } catch (Exception e) {
                            Crashlytics.logException(e);
                        }
                    }
                }, item.linkStart, item.linkEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    public static Activity hostActivity(final BitekDisplayFragment hostFragment) {
        return hostFragment.activity;
    }

    /**
     * Asks for confirmation first; the answer goes out only when the dialog reports
     * RESULT_POSITIVE.
     */
    public final void confirm(final OfferAction type, String email) {
        DialogUtils.showConfirm("", getResources().getString(R.string.BITEK_onay),
                false, getActivity(), DialogUtils.CONFIRM_CODE, new Handler() {
                    public void handleMessage(Message msg) {
                        if (msg.what == DialogUtils.CONFIRM_CODE) {
                            submit(type, email);
                        }
                    }
                });
    }

    /**
     * Returns false after showing a message. The email rule applies only when isEmailEnabled, and
     * the agreement rule only when there is some info or commitment content and the answer is
     * KABUL or ONAY_VERIYORUM.
     */
    public boolean validate(final OfferAction positiveAction, boolean isEmailEnabled) {
        //validate email input
        if (isEmailEnabled && !InputValidator.isValidEmail(emailField.getEditText(),
                true, false)) {
            final String errorMessage = activity.getResources().getString(R.string.bitekEpostaHata);
            showMessage(errorMessage, DialogUtils.TYPE_INFO);
            return false;
        }
        //validate agreement
        if (!(TextUtils.isEmpty(infoContent) && TextUtils.isEmpty(commitmentContent))) {
            if (!agreementCheckBox.isChecked() &&
                    (positiveAction == OfferAction.KABUL || positiveAction == OfferAction.ONAY_VERIYORUM)) {
                showMessage(activity.getString(R.string.BITEK_select_taahutname), DialogUtils.TYPE_INFO);
                return false;
            }
        }
        return true;
    }

    /**
     * Hides the form when both texts are empty; otherwise the linked part of the label opens the
     * matching HTML page.
     */
    public final void setupAgreement(final View agreementForm) {
        if (TextUtils.isEmpty(infoContent) && TextUtils.isEmpty(commitmentContent)) {
            agreementForm.setVisibility(View.GONE);
        } else {
            agreementForm.setVisibility(View.VISIBLE);
            agreementCheckBox = agreementForm.findViewById(R.id.checkbox_of_view);
            final TextView agreementTextView = agreementForm.findViewById(R.id.textview_of_view);
            agreementTextView.setTypeface(FontProvider.getFont(0));
            agreementTextView.setMovementMethod(LinkMovementMethod.getInstance());

            //both onbilgilendirme and taahutname
            if (!TextUtils.isEmpty(infoContent) && !TextUtils.isEmpty(commitmentContent)) {
                SpannableStringBuilder cs = new SpannableStringBuilder(activity.getString(R.string.BITEK_onbilgilendirme_ve_taahutname));
                // Spans are at fixed character offsets (0-22 and 26-36), so they must track the
                // wording of the string resource, or the wrong words become links and out-of-range
                // offsets throw.
                cs.setSpan(new UnderlineSpan(), 0, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                cs.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        BitekHtmlContentViewActivity.start(hostActivity(BitekDisplayFragment.this),
                                infoTitle, infoContent);
                    }
                }, 0, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                cs.setSpan(new UnderlineSpan(), 26, 36, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                cs.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        BitekHtmlContentViewActivity.start(hostActivity(BitekDisplayFragment.this),
                                commitmentTitle, commitmentContent);
                    }
                }, 26, 36, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                agreementTextView.setText(cs);
            } else if (!TextUtils.isEmpty(infoContent)) {
                SpannableStringBuilder cs = new SpannableStringBuilder(activity.getString(R.string.BITEK_onbilgilendirme));
                cs.setSpan(new UnderlineSpan(), 0, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                cs.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        BitekHtmlContentViewActivity.start(hostActivity(BitekDisplayFragment.this),
                                infoTitle, infoContent);
                    }
                }, 0, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                agreementTextView.setText(cs);
            } else {
                SpannableStringBuilder cs = new SpannableStringBuilder(activity.getString(R.string.BITEK_taahutname));
                // The commitment-only label links characters 0-10.
                cs.setSpan(new UnderlineSpan(), 0, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                cs.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        BitekHtmlContentViewActivity.start(hostActivity(BitekDisplayFragment.this),
                                commitmentTitle, commitmentContent);
                    }
                }, 0, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                agreementTextView.setText(cs);
            }
        }
    }

    /**
     * The image height is set to 16:9 of the screen width, for example 1080 px wide gives
     * (1080*9)/16 = 607 px, before loading starts, so the layout does not jump.
     */
    public final void loadImage(final ImageView imageView) {
        try {
            final String imageUrl = BitekHelper.imageUrlOf(data.id);
            int imageWidth = activity.getResources().getDisplayMetrics().widthPixels;
            int imageHeight;
            imageHeight = (int) ((float) (imageWidth * 9) / 16);
            imageView.getLayoutParams().height = imageHeight;
            final int finalImageWidth = imageWidth;
            final int finalImageHeight = imageHeight;
            Glide.with(activity).load(imageUrl)
                    .into(new CustomTarget<Drawable>(finalImageWidth, finalImageHeight) {
                @Override
                public void onLoadCleared(Drawable placeholder) {
                    // Clearing the target closes the whole host screen, not just the image.
                    hostActivity(BitekDisplayFragment.this).finish();
                }

                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    imageView.setImageDrawable(resource);
                }
            });
        } catch (Exception e) {
            Crashlytics.logException(e);
            activity.finish();
        }
    }

    public static String answerOf(final BitekDisplayFragment hostFragment) {
        return hostFragment.answer;
    }

    public static String successMessageOf(final BitekDisplayFragment hostFragment) {
        return hostFragment.successMessage;
    }

    public static String errorMessageOf(final BitekDisplayFragment hostFragment) {
        return hostFragment.errorMessage;
    }

    public final void showMessage(String message, final int type) {
        if (!TextUtils.isEmpty(message)) {
            DialogUtils.showMessage(message, activity, type, null);
        }
    }

    /**
     * answer is stored before sending because the response callback reads it to choose the dialog.
     */
    public void submit(OfferAction actionType, String value) {
        answer = String.valueOf(actionType.getActionCode());
        BitekHelper.sendAnswer(activity, actionType, campaignId, value, responseListener);
    }

    /**
     * responseHandler
     */
    public ResponseCallback responseListener = new ResponseCallback() {
        @Override
        public void onResponse(String result) {
            try {
                if (isAdded()) {
                    if (TextUtils.isEmpty(result)) {
                        return;
                    }
                    try {
                        JSONObject json = new JSONObject(result);
                        if (json.getBoolean("success")) {
                            // matches takes a regex, but a numeric code matches only itself.
                            if (answerOf(BitekDisplayFragment.this).matches(String.valueOf(OfferAction.KABUL.getActionCode())) ||
                                    answerOf(BitekDisplayFragment.this).matches(String.valueOf(OfferAction.ONAY_VERIYORUM.getActionCode()))) {
                                final String msg = successMessageOf(BitekDisplayFragment.this);
                                DialogUtils.showMessage(msg, hostActivity(BitekDisplayFragment.this),
                                        DialogUtils.TYPE_INFO, finishHandler);
                            }
                        } else {
                            final String msg = errorMessageOf(BitekDisplayFragment.this);
                            DialogUtils.showMessage(msg, hostActivity(BitekDisplayFragment.this),
                                    DialogUtils.TYPE_INFO, finishHandler);
                        }
                    } catch (Exception ex) {
                        Crashlytics.logException(ex);
                    }
                }
            } catch (Exception ex) {
                Crashlytics.logException(ex);
            }
        }
    };
    /**
     * On complete
     */
    public Handler finishHandler = new Handler() {
        public void handleMessage(Message msg) {
            hostActivity(BitekDisplayFragment.this).finish();
        }
    };

    /**
     * Passes the payload in the arguments under "data", which onCreate reads back, so it survives
     * fragment re-creation.
     */
    public static BitekDisplayFragment newInstance(BitekPayload data) {
        Bundle args = new Bundle();
        args.putParcelable("data", data);
        BitekDisplayFragment fragment = new BitekDisplayFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
