package com.zenmefen.oim.login;

import android.os.Bundle;
import android.widget.TextView;

import com.zenmefen.oim.BaseActivity;
import com.zenmefen.oim.R;

import unnamed.TextHelper;

public class UserContractActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(getString(R.string.user_contract_title));
        // The toolbar title is set before setContentView; BaseActivity must accept that order.
        setContentView(R.layout.activity_user_contract);
        TextView userContractText = findViewById(R.id.tvUserContract);
        // "2187" is inserted into the contract text through its format placeholder.
        userContractText.setText(TextHelper.formatText(this, R.string.user_contract_text, "2187"));
    }
}
