package com.tt.ohm.misafir;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zenmefen.oim.BaseActivity;
import com.zenmefen.oim.login.LoginActivity;
import com.obvevex.AveaOIM.R;

import unnamed.SessionCleaner;

/**
 * Entry point for guest e-bill lookup; back ends the guest session and returns to login.
 */
public class GuestEBillActivity extends BaseActivity {
    public static void start(Context context) {
        Intent intent = new Intent(context, GuestEBillActivity.class);
        // CLEAR_TOP reuses an existing instance in the task and closes whatever was opened above
        // it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

    public static void startNewTask(Context context) {
        Intent intent = new Intent(context, GuestEBillActivity.class);
        // CLEAR_TASK with NEW_TASK empties the task first, so this becomes the only activity left
        // in it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setTitle(getString(R.string.sorgula));

        // The fragment manager restores the query fragment on recreation; adding it again would
        // give two.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, GuestEBillsQueryFragment.newInstance())
                    .commit();
        }
    }

    @Override
    public void onBackPressed() {
        // The session is cleared before login opens so no guest state carries into the login flow.
        SessionCleaner.clearSession();
        LoginActivity.start(this);
    }
}
