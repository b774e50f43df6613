package com.zenmefen.oim.more.aveaservisleri;

import android.os.Bundle;
import android.widget.TextView;

import com.zenmefen.oim.BaseMobileActivity;
import com.obvevex.AveaOIM.R;

/**
 * Numara değiştir bilgilendirme sayfası
 */
public class NumaraDegistirInfoActivity extends BaseMobileActivity {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final int titleId = R.string.avea_servisleri_numara_degisikligi_bilgi;
        setToolbarTitle(getString(titleId));

        setContentView(R.layout.activity_numara_degistir_info);

        // The text is shown as received. The caller passes the view model's info text under
        // "INFO_TEXT".
        final String infoText = getIntent().getStringExtra("INFO_TEXT");
        final TextView textView = (TextView) findViewById(R.id.tvInfo);
        textView.setText(infoText);
    }
}
