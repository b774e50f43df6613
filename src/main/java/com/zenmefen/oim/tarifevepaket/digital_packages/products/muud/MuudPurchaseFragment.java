package com.zenmefen.oim.tarifevepaket.digital_packages.products.muud;

import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.zenmefen.oim.BaseFragment;
import com.zenmefen.oim.dialog.alert.OimAlertDialog;
import com.zenmefen.oim.odemeler.credit.BuyCreditActivity;
import com.norroto.common.view.AgreementFormFragment;
import com.obvevex.AveaOIM.R;

import unnamed.AppLogger;
import unnamed.AppResources;
import unnamed.ErrorMessageResolver;
import unnamed.FragmentMuudPurchaseBinding;
import unnamed.MuudPurchaseViewModel;
import unnamed.EventObserver;

/**
 * Screen that shows the Muud package purchase, its confirm and finish dialogs and the two
 * clickable agreement forms.
 */
public class MuudPurchaseFragment extends BaseFragment {

    private MuudPurchaseViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {

        AppResources resources = new AppResources(getActivity());
        ViewModelFactory viewModelFactory = new ViewModelFactory(resources);
        // Scoped to this fragment, so the view model and its state outlive view recreation; the
        // factory hands it the resources wrapper.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(MuudPurchaseViewModel.class);

        viewModel.errorMessage().observe(getViewLifecycleOwner(), new EventObserver<String>(this::showErrorMessage));
        viewModel.infoMessage().observe(getViewLifecycleOwner(), new EventObserver<>(this::showInfoMessage));
        viewModel.finishMessage().observe(getViewLifecycleOwner(), new EventObserver<>(this::showFinishDialog));
        viewModel.loading().observe(getViewLifecycleOwner(), this::showLoading);
        viewModel.confirmMessage().observe(getViewLifecycleOwner(), new EventObserver<>(this::showConfirmDialog));
        // The dismissed stream is observed with an empty body, so a dismissal triggers nothing on
        // this screen.
        viewModel.dismissed().observe(getViewLifecycleOwner(), impl -> {});

        // The binding gets the view lifecycle owner so its data-bound fields stop updating once
        // the view is destroyed.
        FragmentMuudPurchaseBinding binding = FragmentMuudPurchaseBinding.inflate(layoutInflater, viewGroup, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setViewModel(viewModel);
        // Needs the view model already set, since both agreement tokens are read from it.
        setupAgreementText(binding.agreementText);

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreen("MobilMuudPaket");
    }

    /**
     * Not cancelable, so the user must pick approve or cancel and the view model always hears one
     * of them.
     */
    private void showConfirmDialog(String message) {
        OimAlertDialog.builder()
                .message(message)
                .positiveButton(R.string.onay_title, this::onConfirm)
                .negativeButton(R.string.FUS_btn_cancel, this::onCancel)
                .cancelable(false)
                .show(getActivity());
    }

    public void onConfirm() {
        viewModel.approvePurchase();
    }

    public void onCancel() {
        viewModel.cancelPurchase();
    }

    /**
     * Either button leaves the screen: OK closes the activity, the other opens credit purchase.
     */
    private void showFinishDialog(String message) {
        OimAlertDialog.builder()
                .message(message)
                .positiveButton(R.string.tamam, () -> requireActivity().finish())
                .negativeButton(R.string.products_purchase_balance, () -> BuyCreditActivity.start(requireActivity()))
                .cancelable(false)
                .show(getActivity());
    }

    /**
     * The HTML string is expected to carry two underlined runs; the first becomes the
     * acknowledgement form link, the second the licence form link.
     */
    private void setupAgreementText(TextView agreementText) {
        SpannableString text = SpannableString.valueOf(Html.fromHtml(getString(R.string.muud_acknowledgement_and_licence_forms)));
        linkAgreement(text, 0, ErrorMessageResolver.formatString(getContext(), R.string.muud_acknowledgement_form_url, viewModel.acknowledgementToken()), viewModel.acknowledgementToken(), getString(R.string.muud_acknowledgement_form));
        linkAgreement(text, 1, ErrorMessageResolver.formatString(getContext(), R.string.muud_license_agreement_form_url, viewModel.licenseToken()), viewModel.licenseToken(), getString(R.string.muud_license_agreement_form));
        agreementText.setText(text);
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        // A highlight colour of 0 is fully transparent, so a tapped link shows no pressed
        // background.
        agreementText.setHighlightColor(0);
    }

    /**
     * Turns the i-th underline span of the text into a bold black clickable link; if the text has
     * i or fewer underline spans, nothing is changed.
     */
    private void linkAgreement(SpannableString text, int i, String link, String token, String title) {
        Object[] spans = text.getSpans(0, text.length(), UnderlineSpan.class);
        if (spans.length > i) {
            Object span = spans[i];
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            // updateDrawState is left empty so the link keeps the paint of the surrounding text
            // instead of the default link colour and underline.
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View v) {
                    // Older platforms open the form in a custom tab instead of the in-app dialog
                    if (Build.VERSION.SDK_INT  >= 20) {
                        AgreementFormFragment dialog = AgreementFormFragment.newInstance(link, title);
                        // The view model's acceptAgreement receives the dialog's result; the token
                        // doubles as the fragment tag.
                        dialog.setResultListener(viewModel::acceptAgreement);
                        dialog.show(getChildFragmentManager(), token);
                    } else {
                        openCustomTab(link);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // 18 is SPAN_EXCLUSIVE_INCLUSIVE, unlike the clickable span above, which is exclusive
            // at both ends.
            text.setSpan(new StyleSpan(Typeface.BOLD), start, end, 18);
            // -16777216 is 0xFF000000, opaque black.
            text.setSpan(new ForegroundColorSpan(-16777216), start, end, 18);
        }
    }

    private void openCustomTab(String url) {
        try {
            CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().setShowTitle(true).enableUrlBarHiding().build();
            customTabsIntent.launchUrl(requireContext(), Uri.parse(url));
        } catch (Exception e) {
            // Failures are logged together with the url and swallowed, so a missing browser does
            // not crash the screen.
            AppLogger.logException(new Exception("Unable to load url with custom tab, url:" + url, e));
        }
    }

    static class  ViewModelFactory implements ViewModelProvider.Factory {

        private final AppResources resources;

        ViewModelFactory(AppResources resources) {
            this.resources = resources;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // Unchecked cast: the factory always builds a MuudPurchaseViewModel whatever class is
            // asked for.
            return (T) new MuudPurchaseViewModel(resources);
        }
    }
}
