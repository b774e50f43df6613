package com.zenmefen.oim.login;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.zenmefen.oim.BaseActivity;
import com.obvevex.AveaOIM.R;

import unnamed.ErrorMessageResolver;
import unnamed.ActivityPicturePassTermsOfUseBinding;

public class PicturePassTermsOfUseActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setActionBarTitle(getString(R.string.terms_of_use));

        ActivityPicturePassTermsOfUseBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_picture_pass_terms_of_use);

        // The terms text is taken from the resolver for code "7002", with the string resource as
        // its fallback.
        binding.termsText.setText(ErrorMessageResolver.resolve(this, R.string.picture_pass_terms_of_use_text, "7002"));
    }
}
