package com.zenmefen.oim.more.aveaservisleri.callforwarding.answerphone;

import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.widget.CompoundButtonCompat;
import androidx.lifecycle.ViewModelProvider;

import com.zenmefen.oim.BaseFragment;
import com.zenmefen.oim.ThemeManager;
import com.obvevex.AveaOIM.R;

import java.util.Locale;

import unnamed.ActivityHelper;
import unnamed.CallForwardingAnswerphoneViewModel;
import unnamed.DialogHelper;
import unnamed.FontProvider;
import unnamed.NetworkServicesCallForwardingAnswerphoneBinding;
import unnamed.ObserverWrapper;

/**
 * Answerphone screen: builds one radio button per forwarding condition returned by the view model
 * and submits the chosen one.
 */
public class CallForwardingAnswerphoneFragment extends BaseFragment {

    public CallForwardingAnswerphoneViewModel viewModel;
    public NetworkServicesCallForwardingAnswerphoneBinding binding;
    /**
     * Set once the radio buttons are added; it is saved and restored so a repeated or replayed
     * response does not select the default option a second time.
     */
    public boolean radioGroupState = false;

    private static final String BUNDLE_RADIO_GROUP_STATE = "BUNDLE_RADIO_GROUP_STATE";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            radioGroupState = savedInstanceState.getBoolean(BUNDLE_RADIO_GROUP_STATE, false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(this).get(CallForwardingAnswerphoneViewModel.class);
        viewModel.setActivityHelper(new ActivityHelper(getActivity()));

        binding = NetworkServicesCallForwardingAnswerphoneBinding.inflate(inflater, container, false);
        binding.setViewModel(viewModel);

        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(BUNDLE_RADIO_GROUP_STATE, radioGroupState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        observeViewModel();
    }

    public final void showCancelQuestion() {
        DialogHelper.showConfirm(getActivity(),
                null,
                getString(R.string.avea_servisleri_call_forwarding_cancel_question),
                false,
                getString(R.string.tamam),
                getString(R.string.vazgec),
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // Confirming the cancel question passes false to the view model; the
                        // telephone-cancel dialog passes true instead.
                        viewModel.cancelForwarding(false);
                    }
                }, null);
    }

    public final void showCancelTelephoneDialog() {
        DialogHelper.showConfirm(getActivity(),
                null,
                String.format(Locale.getDefault(), getString(R.string.avea_servisleri_call_forwarding_cancel_telephone),
                        viewModel.getTelephoneNumber().getValue()),
                false,
                getString(R.string.tamam),
                getString(R.string.Iptal),
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        viewModel.cancelForwarding(true);
                    }
                }, null);
    }

    /**
     * Button ids are list positions (0, 1, 2...), so the id selected in the group equals the index
     * in the condition list.
     */
    public final void addRadioButtons() {
        int marginDefaultHalf = (int) getResources().getDimension(R.dimen.padding_default_half);
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, marginDefaultHalf);
        ColorStateList stateList = new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_checked},
                        new int[]{}
                },
                new int[]{
                        ThemeManager.a(getActivity()),
                        getResources().getColor(R.color.grey_new)
                }
        );

        // An empty list adds no buttons.
        int size = viewModel.getConditions().getValue().size();
        int i;
        for (i = 0; i < size; i++) {
            RadioButton radioButton = new AppCompatRadioButton(getActivity());
            radioButton.setId(i);
            radioButton.setText(viewModel.getConditions().getValue().get(i).getDescription());
            radioButton.setPadding(marginDefaultHalf, 0, marginDefaultHalf, 0);
            radioButton.setTypeface(FontProvider.getTypeface(1));
            radioButton.setTextColor(getResources().getColor(R.color.tv_primary));
            radioButton.setLayoutParams(params);
            CompoundButtonCompat.setButtonTintList(radioButton, stateList);
            binding.conditionRadioGroup.addView(radioButton);
        }
    }

    /**
     * Returns the position of the first condition whose type is "UNCONDITIONAL", or -1 if none,
     * which leaves no option selected.
     */
    public final int getUnconditionalIndex() {
        int index = -1;
        int size = viewModel.getConditions().getValue().size();

        for (int i = 0; i < size; i++) {
            if (TextUtils.equals(viewModel.getConditions().getValue().get(i).getConditionType(), "UNCONDITIONAL")) {
                return i;
            }
        }
        return index;
    }

    public final void handleSubmit()
    {
        // -1 means no option is chosen; a warning is shown instead of submitting.
        if (viewModel.getSelectedIndex().getValue() == -1) {
            DialogHelper.showMessage(getActivity(), getString(R.string.ITH_warning_filter_type));
        } else if (viewModel.isTelephoneActive().getValue()) {
            showCancelTelephoneDialog();
        } else {
            viewModel.submit();
        }
    }

    public final void observeViewModel() {
        // Bound to the fragment rather than the view lifecycle, unlike the observers below.
        viewModel.getPromptUser().observe(this, new ObserverWrapper<>(promptUser -> {
            if (promptUser) {
                showCancelQuestion();
            } else {
                handleSubmit();
            }
        }));
        viewModel.getLoading().observe(getViewLifecycleOwner(), isLoading -> setLoading(isLoading != null && isLoading));
        viewModel.getError().observe(getViewLifecycleOwner(), new ObserverWrapper<>(this::showError));
        viewModel.getFinished().observe(getViewLifecycleOwner(), unused -> { });
        viewModel.getResponse().observe(getViewLifecycleOwner(), callForwardingResponse -> {
            // Skips null responses and reruns while the buttons already exist; a recreated view,
            // such as after rotation, gets its buttons again.
            if (callForwardingResponse != null && binding.conditionRadioGroup.getChildCount() == 0) {
                addRadioButtons();
                if (!radioGroupState) {
                    checkRadioButton(getUnconditionalIndex());
                }

                radioGroupState = true;
            }
        });
    }

    /**
     * Posted so the selection runs after the new buttons are attached to the group.
     */
    public final void checkRadioButton(final int index) {
        binding.conditionRadioGroup.post(() -> {
            viewModel.select(index);
            // Relayout is requested only on Android N and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                binding.conditionRadioGroup.requestLayout();
            }
        });
    }
}
