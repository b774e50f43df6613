package com.zenmefen.oim.tarifevepaket.digital_packages;

import android.os.Bundle;

import com.zenmefen.oim.BaseFragment;
import com.zenmefen.oim.BaseMobileActivity;
import com.zenmefen.oim.tarifevepaket.digital_packages.products.ProductsFragment;
import com.zenmefen.oim.tarifevepaket.digital_packages.products.muud.MuudPurchaseFragment;
import com.obvevex.AveaOIM.R;

import com.zenmefen.oim.tarifevepaket.digital_packages.model.DigitalPackage;

public class DigitalPackagesActivity extends BaseMobileActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation; after a restore the fragment manager brings back the fragment
        // already added, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            DigitalPackage.Type packageType = (DigitalPackage.Type) getIntent().getSerializableExtra(ProductsFragment.ARG_PACKAGE_TYPE);
            showFragment(packageType);
        }
        setToolbarTitle(getString(R.string.TARIFEPAKET_dijital_urunler));
    }

    //region Functions (Show Fragment)

    void showFragment(DigitalPackage.Type packageType) {
        BaseFragment fragment;
        // A null or unknown type falls through to the package list.
        if (packageType == DigitalPackage.Type.MUUD) {
            fragment = new MuudPurchaseFragment();
        } else if (packageType == DigitalPackage.Type.TIVIBU_GO) {
            fragment = ProductsFragment.newInstance(packageType);
        } else {
            fragment = new DigitalPackagesFragment();
        }
        getSupportFragmentManager()
                .beginTransaction()
                .add(android.R.id.content, fragment)
                .commit();
    }

    //endregion
}
