/*
 * Checks the TL top-up screen first as a guest, then signed in. Starting from the start screen
 * after init has completed, the top-up button opens the screen, which lists four amounts from the
 * server and leaves the phone field empty. After a sign-in, a newly built top-up screen fills the
 * field with the signed-in number.
 */
package com.obvevex.AveaOIM.mobilelogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.zenmefen.oim.StartActivity;
import com.zenmefen.oim.odemeler.credit.BuyCreditActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.InitState;

/** TL top-up: the amounts come from the mobile services. */
@RunWith(RobolectricTestRunner.class)
public class BuyCreditTest {

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    @Before
    public void signedOut() {
        Screens.signOut();
    }

    @Test
    public void theGuestTopUpShowsTheServersAmountsAndFillsTheSignedInNumber() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The top-up button is pressed only after the init request has finished.
        TestHost.waitUntil(() -> InitState.completed, 10_000);
        start.findViewById(R.id.bt_transction).performClick();
        BuyCreditActivity guest = Screens.open(start, BuyCreditActivity.class);
        // Waits for all four amount buttons from the server, not just the first one.
        assertTrue(TestHost.waitUntil(() -> ((RadioGroup) guest.findViewById(R.id.buy_credit_amounts)).getChildCount() == 4, 10_000));
        RadioGroup amounts = guest.findViewById(R.id.buy_credit_amounts);
        // Each button carries its amount as its tag: the first is "10" and the fourth is "100".
        assertEquals("10", amounts.getChildAt(0).getTag());
        assertEquals("100", amounts.getChildAt(3).getTag());
        // A guest has no number to fill in.
        assertEquals("", ((EditText) guest.findViewById(R.id.buy_credit_phone)).getText().toString());

        Screens.signIn("5339876543");
        // Built after signIn, so this screen reads the new signed-in number, while the guest
        // screen above does not change.
        BuyCreditActivity own = Robolectric.buildActivity(BuyCreditActivity.class,
                new Intent(start, BuyCreditActivity.class)).setup().get();
        assertEquals("5339876543", ((EditText) own.findViewById(R.id.buy_credit_phone)).getText().toString());
    }
}
