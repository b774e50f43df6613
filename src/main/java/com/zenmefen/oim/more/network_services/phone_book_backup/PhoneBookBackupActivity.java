package com.zenmefen.oim.more.network_services.phone_book_backup;

import android.os.Bundle;

import com.zenmefen.oim.BaseMobileActivity;
import com.obvevex.AveaOIM.R;

import unnamed.PhoneBookBackupHelper;
import unnamed.PhoneBookBackupSession;

/**
 * Host screen for the phone-book backup flow.
 */
public class PhoneBookBackupActivity extends BaseMobileActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set header title
        setHeaderTitle(getString(R.string.network_services_phone_book_backup_title));

        // Setup helper
        new PhoneBookBackupHelper(this).setup();
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreen("MobilYedekRehber");
    }

    @Override
    public void onDestroy() {
        // Clear session if activity is finishing
        if (isFinishing()) {
            PhoneBookBackupSession.getInstance().clear();
        }
        super.onDestroy();
    }
}
