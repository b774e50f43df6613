package com.zenmefen.oim.ayarlar;

import android.os.Bundle;
import android.widget.TextView;

import com.zenmefen.oim.BaseMobileActivity;
import com.obvevex.AveaOIM.R;

import unnamed.ErrorMessageResolver;

/**
 * Informational screen for cancelling the automatic payment instruction.
 */
public class OtomatikOdemeIptalEtActivity extends BaseMobileActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setScreenTitle(getString(R.string.otomatik_odeme));
        // The info text is built from a string resource and the code "3030" through
        // ErrorMessageResolver.
        setContentView(R.layout.ayarlar_otomatik_odeme_iptal_et);
        ((TextView) findViewById(R.id.tv_otomatik_odeme_talimati_info)).setText(
                ErrorMessageResolver.resolve(this, R.string.otomatik_odeme_talimati_iptal_et_info, "3030")
        );
    }
}
