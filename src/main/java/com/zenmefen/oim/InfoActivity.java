package com.zenmefen.oim;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.zenmefen.oim.webpage.WebViewActivity;
import com.obvevex.AveaOIM.R;

import unnamed.ErrorMessageResolver;

/**
 * The info and data-protection texts are both resolved at creation; the link opens only on tap.
 */
public class InfoActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setActionBarTitle(getString(R.string.about));

        setContentView(R.layout.info);
        TextView tv_info = findViewById(R.id.tv_info);
        // The third argument is the key ErrorMessageResolver uses; this text and the URL below use
        // different keys.
        tv_info.setText(ErrorMessageResolver.resolve(this, R.string.LANDINGPAGE_info, "3108"));


        TextView tv_kvkk_info = findViewById(R.id.kvkk_info);
        tv_kvkk_info.setText(Html.fromHtml(getString(R.string.LANDINGPAGE_kvkk_info)));
        tv_kvkk_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = ErrorMessageResolver.resolve(InfoActivity.this, R.string.LANDINGPAGE_kvkk_url, "31080");
                // An empty title is passed, so the web page screen shows no title of its own.
                WebViewActivity.start(InfoActivity.this, "", url);
            }
        });
    }
}
