package com.zenmefen.oim.notification.permission;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zenmefen.oim.BaseActivity;
import com.obvevex.AveaOIM.R;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import unnamed.NotificationPermissionBinding;
import unnamed.NotificationPermissionChecker;
import unnamed.ObserverWrapper;

public class NotificationPermissionActivity extends BaseActivity {

    public PermissionViewModel viewModel;

    public static void openFromSettings (Context context) {
        Intent intent = new Intent(context, NotificationPermissionActivity.class);
        intent.putExtra("from-settings", true);
        context.startActivity(intent);
    }

    /**
     * Opens the screen only when NotificationPermissionChecker says it should be shown; otherwise
     * nothing happens.
     */
    public static void startIfAllowed(Context context) {
        if (new NotificationPermissionChecker().shouldShow()){
            Intent intent = new Intent(context, NotificationPermissionActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        // The view model is told of the dismissal before the activity is finished by the default
        // back handling.
        viewModel.refreshState();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "from-settings" extra is set only by openFromSettings; startIfAllowed leaves it out,
        // so that path reads false.
        final boolean fromSettings = getIntent().getBooleanExtra("from-settings", false);
        if (fromSettings) {
            setToolbarTitle(getString(R.string.AYARLAR_push_notification));
        } else {
            // Without the settings title the action bar is left to actionBar.j(), and only when an
            // action bar exists.
            if(actionBar != null)
            actionBar.hide();
        }
        NotificationPermissionBinding binding = DataBindingUtil.inflate(getLayoutInflater(),R.layout.activity_notification_permission,null, false);
        setContentView(binding.getRoot());

        viewModel = new ViewModelProvider(this).get(PermissionViewModel.class);
        binding.setViewModel(viewModel);
        viewModel.setFromSettings(fromSettings);
        // The close event's payload is ignored; any emission finishes the activity.
        viewModel.getResultEvent().observe(this, new ObserverWrapper<>(direction -> {
            finish();
        }));
    }
}
