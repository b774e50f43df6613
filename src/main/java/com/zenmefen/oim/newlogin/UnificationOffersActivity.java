package com.zenmefen.oim.newlogin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zenmefen.oim.BaseActivity;
import com.obvevex.AveaOIM.R;

import unnamed.Navigator;

/**
 * Has no screen logic of its own; after setting its layout it hands control to Navigator to decide
 * the next screen.
 */
public class UnificationOffersActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unification_offers);
        Navigator.getInstance().openNext(this);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, UnificationOffersActivity.class));
    }
}
