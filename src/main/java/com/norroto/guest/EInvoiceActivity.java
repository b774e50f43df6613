package com.norroto.guest;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.zenmefen.oim.BaseActivity;
import com.obvevex.AveaOIM.R;
import com.tt.ohm.misafir.MisafirEfaturaSorgulaFragment;

import unnamed.ActivityEInvoiceBinding;

/**
 * Hosts the guest e-invoice query fragment and hides the shared action layout.
 */
public class EInvoiceActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setScreenTitle(getString(R.string.efatura));

        ActivityEInvoiceBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_e_invoice, null, false);
        setContentView(binding.getRoot());

        // Hides the shared action bar area from the inflated layout; the fragment supplies its own
        // controls.
        findViewById(R.id.layout_action).setVisibility(View.GONE);

        // Uses replace without a savedInstanceState check, so after recreation the restored
        // fragment is swapped for a fresh one.
        getSupportFragmentManager().beginTransaction().replace(R.id.lyt_e_bill,
            MisafirEfaturaSorgulaFragment.newInstance()).commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        sendScreenView("MisafirEfatura");
    }
}
