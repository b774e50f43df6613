/*
 * Hosts CardListFragment over the whole content area under the saved cards title.
 */
package com.zenmefen.oim.credit_card;

import android.os.Bundle;

import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.BaseMobileActivity;
import com.zenmefen.oim.credit_card.list.CardListFragment;

/**
 * The saved cards of the line (the card list).
 */
public class CreditCardActivity extends BaseMobileActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(getString(R.string.payment_tab_saved_cards));
        // Runs only on the first creation; after a recreation the fragment manager restores the
        // fragment, so adding it again would stack a second list.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new CardListFragment())
                    .commit();
        }
    }
}
