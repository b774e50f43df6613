package com.tt.ohm.campaignoffer;

import android.app.Activity;
import android.content.Intent;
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
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zenmefen.oim.view.AutoResizeTextView;
import com.bumptech.glide.Glide;
import com.obvevex.AveaOIM.R;
import com.tt.ohm.models.CampaignOffersResponse;
import com.tt.ohm.utils.EditTextWithDeleteButton;

import java.util.List;

import org.json.JSONObject;

import unnamed.DialogUtils;
import unnamed.ErrorLogger;
import unnamed.OfferAction;
import unnamed.OfferHelper;
import unnamed.OfferTypes;
import unnamed.ResponseCallback;
import unnamed.InputValidator;

/**
 * Shows one campaign offer: image, description with an optional link, an agreement checkbox, and
 * up to three action buttons. Every failure path finishes the host activity instead of leaving a
 * half-built screen.
 */
public class OfferDisplayFragment extends Fragment {

    private static final String ARG_DATA = "data";

    private CampaignOffersResponse response;
    private CampaignOffersResponse.CampaignOffer offer;
    private Activity activity;
    private CheckBox agreementCheckBox;

    private String infoTitle,
            infoContent,
            primaryUrl,
            fallbackUrl,
            selectedActionCode,
            agreementTitle,
            agreementContent;
    private int offerTypeId;

    private EditTextWithDeleteButton emailEditText;

