/*
 * Tests credit sharing for the prepaid line, which holds 10 TL. joined() takes the line through
 * the join confirmation and the success dialog until the send form shows, and send() fills that
 * form and taps send. Credit moves only after a second confirmation, and the server then records
 * "SEND <amount> <number>". A refused send leaves no record. Leaving takes the same
 * confirm-then-acknowledge steps and brings back the join page.
 */
package com.obvevex.AveaOIM.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.zenmefen.oim.more.network_services.NetworkServicesActivity;
import com.zenmefen.oim.more.network_services.share_credit.CreditShareTransactionsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** Credit share: joining, then credit sent to a number from the send tab; the balance and leaving rules. */
@RunWith(RobolectricTestRunner.class)
public class CreditShareTest {

    /**
     * Each test starts with a fresh host, so each one joins anew and starts from 10 TL.
     */
    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    /** The prepaid line joins credit share from the service page and reaches the transactions. */
    private static CreditShareTransactionsActivity joined() {
        NetworkServicesActivity services = NetScreens.openServices("5339876543");
        CreditShareTransactionsActivity share = NetScreens.openService(services, "Lira Paylaş", CreditShareTransactionsActivity.class);
        // The join page shows until the line has joined; after joining, the same screen shows the
        // send form.
        assertTrue(NetScreens.waitForText(share, "Lira Paylaş'a Katıl"));
        Screens.clickText(NetScreens.root(share), "Lira Paylaş'a Katıl");
        assertTrue(Screens.waitForDialog(share, "katılmak istediğinize emin misiniz?"));
        // Two different buttons are pressed in turn: "Onay" confirms the join, "Onayla" closes the
        // success dialog.
        Screens.clickDialogText(share, "Onay");
        assertTrue(Screens.waitForDialog(share, "Lira Paylaş servisine katıldınız."));
        Screens.clickDialogText(share, "Onayla");
        assertTrue(NetScreens.waitForText(share, "TL Gönder"));
        return share;
    }

    private static void send(CreditShareTransactionsActivity share, String number, String amount) {
        // Both fields are looked up under the screen's root layout, which holds the send form once
        // the line has joined.
        View page = NetScreens.root(share);
        ((EditText) page.findViewById(R.id.number_edit_text)).setText(number);
        ((EditText) page.findViewById(R.id.amount_edit_text)).setText(amount);
        Screens.clickText(page, "TL Gönder");
    }

    @Test
    public void creditIsSentToANumberAfterConfirming() {
        CreditShareTransactionsActivity share = joined();
        send(share, "5321234567", "5");
        assertTrue(Screens.waitForDialog(share, "5321234567 numarasına 5 TL gönderilecek. Onaylıyor musunuz?"));
        Screens.clickDialogText(share, "Onay");

        assertTrue(Screens.waitForDialog(share, "5321234567 numarasına 5 TL gönderildi."));
        // Exactly one transaction is recorded, listing the amount before the number.
        assertEquals(Collections.singletonList("SEND 5 5321234567"), NetScreens.net().creditTransactions("5339876543"));
        // 10 TL minus 5 sent leaves 5, and the receiving line ends at 5.
        assertEquals(5.0, NetScreens.net().balance("5339876543"), 0.001);
        assertEquals(5.0, NetScreens.net().balance("5321234567"), 0.001);
    }

    @Test
    public void moreThanTheBalanceIsRefusedAndLeavingBringsBackTheJoinPage() {
        CreditShareTransactionsActivity share = joined();
        send(share, "5321234567", "20");
        // The result is not asserted: the balance check happens only after "Onay", so the
        // confirmation is always asked for first.
        Screens.waitForDialog(share, "Onaylıyor musunuz?");
        Screens.clickDialogText(share, "Onay");
        assertTrue(Screens.waitForDialog(share, "Bakiyeniz (10,00 TL) bu işlem için yeterli değil."));
        // The refused 20 TL send leaves the line with no transactions.
        assertTrue(NetScreens.net().creditTransactions("5339876543").isEmpty());

        Screens.clickText(NetScreens.root(share), "Lira Paylaş'tan Çık");
        assertTrue(Screens.waitForDialog(share, "çıkmak istediğinize emin misiniz?"));
        Screens.clickDialogText(share, "Onay");
        assertTrue(Screens.waitForDialog(share, "Lira Paylaş servisinden çıktınız."));
        Screens.clickDialogText(share, "Onayla");
        assertTrue(NetScreens.waitForText(share, "Lira Paylaş'a Katıl"));
        // After leaving, the server no longer lists the line as registered.
        assertFalse(NetScreens.net().creditShareRegistered("5339876543"));
    }
}
