package com.zenmefen.oim.login.otp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.BaseActivity;

/**
 * One-time code step of the TCKN login: the code sent to the user's mobile number is entered
 * here.
 */
public class OtpActivity extends BaseActivity {

    public static final String EXTRA_SESSION_ID = "extra.sessionId";
    public static final String EXTRA_PHONE = "extra.phone";
    public static final String EXTRA_TCKN = "extra.tckn";
    public static final String EXTRA_OPERATOR = "extra.operator";

    public static void start(Context context, String sessionId, String phone, String tckn, String operator) {
        Intent intent = new Intent(context, OtpActivity.class);
        intent.putExtra(EXTRA_SESSION_ID, sessionId);
        intent.putExtra(EXTRA_PHONE, phone);
        intent.putExtra(EXTRA_TCKN, tckn);
        intent.putExtra(EXTRA_OPERATOR, operator);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle(getString(R.string.otp_title));
        setContentView(R.layout.activity_otp);
    }
}
