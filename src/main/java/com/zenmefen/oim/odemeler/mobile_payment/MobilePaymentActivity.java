package com.zenmefen.oim.odemeler.mobile_payment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zenmefen.oim.BaseMobileActivity;
import com.obvevex.AveaOIM.R;

public class MobilePaymentActivity extends BaseMobileActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, MobilePaymentActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Adds the fragment only on first creation; after a configuration change the fragment
        // manager restores the existing one, so adding again would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new MobilePaymentFragment())
                    .commit();
        }

        setToolbarTitle(getResources().getString(R.string.mobile_payment));
    }
}
