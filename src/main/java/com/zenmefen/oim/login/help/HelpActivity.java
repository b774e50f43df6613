package com.zenmefen.oim.login.help;

import android.os.Bundle;

import com.zenmefen.oim.BaseActivity;

import unnamed.IntentLauncher;
import unnamed.StringProvider;

public class HelpActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The header title is read from the string provider under help_menu_title, the same key
        // the help detail links use.
        StringProvider stringProvider = StringProvider.getInstance();
        String headerTitle = stringProvider.getString("help_menu_title");

        setActionBarTitle(headerTitle);

        IntentLauncher launcher = new IntentLauncher(this);
        launcher.show();
    }

}
