package com.zenmefen.oim.login;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.zenmefen.oim.BaseActivity;
import com.obvevex.AveaOIM.R;

import unnamed.TermsOfUseBinding;
import unnamed.TextHelper;

public class SecurityImagesTermsOfUseActivity extends BaseActivity {

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitleText(getString(R.string.terms_of_use));

        // Inflates the terms layout and returns its binding, which gives access to the terms text
        // view.
        final TermsOfUseBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_security_images_terms_of_use);
        // The terms text is loaded through TextHelper with the same key-style lookup used on the
        // other screens.
        binding.termsText.setText(TextHelper.getString(this, R.string.security_images_terms_of_use_text, "7002"));
    }
}
