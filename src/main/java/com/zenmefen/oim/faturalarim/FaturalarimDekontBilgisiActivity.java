/*
 * Reads the receipt list parcel from the launching intent and fills the receipt screen's text
 * views from its first entry. The selection screen starts it with a list of one, so the entry
 * shown is the one that was tapped.
 */
package com.zenmefen.oim.faturalarim;

import android.os.Bundle;
import android.widget.TextView;

import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.BaseMobileActivity;
import com.zenmefen.oim.models.BillInfoDekontBean;
import com.zenmefen.oim.models.BillInfoDekontBeans;

/**
 * A paid bill's payment receipt (extra "billinfo", its first receipt): who paid it, where, when
 * and how much.
 */
public class FaturalarimDekontBilgisiActivity extends BaseMobileActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.faturalarim_dekont_bilgisi);
        setToolbarTitle(getString(R.string.faturalarim_dekont));
        // Precondition: the intent carries this extra with at least one receipt, because the next
        // line reads index 0 with no check.
        BillInfoDekontBeans receipts = getIntent().getParcelableExtra("billinfo");
        // Only the first receipt is shown; any further entries in the list are ignored.
        BillInfoDekontBean receipt = receipts.getBillInfoDekontBean().get(0);
        ((TextView) findViewById(R.id.tv_dekont_ad)).setText(receipt.getName());
        ((TextView) findViewById(R.id.tv_dekont_fatura_no)).setText(receipt.getBillId());
        ((TextView) findViewById(R.id.tv_dekont_tutar)).setText(receipt.getTextAmount());
        ((TextView) findViewById(R.id.tv_dekont_son_odeme)).setText(receipt.getDuedate());
        ((TextView) findViewById(R.id.tv_dekont_odeme_tarihi)).setText(receipt.getAvPaymentDate());
        ((TextView) findViewById(R.id.tv_dekont_kurum)).setText(receipt.getAvInstitution());
        ((TextView) findViewById(R.id.tv_dekont_kanal)).setText(receipt.getAvOperationSource());
    }
}
