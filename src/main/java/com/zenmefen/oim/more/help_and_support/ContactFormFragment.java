package com.zenmefen.oim.more.help_and_support;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.zenmefen.oim.BaseFragment;
import com.zenmefen.oim.dialog.alert.OimAlertDialog;
import com.zenmefen.oim.models.User;
import com.obvevex.AveaOIM.R;

import unnamed.BizeUlasinBinding;
import unnamed.CallCenterClickEvent;
import unnamed.ErrorMessageResolver;
import unnamed.EventObserver;
import unnamed.PermissionHelper;
import unnamed.ResourceProvider;

/**
 * Contact form for a single help question. The "question_id" argument must be a String, and
 * without it the fragment throws.
 */
public class ContactFormFragment extends BaseFragment {

    private String questionId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            questionId = getArguments().getString("question_id");
        }
        if (questionId == null) {
            throw new IllegalStateException("Opened without a question id");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ContactFormViewModel viewModel = new ViewModelProvider(this).get(ContactFormViewModel.class);
        viewModel.init(questionId);

        viewModel.getResult().observe(getViewLifecycleOwner(), new EventObserver<>(this::showMessage));
        viewModel.getLoading().observe(getViewLifecycleOwner(), this::setLoading);
        viewModel.getErrorMessage().observe(getViewLifecycleOwner(), new EventObserver<>(this::showError));
        viewModel.setResourceProvider(new ResourceProvider(getContext()));

        BizeUlasinBinding binding = DataBindingUtil.inflate(inflater, R.layout.bize_ulasin, container, false);
        binding.setViewModel(viewModel);
        binding.callButton.setOnClickListener((view) -> callCenter());
        getActivity().setTitle(R.string.help_and_support_contact_us);

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreen("MobilBizeUlasin");
    }

    public void showError(String errorMessage) {
        OimAlertDialog.builder()
                .setMessage(errorMessage)
                .setPositiveButton(R.string.AlertDialog_OKButton, () -> getBaseActivity().finish())
                .show(getActivity());
    }

    private void callCenter() {
        this.trackEvent(new CallCenterClickEvent());
        if (PermissionHelper.hasPermission(getContext(), "android.permission.CALL_PHONE")) {
            dialCallCenter();
        } else {
            // Request code 2 must match the one checked in onRequestPermissionsResult, or the dial
            // never happens after the permission is granted.
            PermissionHelper.requestPermission(this, 2, "android.permission.CALL_PHONE", getString(R.string.permission_rationale_phone));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (PermissionHelper.isPermissionGranted(requireActivity(), 2, requestCode, permissions, grantResults))
            dialCallCenter();
        else
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void dialCallCenter() {
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        // The number is chosen in this order: the call center name from the user details, if
        // present, then the corporate resource, then the standard resource. The last two fall back
        // to "5501" and "5500". The first branch adds a space after "tel:".
        callIntent.setData(Uri.parse(
                User.getInstance().getDetails() != null && !TextUtils.isEmpty(User.getInstance().getDetails().getCallCenterName())
                        ? "tel: " + User.getInstance().getDetails().getCallCenterName()
                        : (User.getInstance().getCustomerBean().isCorporate()) ?
                        "tel:" + ErrorMessageResolver.getString(getContext(), R.string.help_and_support_call_center_number_corporate, "5501") :
                        "tel:" +  ErrorMessageResolver.getString(getContext(), R.string.help_and_support_call_center_number, "5500")
                )
        );
        startActivity(callIntent);
    }


}
