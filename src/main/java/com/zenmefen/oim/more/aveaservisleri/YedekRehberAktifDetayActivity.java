package com.zenmefen.oim.more.aveaservisleri;

import android.os.Bundle;
import android.widget.TextView;

import com.zenmefen.oim.BaseMobileActivity;
import com.zenmefen.oim.models.ContactVO;
import com.obvevex.AveaOIM.R;

public class YedekRehberAktifDetayActivity extends BaseMobileActivity {

    public ContactVO contact;

    public TextView nameView;
    public TextView phoneView;
    public TextView workPhoneView;
    public TextView faxView;
    public TextView emailView;
    public TextView addressView;
    public TextView workAddressView;
    public TextView zipView;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbarTitle(getString(R.string.YedekRehberServisi_YedekRehber));

        setContentView(R.layout.more_yedek_rehber_aktif_detay);

        // Requires a ContactVO extra under "info". Without it, reading the contact fields below
        // fails.
        contact = getIntent().getExtras().getParcelable("info");

        nameView = (TextView) findViewById(R.id.tv_more_yedek_rehber_aktif_detay_name);
        // Each field is copied as is, and an empty value shows as a blank line.
        nameView.setText(contact.getName());

        phoneView = (TextView) findViewById(R.id.tv_more_yedek_rehber_aktif_detay_tel);
        phoneView.setText(contact.getPhone());

        workPhoneView = (TextView) findViewById(R.id.tv_more_yedek_rehber_aktif_detay_is);
        workPhoneView.setText(contact.getWorkPhone());

        faxView = (TextView) findViewById(R.id.tv_more_yedek_rehber_aktif_detay_fax);
        faxView.setText(contact.getFax());

        emailView = (TextView) findViewById(R.id.tv_more_yedek_rehber_aktif_detay_eposta);
        emailView.setText(contact.getPrimEmail());

        addressView = (TextView) findViewById(R.id.tv_more_yedek_rehber_aktif_detay_adres);
        addressView.setText(contact.getAddress());

        workAddressView = (TextView) findViewById(R.id.tv_more_yedek_rehber_aktif_detay_is_adresi);
        workAddressView.setText(contact.getWorkAddress());

        zipView = (TextView) findViewById(R.id.tv_more_yedek_rehber_aktif_detay_posta_kodu);
        zipView.setText(contact.getZip());
    }
}
