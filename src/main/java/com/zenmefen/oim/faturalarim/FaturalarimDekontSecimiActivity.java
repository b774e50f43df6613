/*
 * Adds one button per receipt in the intent's receipt list. A tap wraps only that receipt in a new
 * list and starts the receipt detail screen with it, because that screen always shows the first
 * entry.
 */
package com.zenmefen.oim.faturalarim;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.BaseMobileActivity;
import com.zenmefen.oim.models.BillInfoDekontBean;
import com.zenmefen.oim.models.BillInfoDekontBeans;

import java.util.Collections;

/**
 * A bill paid in several payments: one row per receipt (date and amount); a row opens that receipt.
 */
public class FaturalarimDekontSecimiActivity extends BaseMobileActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.faturalarim_dekont_secimi);
        setToolbarTitle(getString(R.string.faturalarim_dekont));
        BillInfoDekontBeans receipts = getIntent().getParcelableExtra("billinfo");
        LinearLayout list = findViewById(R.id.layout_dekont_listesi);
        for (BillInfoDekontBean receipt : receipts.getBillInfoDekontBean()) {
            Button row = new Button(this);
            // The label is the payment date, two spaces, then the amount text, both as the bean
            // gives them.
            row.setText(receipt.getAvPaymentDate() + "  " + receipt.getTextAmount());
            // The lambda captures this iteration's receipt, so each row opens its own receipt and
            // not the last one in the list.
            row.setOnClickListener(v -> {
                // Built from an empty JSON object; the next line sets the tapped receipt as its
                // only entry.
                BillInfoDekontBeans one = new BillInfoDekontBeans("{}");
                one.setBillInfoDekontBean(Collections.singletonList(receipt));
                Intent intent = new Intent(this, FaturalarimDekontBilgisiActivity.class);
                intent.putExtra("billinfo", one);
                startActivity(intent);
            });
            list.addView(row);
        }
    }
}
