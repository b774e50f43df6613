package com.zenmefen.oim.more.network_services.change_msisdn;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.widget.CompoundButtonCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.zenmefen.oim.BaseMobileActivity;
import com.zenmefen.oim.dialog.alert.OimAlertDialog;
import com.zenmefen.oim.odemeler.credit.BuyCreditActivity;
import com.obvevex.AveaOIM.R;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

import unnamed.ActivityChangeMsisdnBinding;
import unnamed.ChangeMsisdnViewModel;
import unnamed.ChangeMsisdnViewModelFactory;
import unnamed.EventObserver;
import unnamed.MsisdnSessionManager;
import unnamed.ServiceProvider;
import unnamed.ThemeManager;

/**
 * Screen for changing the line's number; the view model drives both the spinner and the radio
 * group of offered numbers.
 */
public class ChangeMsisdnActivity extends BaseMobileActivity {

    private ActivityChangeMsisdnBinding binding;
    public ChangeMsisdnViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbarTitle(getString(R.string.network_services_change_msisdn));
        binding = DataBindingUtil.setContentView(this, R.layout.network_services_change_msisdn);

        viewModel = new ViewModelProvider(this, new ChangeMsisdnViewModelFactory(new ServiceProvider(this))).get(ChangeMsisdnViewModel.class);
        // Needed so bound LiveData in the layout updates with this activity's lifecycle.
        binding.setLifecycleOwner(this);
        binding.setViewModel(viewModel);

        viewModel.getServiceName().observe(this, this::trackScreen);
        viewModel.getInfoMessage().observe(this, new EventObserver<>(this::showInfoDialog));
        viewModel.getConfirmationMessage().observe(this, new EventObserver<>(this::showConfirmDialog));
        viewModel.getInsufficientCreditMessage().observe(this, new EventObserver<>(this::showBuyCreditDialog));
        viewModel.getMsisdnOptions().observe(this, this::showMsisdnOptions);
        viewModel.getSpinnerItems().observe(this, msisdnList -> {
            // A null list leaves the previous adapter in place instead of clearing the spinner.
            if (msisdnList != null) {
                ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(ChangeMsisdnActivity.this, android.R.layout.simple_spinner_item, msisdnList);
                spinnerAdapter.setDropDownViewResource(R.layout.liraislemleri_spinner_dropdown_item);
                binding.msisdnSpinner.setAdapter(spinnerAdapter);
            }
        });

        setupSpinner();
    }

    @Override
    public void onDestroy() {
        // Session data is cleared only when the user leaves the screen, not on rotation, where
        // onDestroy also runs.
        if (this.isFinishing()) {
            MsisdnSessionManager.getInstance().clear();
        }
        super.onDestroy();
    }

    private void setupSpinner() {
        binding.msisdnSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner position is passed unchanged, so it must match the index of the list
                // the view model supplied.
                viewModel.selectItem(position);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                viewModel.clearSelection();
            }
        });
    }

    private void showConfirmDialog(String info) {
        OimAlertDialog.builder().message(info)
                .positiveButton(R.string.onay_short, () -> viewModel.confirmChange())
                .negativeButton(R.string.vazgec, null)
                .cancelable(false)
                .show(this);
    }

    private void showBuyCreditDialog(String info) {
        // The buttons are swapped: the positive button cancels and the negative one opens
        // BuyCreditActivity.
        OimAlertDialog.builder().message(info)
                .positiveButton(R.string.vazgec, (OimAlertDialog.ButtonListener) null)
                .negativeButton(R.string.network_services_change_msisdn_buy_credit, () -> startActivity(new Intent(this, BuyCreditActivity.class)))
                .cancelable(false)
                .show(this);
    }

    private void showMsisdnOptions(List<String> msisdnList) {
        // Old buttons are removed first so a new list replaces the options instead of being
        // appended.
        binding.msisdnRadioGroup.removeAllViews();
        int individualPadding = (int) getResources().getDimension(R.dimen.padding_default_half);
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, individualPadding);
        // The empty state set matches every state, so it must stay last; unchecked buttons get
        // grey, checked ones the primary color.
        int[][] checkedStateSet = new int[][]{new int[]{android.R.attr.state_checked}, new int[]{}};
        int[] colors = new int[]{ThemeManager.getPrimaryColor(this), getResources().getColor(R.color.grey_new)};
        ColorStateList colorStateList = new ColorStateList(checkedStateSet, colors);

        for (int i = 0, isize = msisdnList.size(); i < isize; i++) {
            RadioButton rdbtn = new AppCompatRadioButton(this);
            // The button id equals its list index, so a checked id maps straight back to
            // msisdnList.
            rdbtn.setId(i);
            rdbtn.setText(msisdnList.get(i));
            rdbtn.setPadding(individualPadding, 0, individualPadding, 0);
            rdbtn.setTextColor(getResources().getColor(R.color.black));
            rdbtn.setLayoutParams(params);
            CompoundButtonCompat.setButtonTintList(rdbtn, colorStateList);
            binding.msisdnRadioGroup.addView(rdbtn);
        }
    }

    private void showInfoDialog(String info) {
        // Empty or null messages show no dialog.
        if (StringUtils.isNotEmpty(info)) {
            OimAlertDialog.builder().message(info).show(this);
        }
    }
}
