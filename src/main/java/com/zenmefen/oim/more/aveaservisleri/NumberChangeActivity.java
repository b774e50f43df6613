package com.zenmefen.oim.more.aveaservisleri;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.zenmefen.oim.BaseMobileActivity;
import com.zenmefen.oim.odemeler.credit.BuyCreditActivity;
import com.obvevex.AveaOIM.R;

import unnamed.ActivityHelper;
import unnamed.ActivityNumberChangeBinding;
import unnamed.DialogHelper;
import unnamed.EventTracker;
import unnamed.NumberChangeViewModel;
import unnamed.NumberAdapter;
import unnamed.ObserverWrapper;

/**
 * Numara değiştirme sayfası
 */
public class NumberChangeActivity extends BaseMobileActivity {

    public NumberChangeViewModel viewModel;
    public ActivityNumberChangeBinding binding;
    public NumberAdapter numberAdapter;

    /**
     * Spinnerı popüle eder.
     */
    public void populateSpinner() {
        viewModel.getPrefixes().observe(this, model -> {
            if (model != null) {

                final ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item,
                    viewModel.getPrefixNames());
                adapter.setDropDownViewResource(R.layout.liraislemleri_spinner_dropdown_item);
                binding.prefixSpinner.setAdapter(adapter);
            }
        });
    }

    @SuppressLint("HandlerLeak")
    public Handler reloadHandler = new Handler() {

        @Override
        public void handleMessage(final android.os.Message msg) {
            populateSpinner();
        }
    };

    @SuppressLint("HandlerLeak")
    public Handler backHandler = new Handler() {

        @Override
        public void handleMessage(final android.os.Message msg) {
            onBackPressed();
        }
    };

    public final void setupListeners() {
        binding.prefixSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
                viewModel.selectPrefix(position);
            }

            @Override
            public void onNothingSelected(final AdapterView<?> parent) {
                viewModel.getSelectedPrefix().setValue(null);
            }
        });

        binding.submitButton.setOnClickListener(view -> {
            // The selected number is copied into the view model before validation, because
            // isFormValid reads it there.
            viewModel.getSelectedNumber().setValue(numberAdapter != null ? numberAdapter.getSelectedNumber() : null);

            if (viewModel.isFormValid()) {
                // A new observer is added on every valid submit click. If the same LiveData is
                // returned each time, one price update can open several dialogs.
                viewModel.getPrice().observe(NumberChangeActivity.this, model -> {

                    if (model != null) {
                        final String message = model.getActionMessage();

                        final Resources resources = getResources();
                        // For a warning, the positive button opens credit purchase instead of
                        // running the change.
                        final int ok = model.isWarning() ? R.string.lira_yukleme_button_text : R.string.AlertDialog_OKButton;

                        DialogHelper.showConfirm(NumberChangeActivity.this, null, message, true, resources.getString(ok),
                            getResources().getString(R.string.AlertDialog_IptalButton),
                            model.isWarning() ? buyCreditHandler : actionHandler, backHandler);
                    }
                });
            }
        });

        binding.infoButton.setOnClickListener(view -> showInfo());
    }

    @SuppressLint("HandlerLeak")
    public Handler actionHandler = new Handler() {

        @Override
        public void handleMessage(final android.os.Message msg) {
            // The change result is observed only after the user confirms. When it arrives, a
            // message is shown and the screen closes.
            viewModel.getChangeResult().observe(NumberChangeActivity.this, model -> {
                if (model != null) {
                    showMessage(model.getMessage());
                    onBackPressed();
                }
            });

            EventTracker.getInstance().track("a3lsgg");
        }
    };

    @SuppressLint("HandlerLeak")
    public Handler buyCreditHandler = new Handler() {

        @Override
        public void handleMessage(final android.os.Message msg) {
            final Intent intent = new Intent(NumberChangeActivity.this, BuyCreditActivity.class);
            startActivity(intent);
        }
    };

    /**
     * Bilgilendirme sayfası açılır
     */
    public final void showInfo() {
        // Does nothing until the view model has info text to show.
        if (viewModel.getInfoText().getValue() != null) {
            final Intent intent = new Intent(NumberChangeActivity.this, NumaraDegistirInfoActivity.class);
            intent.putExtra("INFO_TEXT", viewModel.getInfoText().getValue());
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final String title = getString(R.string.avea_servisleri_numara_degisikligi);
        setToolbarTitle(title);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_number_change);

        // view model
        viewModel = new ViewModelProvider(this).get(NumberChangeViewModel.class);
        viewModel.setActivityHelper(new ActivityHelper(this));
        binding.setViewModel(viewModel);

        viewModel.getErrorMessage().observe(this, new ObserverWrapper<String>(this::showMessage));

        // A warning must be acknowledged before the prefixes load. OK triggers a reload of the
        // spinner and cancel leaves the screen.
        viewModel.getWarningCheck().observe(this, model -> {
            if (model != null) {
                if (model.isWarning()) {
                    DialogHelper.showConfirm(NumberChangeActivity.this, null, model.getWarningMessage(), false,
                        getResources().getString(R.string.AlertDialog_OKButton),
                        getResources().getString(R.string.AlertDialog_IptalButton), reloadHandler, backHandler);
                }
                else {
                    populateSpinner();
                }
            }
        });

        viewModel.getNumbers().observe(this, list -> {
            if (list != null) {
                // The adapter is replaced on each new list, so any earlier selection inside the
                // old adapter is lost.
                numberAdapter = new NumberAdapter(list.toArray(new String[list.size()]));
                binding.numberList.setAdapter(numberAdapter);
            }
        });

        setupListeners();
    }
}
