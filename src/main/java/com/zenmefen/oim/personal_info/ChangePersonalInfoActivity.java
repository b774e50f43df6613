package com.zenmefen.oim.personal_info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.os.ConfigurationCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.zenmefen.oim.BaseMobileActivity;
import com.zenmefen.oim.dialog.alert.OimAlertDialog;
import com.obvevex.AveaOIM.R;

import unnamed.ActivityPersonalInfoBinding;
import unnamed.EventObserver;
import unnamed.PersonalInfoViewModel;
import unnamed.ShowDialogResult;
import unnamed.UserSession;

/**
 * Screen for updating the user's personal info; it can open as a full page or, with the popup
 * extra set, without its action bar.
 */
public class ChangePersonalInfoActivity extends BaseMobileActivity {

    private static final String EXTRA_POPUP = "popup";

    /**
     * isPopUp travels as the "popup" extra and is read back in onCreate; the default is false when
     * the extra is absent.
     */
    public static void start(Context context, boolean isPopUp) {
        Intent intent = new Intent(context, ChangePersonalInfoActivity.class);
        intent.putExtra(EXTRA_POPUP, isPopUp);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle(getString(R.string.update_personal_info_title));
        ActivityPersonalInfoBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_personal_info, null, false);
        setContentView(binding.getRoot());

        binding.cancel.setOnClickListener(v -> {
            // The dialog result event goes out before finish so listeners learn the screen was
            // dismissed by cancel.
            postEvent(new ShowDialogResult());
            finish();
        });

        // The bar is hidden only when both the popup flag is set and the base class provided an
        // action bar.
        if (getIntent().getBooleanExtra(EXTRA_POPUP, false) && actionBar != null) {
            actionBar.hide();
        }

        PersonalInfoViewModel viewModel = new ViewModelProvider(this).get(PersonalInfoViewModel.class);
        viewModel.setUser(UserSession.getInstance().getUser());
        binding.setViewModel(viewModel);

        // Only the first locale of the current configuration is passed on, as a bare language
        // code.
        viewModel.setLanguage(ConfigurationCompat.getLocales(getResources().getConfiguration()).get(0).getLanguage());

        // observed only to keep the LiveData active
        viewModel.getUpdateState().observe(this, result -> {
        });
        viewModel.getLoading().observe(this, result -> {
            if (result != null) {
                showLoading(result);
            }
        });
        // EventObserver wraps the handler, so the error dialog's positive button only closes the
        // dialog.
        viewModel.getErrorMessage().observe(this, new EventObserver<>(result -> OimAlertDialog.builder()
                .setMessage(result.first)
                .setPositiveButton(result.second, (OimAlertDialog.OnButtonClickListener) null)
                .show(this)));
        // Here the positive button finishes the activity, so confirming success also leaves the
        // screen.
        viewModel.getSuccessMessage().observe(this, result -> {
            if (result != null) {
                OimAlertDialog.builder()
                        .setMessage(result.first)
                        .setPositiveButton(result.second, this::finish)
                        .show(this);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreen("MobilKimlikBilgisiGuncelle");
    }
}
