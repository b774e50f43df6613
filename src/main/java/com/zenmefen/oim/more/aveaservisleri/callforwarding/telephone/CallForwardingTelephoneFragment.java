package com.zenmefen.oim.more.aveaservisleri.callforwarding.telephone;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenmefen.oim.BaseFragment;
import com.obvevex.AveaOIM.R;

import unnamed.ActivityHelper;
import unnamed.CallForwardingTelephoneViewModel;
import unnamed.DialogHelper;
import unnamed.FragmentCallForwardingTelephoneBinding;
import unnamed.ObserverWrapper;
import unnamed.ViewModelProviders;

/**
 * Telephone screen: checks the entered number and submits, first asking to cancel an active
 * answerphone.
 */
public class CallForwardingTelephoneFragment extends BaseFragment {

    public CallForwardingTelephoneViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewModel = ViewModelProviders.b(this).a(CallForwardingTelephoneViewModel.class);
        viewModel.a(new ActivityHelper(getActivity()));

        FragmentCallForwardingTelephoneBinding binding =
                FragmentCallForwardingTelephoneBinding.a(inflater, container, false);
        binding.a(viewModel);

        return binding.d();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        observeViewModel();
    }

    public final void showCancelQuestion() {
        DialogHelper.a(getActivity(),
                null,
                getString(R.string.avea_servisleri_call_forwarding_cancel_question),
                false,
                getString(R.string.tamam),
                getString(R.string.vazgec),
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // Confirming the cancel question passes false; the answerphone-cancel
                        // dialog passes true.
                        viewModel.a(false);
                    }
                }, null);
    }

    public final void showCancelAnswerphoneDialog() {
        DialogHelper.a(getActivity(),
                null,
                getString(R.string.avea_servisleri_call_forwarding_cancel_answerphone),
                false,
                getString(R.string.tamam),
                getString(R.string.Iptal),
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        viewModel.a(true);
                    }
                }, null);
    }

    /**
     * Three outcomes: the number is rejected, a cancel dialog is shown, or the request goes to the
     * view model.
     */
    public final void handleSubmit()
    {
        // Exactly 10 characters are required; for example "5321234567" passes, while an 11-digit
        // number beginning with 0 is rejected.
        if (TextUtils.isEmpty(viewModel.n().a()) || viewModel.n().a().length() != 10) {
            DialogHelper.a(getActivity(),
                    getString(R.string.telefon_no_sifirla_baslamaz));
        } else if (viewModel.l().a()) {
            showCancelAnswerphoneDialog();
        } else {
            viewModel.h();
        }
    }

    public final void observeViewModel() {
        viewModel.o().a(this, new ObserverWrapper<>(promptUser -> {
            if (promptUser) {
                showCancelQuestion();
            } else {
                handleSubmit();
            }
        }));
        viewModel.g().a(getViewLifecycleOwner(), isLoading -> a(isLoading != null && isLoading));
        viewModel.d().a(getViewLifecycleOwner(), new ObserverWrapper<>(this::d));
        viewModel.e().a(getViewLifecycleOwner(), unused -> { });
        viewModel.i().a(getViewLifecycleOwner(), callForwardingResponse -> { });
    }
}
