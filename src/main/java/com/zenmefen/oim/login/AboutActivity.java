package com.zenmefen.oim.login;

import android.os.Bundle;
import android.widget.TextView;

import com.zenmefen.oim.BaseActivity;
import com.obvevex.AveaOIM.R;

import unnamed.TextHelper;

public class AboutActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);

		setActionBarTitle(getString(R.string.about));
		setContentView(R.layout.about);

        TextView textView = findViewById(R.id.tv_about);

        String ankaraSlogan = "2142";
        String channelSlogan = "Mobil";

        String channel = getIntent().getStringExtra("channel");
        // A null channel or "Mobil" gets the formatted info text. "İnternet" gets the web
        // description, and any other channel leaves the layout's default text.
        if(channel != null && !channel.equals(channelSlogan)) {
            if (channel.equals("İnternet")) {
                textView.setText(getString(R.string.INFO_PAGE_description));
            }
        } else {
            textView.setText(TextHelper.formatText(this, R.string.InfoEkrani_Info, ankaraSlogan));
        }
	}

}
