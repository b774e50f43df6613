package com.norroto.guest.billpayment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zenmefen.oim.BaseActivity;
import com.obvevex.AveaOIM.R;

import unnamed.GuestType;

public class GuestBillPaymentActivity extends BaseActivity {
    private GuestType guestType;

    public static void start(Context context) {
        Intent intent = new Intent(context, GuestBillPaymentActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setScreenTitle(getString(R.string.faturaSorgulaOde));
        // guestType stays null when there are no extras, which the fragment treats as a non-fixed
        // type and opens the query tab.
        readGuestType();
        // Only adds the fragment on first creation; after recreation the fragment manager restores
        // it, avoiding duplicates.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, GuestBillPaymentFragment.newInstance(guestType))
                    .commit();
        }
    }

    private void readGuestType() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            guestType = (GuestType) extras.get("guest-type");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        sendScreenView("MisafirFaturaOde");
    }
}
