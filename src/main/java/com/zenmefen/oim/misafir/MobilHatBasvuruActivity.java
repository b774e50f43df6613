package com.zenmefen.oim.misafir;

import android.os.Bundle;

import com.zenmefen.oim.BaseActivity;
import com.zenmefen.oim.R;

/**
 * Sets only the toolbar title and the layout; this screen handles no input of its own.
 */
public class MobilHatBasvuruActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(getString(R.string.misafir_hat_title));
        setContentView(R.layout.activity_mobil_hat_basvuru);
    }

}
