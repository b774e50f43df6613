package com.zenmefen.oim.more.aveaservisleri;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.zenmefen.oim.BaseFragment;
import com.obvevex.AveaOIM.R;

import unnamed.ContactServiceSearchViewModel;
import unnamed.FragmentContactServiceSearchBinding;
import unnamed.KeyboardUtils;
import unnamed.NumberValidator;
import unnamed.ObserverWrapper;
import unnamed.DialogHelper;
import unnamed.ErrorMessageResolver;
import unnamed.PhoneInputWatcher;

public class ContactServiceSearchFragment extends BaseFragment {
    public ContactServiceSearchViewModel viewModel;
    public FragmentContactServiceSearchBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(this).get(ContactServiceSearchViewModel.class);
        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_contact_service_search, container, false);
        binding.setViewModel(viewModel);

        // The first callback hides the keyboard. The second clears the field and shows the same
        // error as an invalid search.
        binding.numberEditText.addTextChangedListener(new PhoneInputWatcher(() -> KeyboardUtils.hideKeyboard(binding.numberEditText), view -> {
            binding.numberEditText.setText("");
            showSearchError();
        }));
        binding.searchButton.setOnClickListener(view -> onSearchClicked());

        binding.infoText.setText(ErrorMessageResolver.getString(getContext(), R.string.RehberServisiEkrani_InfoText, "2285"));

        viewModel.getMessageEvent().observe(this, new ObserverWrapper<>(this::showMessage));

        // A null keyboard value is treated as hidden.
        viewModel.getKeyboardVisible().observe(this, keyboardVisible ->
                setKeyboardVisible(keyboardVisible != null && keyboardVisible));
        return binding.getRoot();

    }

    public final void onSearchClicked() {
        // No request starts unless the view model's number passes the validator; otherwise the
        // error dialog is shown.
        if (NumberValidator.isValidNumber(viewModel.getNumber().getValue())) {

            viewModel.search().observe(this, item -> {
            });

        } else {
            showSearchError();
        }
    }

    public final void showSearchError() {
        String infoText = ErrorMessageResolver.getString(getContext(), R.string.Error_Rehber_Servisi_Numaraya_Gore, "2364");
        DialogHelper.showError(getContext(), infoText);

    }
}
