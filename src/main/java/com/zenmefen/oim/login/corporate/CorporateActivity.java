package com.zenmefen.oim.login.corporate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.zenmefen.oim.BaseActivity;
import com.zenmefen.oim.MainActivity;
import com.obvevex.AveaOIM.R;

import unnamed.LoginGuard;
import unnamed.SessionManager;

public class CorporateActivity extends BaseActivity {

    public static void start(@NonNull Context context) {
        Intent intent = new Intent(context, CorporateActivity.class);
        context.startActivity(intent);
    }

    public static void startClearTask(@NonNull Context context) {
        Intent intent = new Intent(context, CorporateActivity.class);
        // CLEAR_TASK together with the new task's root clears every activity already in the task,
        // so this screen starts with no back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the guard redirects, the session is cleared and the activity finishes before any
        // layout or fragment is set up.
        if (LoginGuard.shouldRedirect()) {
            SessionManager.getInstance().clearSession();
            openMainActivity();
            return;
        }
        setActionBarLayout(R.layout.actionbar_title);
        // On recreation the fragment manager restores the existing fragment, so it is added only
        // on a first start to avoid a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(android.R.id.content, new UserCodeFragment())
                    .commit();
        }
    }

    public void openMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
