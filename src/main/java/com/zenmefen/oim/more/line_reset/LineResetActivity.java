/*
 * Sets the title and adds LineResetFragment only on first creation; after a recreation the
 * fragment manager restores the existing fragment, and adding it again would stack a duplicate.
 */
package com.zenmefen.oim.more.line_reset;

import android.os.Bundle;

import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.BaseMobileActivity;

/**
 * Hosts the line reset page (settings and its deep link open it).
 */
public class LineResetActivity extends BaseMobileActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle(getString(R.string.line_reset_title));
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new LineResetFragment()).commit();
        }
    }
}
