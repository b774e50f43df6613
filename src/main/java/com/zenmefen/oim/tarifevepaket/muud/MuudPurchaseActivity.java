package com.zenmefen.oim.tarifevepaket.muud;

import android.os.Bundle;

import androidx.annotation.Nullable;

import androidx.fragment.app.FragmentTransaction;

import com.zenmefen.oim.BaseMobileActivity;
import com.zenmefen.oim.tarifevepaket.digital_packages.products.muud.MuudPurchaseFragment;
import com.obvevex.AveaOIM.R;

public class MuudPurchaseActivity extends BaseMobileActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is added only on first creation; after recreation the fragment manager
        // restores it, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            MuudPurchaseFragment muudPurchaseFragment = new MuudPurchaseFragment();
            ft.add(android.R.id.content, muudPurchaseFragment);
            ft.commit();
        }
        setToolbarTitle(getString(R.string.TARIFEPAKET_paketsatinal));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tracked in onResume so each return to the screen is counted.
        trackScreen("MobilMuudPaket");
    }
}
