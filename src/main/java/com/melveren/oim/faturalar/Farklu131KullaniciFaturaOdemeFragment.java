package com.melveren.oim.faturalar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.melveren.oim.BaseFragment;
import com.melveren.oim.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import unnamed.AppState;
import unnamed.Bill;
import unnamed.InputValidator;
import unnamed.PaymentRequest;
import unnamed.PaymentSession;
import unnamed.PaymentTask;
import unnamed.StanGenerator;
import unnamed.UrlBuilder;

/**
 * Screen for paying bills of a different user identified by TCKN. It validates the input, sends a
 * payment query and then hands the chosen bills to screen 50.
 */
public class Farklu131KullaniciFaturaOdemeFragment extends BaseFragment {

    public LinearLayout progressLayout;
    public LinearLayout extraFieldsLayout;
    public boolean shouldReload = false;
    public PaymentSession paymentSession;
    public List<Bill> selectedBills = new ArrayList<>();
    EditText tcknInput;
    EditText secondaryInput;
    ImageView captchaImage;


    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (v.getId() == R.id.btnSorgula) {

                // Each query starts with an empty selection, so bills from an earlier query never
                // carry over into the next one.
                selectedBills.clear();
                submitPayment();

            }

        }
    };

    // Reloads the captcha image of the given fragment.
    public static void refreshCaptcha(Farklu131KullaniciFaturaOdemeFragment fragment) {
        fragment.loadCaptcha();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Inputs are cleared on every resume, so returning to this screen always asks for the TCKN
        // and code again.
        secondaryInput.setText("");
        tcknInput.setText("");
        extraFieldsLayout.setVisibility(shouldReload ? View.VISIBLE : View.GONE);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if ( AppState.activeMode == AppState.menuMode) {
            navigator.selectMenu(48);
        }

        View view = inflater.inflate(R.layout.fragment_fatura_odeme, container, false);
        bindViews(view);

        return view;
    }

    public void bindViews(View view) {

        Button payButton = (Button) view.findViewById(R.id.btnSorgula);
        tcknInput = (EditText) view.findViewById(R.id.txtTckn);
        secondaryInput = (EditText) view.findViewById(R.id.txtSec_code);
        progressLayout = (LinearLayout) view.findViewById(R.id.progressLayout);
        captchaImage = (ImageView) view.findViewById(R.id.imgCaptcha);
        extraFieldsLayout = (LinearLayout) view.findViewById(R.id.extraFieldsLayout);

        payButton.setOnClickListener(clickListener);

        // When shouldReload is set, the captcha and its code field are shown as soon as the view
        // is bound. Until then the secondary code is not asked for.
        if (shouldReload) {
            loadCaptcha();
            extraFieldsLayout.setVisibility(View.VISIBLE);
        }
    }

    private void loadCaptcha() {

        // The rnd parameter makes every captcha URL different, and noCache below stops an old
        // image from being shown again.
        String imageUrl = UrlBuilder.build(UrlBuilder.captchaUrl + "?" +
                "sessionid=" +
                session.getSessionId() +
                "&rnd=" +
                createRandomToken());

        Glide.with(this)
                .load(imageUrl)
                .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                .dontAnimate()
                .into(captchaImage);
    }

    private String createRandomToken() {

        // The seed is the current time in milliseconds and the result is in 0..9999. Two calls in
        // the same millisecond give the same token.
        Random random = new Random();
        random.setSeed(new Date().getTime());

        return "" + random.nextInt(10000);
    }

    final void submitPayment() {

        // An invalid TCKN stops here, before any request is built or progress is shown.
        if (!InputValidator.isValidTckn(tcknInput, true)) {

            showMessage(getString(R.string.warning_tckn_not_valid));

        } else {

            PaymentRequest paymentRequest = new PaymentRequest(session);
            paymentRequest.setTckn(tcknInput.getText().toString());

            // The protection code is required only while its field is visible. Otherwise an empty
            // secondary value is sent.
            if (extraFieldsLayout.getVisibility() == View.VISIBLE) {

                // The check is on the untrimmed text, so a code of only spaces passes here and is
                // sent as "" after trim.
                if (secondaryInput.getText().toString().equals("")) {

                    showMessage(getString(R.string.warning_please_fill_protection_code));
                    return;

                } else {
                    paymentRequest.setSecondary(secondaryInput.getText().toString().trim());
                }

            } else {
                paymentRequest.setSecondary("");
            }

            // The progress view is shown before the task starts. Hiding it is left to whatever
            // handles the task result.
            progressLayout.setVisibility(View.VISIBLE);

            PaymentTask paymentApiCall = new PaymentTask(this);
            paymentApiCall.execute(paymentRequest.toPaymentParams());
        }
    }

    public void proceedToPayment(List<Bill> selectedBills, String messageGroupId, boolean secureEnabled) {

        // A null or empty selection does nothing, so no navigation happens without bills.
        if (selectedBills == null || selectedBills.size() == 0) {
            return;
        }

        StanGenerator stanGenerator = new StanGenerator();

        Bundle args = new Bundle();
        // All spaces are removed, so "123 456" is passed on as "123456".
        args.putString("tckn", tcknInput.getText().toString().trim().replaceAll(" ", ""));
        // The cast requires the caller to pass an ArrayList. Any other List implementation throws
        // ClassCastException here.
        args.putParcelableArrayList("faturaList", (ArrayList<Bill>) selectedBills);
        args.putInt("stan", stanGenerator.next());
        args.putString("messageGroupId", messageGroupId);
        args.putBoolean("3dSecureEnabled", secureEnabled);
        args.putString("username", session.getUsername());
        args.putString("hizmetNo", session.getServiceNo());

        navigator.showScreen(50, args);
    }

}
