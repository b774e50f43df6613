package com.zenmefen.oim.login;

import android.os.Bundle;
import android.view.View;

import com.zenmefen.oim.BaseActivity;
import com.obvevex.AveaOIM.R;

public class SecurityImagesOfferActivity extends BaseActivity {

    /**
     * Every button registered in onCreate shares this listener, which has no cases, so a click
     * does nothing.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override public void onClick(View v) {
            switch (v.getId()) {


            }
        }
    };

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitleText(getString(R.string.resimli_parola));
        setContentView(R.layout.activity_security_images_offer);
        findViewById(R.id.btn_hemen_sec).setOnClickListener(clickListener);
        findViewById(R.id.btn_ignore).setOnClickListener(clickListener);
        findViewById(R.id.iv_info).setOnClickListener(clickListener);

    }
}
