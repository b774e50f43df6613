/*
 * Adds the list fragment to the content view only when there is no saved state; on recreation the
 * restored fragment, and any subscription page on the back stack, is used as it is.
 */
package com.zenmefen.oim.more.value_added_services;

import android.os.Bundle;

import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.BaseMobileActivity;
import com.zenmefen.oim.more.value_added_services.list.ValueAddedServicesListFragment;

/**
 * Hosts the value-added services (the More tab and its deep link open it): the list, and a
 * service's subscription page over it.
 */
public class ValueAddedServicesActivity extends BaseMobileActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle(getString(R.string.value_added_services_title));
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new ValueAddedServicesListFragment()).commit();
        }
    }
}
