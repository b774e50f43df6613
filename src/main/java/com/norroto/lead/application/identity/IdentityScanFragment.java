package com.norroto.lead.application.identity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.zenmefen.oim.BaseFragment;
import com.zenmefen.oim.dialog.alert.OimAlertDialog;
import com.norroto.capture.models.Identity;
import com.obvevex.AveaOIM.R;

import unnamed.AppComponent;
import unnamed.ActivityResultReceiver;
import unnamed.CaptureManager;
import unnamed.EventObserver;
import unnamed.FragmentResultDelegate;
import unnamed.FragmentEndToEndIdentityScanBinding;
import unnamed.IdentityScanViewModel;
import unnamed.ThemeColorProvider;

/**
 * Identity scanning screen; it loads data once its view exists and accepts the scan result under
 * request 102.
 */
public class IdentityScanFragment
        extends BaseFragment implements ActivityResultReceiver {

    private IdentityScanViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        viewModel = new ViewModelProvider(this, AppComponent.getInstance().getViewModelFactory()).get(IdentityScanViewModel.class);
        FragmentEndToEndIdentityScanBinding binding = FragmentEndToEndIdentityScanBinding.inflate(inflater, container, false);

        viewModel.getMessage()
                .observe(getViewLifecycleOwner(),
                        new EventObserver<>((message) -> showMessage(message))
                );

        viewModel.getNotSuitableData()
                .observe(getViewLifecycleOwner(),
                        new EventObserver<>((notSuitable) -> showNotSuitableError())
                );

        // the application screen starts the capture and hands its result (request 102) on here
        viewModel.getScan()
                .observe(getViewLifecycleOwner(),
                        new EventObserver<>((scan) -> CaptureManager.getInstance().startIdentityScan(requireParentFragment()))
                );

        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());

        styleDataProcessingText(binding.dataProcessingText);

        return binding.getRoot();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading starts here rather than in onCreateView so that the observers and the binding
        // are attached first.
        viewModel.loadData();
    }

    @Override
    public void onResult(int requestCode, Intent data) {

        if (requestCode == 102) {
            CaptureManager.getInstance().processIdentityResult(requireActivity().getApplicationContext(), data);
            Identity identity = CaptureManager.getInstance().getIdentity();

            // A null identity, meaning processing gave nothing, leaves the view model unchanged.
            if (identity != null) {
                viewModel.setIdentity(identity);
            }
        }
    }

    /**
     * Unlike the other dialogs this one can be cancelled, and then onRetry is not called.
     */
    public void showNotSuitableError() {
        OimAlertDialog.builder().setMessageRes(R.string.lead_warning_ocr_data_not_suitable)
                .setPositiveButton(R.string.tamam, () -> viewModel.onRetry())
                .show(requireActivity());

    }

    // colours the underlined part of the data processing text
    private void styleDataProcessingText(TextView dataProcessingTextView) {

        CharSequence text = getText(R.string.identity_data_processing_form);
        SpannableString spannedString = SpannableString.valueOf(text);

        // Only the first underlined range is coloured; text without an underline is shown
        // unchanged.
        UnderlineSpan[] spans = spannedString.getSpans(0, spannedString.length(), UnderlineSpan.class);
        if (spans.length > 0) {
            UnderlineSpan span = spans[0];

            int start = spannedString.getSpanStart(span);
            int end = spannedString.getSpanEnd(span);
            spannedString.setSpan(new ForegroundColorSpan(ThemeColorProvider.getColor(getContext())), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        dataProcessingTextView.setText(spannedString);

    }

    @Override
    public void handleResult(int requestCode, Intent data) {
        FragmentResultDelegate.handle(this, requestCode, data);
    }
}