    /**
     * The activity is kept here because the click handlers and network callbacks below use it
     * after attach.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    public static OfferDisplayFragment newInstance(CampaignOffersResponse response) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_DATA, response);

        OfferDisplayFragment fragment = new OfferDisplayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            response = getArguments().getParcelable(ARG_DATA);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.offer_campaign_new, container, false);
        return view;
    }

    /**
     * Any exception while building the view is logged and the host activity finishes, so a
     * malformed offer closes the screen.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            CampaignOffersResponse.ReturnData ddata = response.returnData;
            // A missing or empty offer list is treated the same as no data: the screen closes.
            if (ddata == null || ddata.campaignOffers == null || ddata.campaignOffers.isEmpty())
                ddata = null;
            if (ddata == null) {
                activity.finish();
                return;
            }

            offer = OfferHelper.toOffer(ddata);
            if (offer == null) {
                if (activity != null) {
                    activity.finish();
                }
                return;
            }

            String ddescription = offer.description;
            offerTypeId = offer.offerTypeId;

            this.infoTitle = offer.infoTitle;
            this.infoContent = offer.infoContent;
            this.agreementTitle = offer.agreementTitle;
            this.agreementContent = offer.agreementContent;
            // These two messages are shown in a dialog after the server replies. They are success
            // and failure texts, not URLs.
            this.primaryUrl = offer.successMessage;
            this.fallbackUrl = offer.failureMessage;

            ImageView ivBitekImage = (ImageView) view.findViewById(R.id.ivBitekImage);
            loadImage(ivBitekImage);

            // The minimum is 10sp for auto-resize. The 4dp value goes into setLineSpacing as extra
            // spacing in pixels with a multiplier of 1, despite its name.
            float minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, activity.getResources().getDisplayMetrics());
            float spacingMult = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, activity.getResources().getDisplayMetrics());

            TextView tvBitekPositiveButton = (TextView) view.findViewById(R.id.tvBitekPositiveButton);
            TextView tvBitekNegativeButton = (TextView) view.findViewById(R.id.tvBitekNegativeButton);
            TextView tvBitekLaterButton = (TextView) view.findViewById(R.id.tvBitekLaterButton);
            emailEditText = (EditTextWithDeleteButton) view.findViewById(R.id.edit_text_bitek_e_posta);
            emailEditText.setVisibility(offerTypeId == OfferTypes.EFATURA.getOfferTypeId() ? View.VISIBLE : View.GONE);

            SpannableStringBuilder strBuilder = new SpannableStringBuilder(ddescription);
            // Must run before setText so the clickable span is part of the text the view shows.
            addLink(offer, strBuilder);

            AutoResizeTextView tvBitekEFaturaDescription = (AutoResizeTextView) view.findViewById(R.id.tvBitekEFaturaDescription);
            tvBitekEFaturaDescription.setMinTextSize(minTextSize);
            tvBitekEFaturaDescription.setLineSpacing(spacingMult, 1f);
            tvBitekEFaturaDescription.setText(strBuilder);
            tvBitekEFaturaDescription.setMovementMethod(LinkMovementMethod.getInstance());

            View checkbox = view.findViewById(R.id.checkbox_with_textview_fatura);
            // Must run before the buttons get their listeners, because validate() reads
            // agreementCheckBox, which this call assigns.
            setupAgreement(checkbox);

            List<CampaignOffersResponse.OfferResult> tempList = offer.offerResults;

            // All buttons start hidden and are shown only for action codes found in offerResults.
            // Unknown codes show nothing.
            tvBitekNegativeButton.setVisibility(View.GONE);
            tvBitekPositiveButton.setVisibility(View.GONE);
            tvBitekLaterButton.setVisibility(View.GONE);

            if (tempList != null && !tempList.isEmpty()) {
                for (CampaignOffersResponse.OfferResult offerResult : tempList) {
                    // KABUL and ONAY_VERIYORUM share the positive button. If both are present, the
                    // later entry wins for tag and text. The same holds for the two negative
                    // codes.
                    if (offerResult.actionCode == OfferAction.KABUL.getActionCode()) {
                        tvBitekPositiveButton.setVisibility(View.VISIBLE);
                        tvBitekPositiveButton.setTag(OfferAction.KABUL);
                        tvBitekPositiveButton.setText(offerResult.buttonText);
                    } else if (offerResult.actionCode == OfferAction.ONAY_VERIYORUM.getActionCode()) {

                        tvBitekPositiveButton.setVisibility(View.VISIBLE);
                        tvBitekPositiveButton.setTag(OfferAction.ONAY_VERIYORUM);
                        tvBitekPositiveButton.setText(offerResult.buttonText);

                    } else if (offerResult.actionCode == OfferAction.ILGILENMIYORUM.getActionCode()) {
                        tvBitekNegativeButton.setVisibility(View.VISIBLE);
                        tvBitekNegativeButton.setTag(OfferAction.ILGILENMIYORUM);
                        tvBitekNegativeButton.setText(offerResult.buttonText);
                    } else if (offerResult.actionCode == OfferAction.ONAY_VERMIYORUM.getActionCode()) {
                        tvBitekNegativeButton.setVisibility(View.VISIBLE);
                        tvBitekNegativeButton.setTag(OfferAction.ONAY_VERMIYORUM);
                        tvBitekNegativeButton.setText(offerResult.buttonText);
                    } else if (offerResult.actionCode == OfferAction.SONRA_HATIRLAT.getActionCode()) {
                        tvBitekLaterButton.setVisibility(View.VISIBLE);
                        tvBitekLaterButton.setTag(OfferAction.SONRA_HATIRLAT);
                        tvBitekLaterButton.setText(offerResult.buttonText);
                    }
                }
            }

            tvBitekPositiveButton.setOnClickListener(v -> {
                // Only the positive button is validated and may be confirmed. The negative and
                // later buttons submit at once with an empty email.
                if (validate((OfferAction) tvBitekPositiveButton.getTag(), offerTypeId == OfferTypes.EFATURA.getOfferTypeId())) {
                    performAction((OfferAction) tvBitekPositiveButton.getTag(), emailEditText.getText());
                }
            });

            tvBitekNegativeButton.setOnClickListener(v -> submitAction((OfferAction) tvBitekNegativeButton.getTag(), ""));

            tvBitekLaterButton.setOnClickListener(v -> submitAction((OfferAction) tvBitekLaterButton.getTag(), ""));
        } catch (Exception e) {
            if (activity != null) {
                activity.finish();
            }
            ErrorLogger.logError(e);
        }
    }

    /**
     * Asks for confirmation first only when the offer carries a confirm message. Otherwise the
     * action is submitted directly.
     */
    private void performAction(OfferAction action, String mail) {

        if (TextUtils.isEmpty(offer.confirmMessage)) {

            submitAction(action, mail);
        } else {
            DialogUtils.showConfirm("", offer.confirmMessage, false, getActivity(), DialogUtils.CONFIRM_CODE, new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == DialogUtils.CONFIRM_CODE) {
                        submitAction(action, mail);
                    }
                }
            });
        }
    }

    /**
     * Fails in two cases: the email is invalid on an e-invoice offer, or an accepting action is
     * chosen while an agreement is shown but not ticked. Declining is allowed without ticking.
     */
    public boolean validate(OfferAction action, boolean checkEmail) {
        if (!checkEmail || InputValidator.isValid(emailEditText.getEditText(), true, false)) {
            if (!TextUtils.isEmpty(infoContent) || !TextUtils.isEmpty(agreementContent)) {
                if (!agreementCheckBox.isChecked()) {
                    if (action == OfferAction.KABUL || action == OfferAction.ONAY_VERIYORUM) {
                        showMessage(activity.getString(R.string.BITEK_select_taahutname), DialogUtils.CANCEL_CODE);
                        return false;
                    }
                }
            }
        } else {
            showMessage(activity.getResources().getString(R.string.bitekEpostaHata), DialogUtils.CANCEL_CODE);
            return false;
        }
        return true;
    }

    private void addLink(CampaignOffersResponse.CampaignOffer ddata, SpannableStringBuilder strBuilder) {
        try {
            String url = ddata.linkUrl;
            if (!TextUtils.isEmpty(url)) {
                ClickableSpan clickableSpan = new ClickableSpan() {
                    public void onClick(View widget) {
                        try {
                            Uri uri = Uri.parse(url);
                            if (!url.startsWith("http://") && !url.startsWith("https://"))
                                uri = Uri.parse("http://" + url);

                            final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            activity.startActivity(intent);
                        } catch (Exception e) {
                            ErrorLogger.logError(e);
                        }
                    }
                };
                // linkStart and linkEnd index into the description. Out-of-range values make
                // setSpan throw, and the outer catch logs it and leaves the text without a link.
                strBuilder.setSpan(clickableSpan,
                        ddata.linkStart,
                        ddata.linkEnd,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
            ErrorLogger.logError(e);
        }
    }

    /**
     * The checkbox row appears only when info or agreement content exists. agreementCheckBox stays
     * null when the row is hidden.
     */
    private void setupAgreement(View agreeCheckBox) {
        if (TextUtils.isEmpty(infoContent) && TextUtils.isEmpty(agreementContent)) {
            agreeCheckBox.setVisibility(View.GONE);
        } else {
            agreeCheckBox.setVisibility(View.VISIBLE);
            agreementCheckBox = (CheckBox) agreeCheckBox.findViewById(R.id.checkbox_of_view);
            TextView agreementTextView = (TextView) agreeCheckBox.findViewById(R.id.textview_of_view);
            agreementTextView.setMovementMethod(LinkMovementMethod.getInstance());


            if (!TextUtils.isEmpty(infoContent) && !TextUtils.isEmpty(agreementContent)) {

                String first = activity.getString(R.string.BITEK_onbilgilendirme_ve_taahutname);
                SpannableStringBuilder strBuilder = new SpannableStringBuilder(first);
                // The span offsets 0..22 and 26..36 are fixed character positions in the string
                // resources. They must match the underlined words in every translation, or setSpan
                // throws or marks the wrong text.
                strBuilder.setSpan(new UnderlineSpan(), 0, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                ClickableSpan clickableSpan = new ClickableSpan() {
                    public void onClick(View widget) {
                        OfferHtmlContentViewActivity.start(activity, infoTitle, infoContent);
                    }
                };

                strBuilder.setSpan(clickableSpan, 0, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                strBuilder.setSpan(new UnderlineSpan(), 26, 36, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                ClickableSpan clickableSpan2 = new ClickableSpan() {
                    public void onClick(View widget) {
                        OfferHtmlContentViewActivity.start(activity, agreementTitle, agreementContent);
                    }
                };
                strBuilder.setSpan(clickableSpan2, 26, 36, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                agreementTextView.setText(strBuilder);

            } else if (!TextUtils.isEmpty(infoContent)) {
                String first = activity.getString(R.string.BITEK_onbilgilendirme);
                SpannableStringBuilder strBuilder = new SpannableStringBuilder(first);
                strBuilder.setSpan(new UnderlineSpan(), 0, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ClickableSpan clickableSpan = new ClickableSpan() {
                    public void onClick(View widget) {
                        OfferHtmlContentViewActivity.start(activity, infoTitle, infoContent);
                    }
                };

                strBuilder.setSpan(clickableSpan, 0, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                agreementTextView.setText(strBuilder);
            } else {
                String first = activity.getString(R.string.BITEK_taahutname);
                SpannableStringBuilder strBuilder = new SpannableStringBuilder(first);
                // Offsets 0..10 must fit the length of the taahutname string.
                strBuilder.setSpan(new UnderlineSpan(), 0, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ClickableSpan clickableSpan2 = new ClickableSpan() {
                    public void onClick(View widget) {
                        OfferHtmlContentViewActivity.start(activity, agreementTitle, agreementContent);
                    }
                };
                strBuilder.setSpan(clickableSpan2, 0, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                agreementTextView.setText(strBuilder);
            }
        }
    }

    private void loadImage(ImageView ivBitekImage) {
        try {
            String resolveUrl = OfferHelper.resolveImageUrl(response.imagePath);
            // The resolved URL comes from the response's imagePath, not from the offer. A load
            // failure closes the screen.
            Glide.with(activity).load(resolveUrl).into(ivBitekImage);
        } catch (Exception e) {
            ErrorLogger.logError(e);
            activity.finish();
        }
    }

    private void showMessage(String s, int w) {
        if (!TextUtils.isEmpty(s))
            DialogUtils.show(s, activity, w, null);
    }

    /**
     * Ignores replies that arrive after the fragment is detached. It also ignores empty replies
     * and JSON that cannot be parsed.
     */
    ResponseCallback responseListener = new ResponseCallback() {

        @Override
        public void onResponse(String response) {
            try {

                if (isAdded() && !TextUtils.isEmpty(response)) {

                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        boolean didSucceed = jsonObject.getBoolean("success");

                        // On success with a message, the dialog appears only for accepting
                        // actions. Other successful actions do nothing and leave the screen open.
                        if (didSucceed && !TextUtils.isEmpty(primaryUrl)) {
                            if (selectedActionCode.matches(String.valueOf(OfferAction.KABUL.getActionCode())) || selectedActionCode.matches(String.valueOf(OfferAction.ONAY_VERIYORUM.getActionCode()))) {
                                DialogUtils.show(primaryUrl, activity, DialogUtils.CANCEL_CODE, closeHandler);
                            }
                        } else if (!didSucceed && !TextUtils.isEmpty(fallbackUrl)) {
                            DialogUtils.show(fallbackUrl, activity, DialogUtils.CANCEL_CODE, closeHandler);
                        } else {
                            activity.finish();
                        }
                    } catch (Exception e) {
                        ErrorLogger.logError(e);
                    }
                }
            } catch (Exception e) {
                ErrorLogger.logError(e);
            }
        }
    };

    /**
     * Any dialog dismissal closes the host activity.
     */
    protected Handler closeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            activity.finish();
        }
    };

    /**
     * The action code is stored before the request because the response handler reads it to decide
     * which dialog to show.
     */
    public void submitAction(OfferAction action, String mail) {

        selectedActionCode = String.valueOf(action.getActionCode());
        OfferHelper.submitOffer(activity, action, mail, offer, responseListener);
    }
}
