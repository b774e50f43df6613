package com.zenmefen.oim.odemeler.credit;

import android.os.Bundle;

import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.BaseActivity;

/**
 * TL top-up ("TL Yükle") of a prepaid mobile line; started with {@code guesttype=guest} from the
 * start screen for a user who is not logged in.
 */
public class BuyCreditActivity extends BaseActivity {

    public static final String EXTRA_GUEST_TYPE = "guesttype";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle(getString(R.string.start_transaction));
        setContentView(R.layout.activity_buy_credit);
    }

    public boolean isGuest() {
        return "guest".equals(getIntent().getStringExtra(EXTRA_GUEST_TYPE));
    }
}
