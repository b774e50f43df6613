/*
 * Builds a BillInfoBean that holds only the current month as paymentPeriod and hosts the usage
 * summary fragment with it, so the summary used for billed periods also shows the running one.
 */
package com.zenmefen.oim.faturalarim;

import android.os.Bundle;

import com.google.gson.JsonObject;
import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.BaseMobileActivity;
import com.zenmefen.oim.models.BillInfoBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.GsonProvider;

/**
 * The postpaid line's current usage, not billed yet: the usage summary of the running period
 * (yyyyMM), by category.
 */
public class FaturalarimGuncelKullanimActivity extends BaseMobileActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(getString(R.string.faturalarim_guncel_kullanim));
        // Only on first creation: after a re-creation the fragment manager restores the fragment,
        // and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            JsonObject period = new JsonObject();
            // Locale.US keeps the digits ASCII; the pattern gives a six-digit period with the
            // month zero-padded.
            period.addProperty("paymentPeriod", new SimpleDateFormat("yyyyMM", Locale.US).format(new Date()));
            // Going through Gson fills the bean the way a server response would, so only
            // paymentPeriod is set and every other field keeps its default.
            BillInfoBean running = GsonProvider.get().fromJson(period, BillInfoBean.class);
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, FaturalarimDetayOzetKullanimFragment.newInstance(running))
                    .commit();
        }
    }
}
