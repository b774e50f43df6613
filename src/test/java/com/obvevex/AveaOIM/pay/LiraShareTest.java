/*
 * Drives the lira sharing and spending detail screens through Robolectric. Each sharing test signs
 * a line in and opens the screen from the payments tab through open. It then fills fields with
 * Pay.type, clicks rows by their text and answers dialogs. Finally it checks the balances and
 * requests held by the PayPart server. The balance checks assume every test starts from the same
 * server data: the refused send expects the receiver back at its starting 60 TL. The spending
 * detail test builds its activity directly and resets a static selection field at both ends.
 */
package com.obvevex.AveaOIM.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;

import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.zenmefen.oim.MainActivity;
import com.zenmefen.oim.liraislemleri.HarcamaDetayiActivity;
import com.zenmefen.oim.liraislemleri.lirapaylas.LiraPaylasPostpaidActivity;
import com.zenmefen.oim.liraislemleri.lirapaylas.LiraPaylasPrepaidActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import unnamed.SpendingDetailSelection;

/** Lira sent to and asked from other lines, from the payments tab's lira sharing entry; the spending detail. */
@RunWith(RobolectricTestRunner.class)
public class LiraShareTest {

    /** A prepaid line (60 TL) that does not share lira itself. */
    private static final String RECEIVER = "5050001122";

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    @Test
    public void aPrepaidLineSendsLiraAndAsksForIt() {
        LiraPaylasPrepaidActivity share = open(Pay.PREPAID, LiraPaylasPrepaidActivity.class);
        View screen = share.getWindow().getDecorView();
        // Waits up to 10 s for the sharing layout of a line that may share; the closed case
        // further down waits for lira_paylas_yok_layout instead.
        assertTrue(TestHost.waitUntil(() -> share.findViewById(R.id.lira_paylas_layout).isShown(), 10_000));

        Pay.type(screen, R.id.et_lira_gonder_phone_number, RECEIVER);
        Pay.type(screen, R.id.et_lira_gonder_password, "10");
        // Sending asks for confirmation first, so the balances only change after Onayla is
        // clicked.
        Pay.clickRow(screen, "Gönder");
        assertTrue(Screens.waitForDialog(share, "5050001122 numaralı hatta 10 TL gönderilecek"));
        Screens.clickDialogText(share, "Onayla");
        assertTrue(Screens.waitForDialog(share, "5050001122 numaralı hatta 10,00 TL gönderildi."));
        // The 25 TL starting balance less the 10 TL sent leaves 15, and the receiver goes from 60
        // to 70, each compared within 0.001.
        assertEquals(15, Pay.server().balance(Pay.PREPAID), 0.001);
        assertEquals(70, Pay.server().balance(RECEIVER), 0.001);
        // Closes the result dialog so the request part of the same screen can be filled next.
        Screens.clickDialogText(share, "Tamam");

        Pay.type(screen, R.id.et_lira_talepet_phone_number, RECEIVER);
        Pay.type(screen, R.id.et_lira_talepet_password, "5");
        Pay.clickRow(screen, "Talep et");
        assertTrue(Screens.waitForDialog(share, "5050001122 numaralı hattan 5 TL talep edilecek"));
        Screens.clickDialogText(share, "Onayla");
        assertTrue(Screens.waitForDialog(share, "Talebiniz iletildi."));
        // A request moves no money: the receiver's list gains one entry naming the asking line
        // (PREPAID without its leading zero) and the amount with two decimals.
        assertEquals(List.of("5059998877:5,00 TL"), Pay.server().liraRequests(RECEIVER));
    }

    @Test
    public void wrongAmountsAndClosedSharingAreRefused() {
        LiraPaylasPrepaidActivity share = open(Pay.PREPAID, LiraPaylasPrepaidActivity.class);
        View screen = share.getWindow().getDecorView();
        assertTrue(TestHost.waitUntil(() -> share.findViewById(R.id.lira_paylas_layout).isShown(), 10_000));
        // With both fields empty the screen answers with its own prompt.
        Pay.clickRow(screen, "Gönder");
        assertTrue(Screens.waitForDialog(share, "Lütfen telefon numarası ve tutar giriniz."));
        Screens.clickDialogText(share, "Tamam");

        Pay.type(screen, R.id.et_lira_gonder_phone_number, RECEIVER);
        Pay.type(screen, R.id.et_lira_gonder_password, "51");
        Pay.clickRow(screen, "Gönder");
        // 51 is above the 50 TL upper bound shown in the message, so it is refused before any
        // confirmation.
        assertTrue(Screens.waitForDialog(share, "1 ile 50 TL arasında olmalıdır"));
        Screens.clickDialogText(share, "Tamam");

        // more than the line's balance (25 TL): the service refuses, nothing moves
        Pay.type(screen, R.id.et_lira_gonder_password, "30");
        Pay.clickRow(screen, "Gönder");
        // The confirmation dialog is awaited without an assertion; the assertion on the next
        // message fails if it never came.
        Screens.waitForDialog(share, "Onayla");
        Screens.clickDialogText(share, "Onayla");
        assertTrue(Screens.waitForDialog(share, "Bakiyeniz (25,00 TL) bu işlem için yetersiz."));
        // The receiver still at its starting 60 TL shows the refused 30 TL moved nothing.
        assertEquals(60, Pay.server().balance(RECEIVER), 0.001);

        // a postpaid line whose sharing is closed is shown the way to its settings
        LiraPaylasPostpaidActivity closed = open(Pay.POSTPAID, LiraPaylasPostpaidActivity.class);
        // The postpaid screen shows its no-sharing layout with the settings link instead of the
        // sharing form.
        assertTrue(TestHost.waitUntil(() -> closed.findViewById(R.id.lira_paylas_yok_layout).isShown(), 10_000));
        assertTrue(Screens.texts(closed).contains("Ayarlara git"));
    }

    @Test
    public void theSpendingDetailShowsTheUsageByKindAndAKindsRecords() {
        // A static field outlives one activity, so it is set to 0 before the screen starts to keep
        // another test's choice from changing what is shown.
        SpendingDetailSelection.selectedUsageType = 0;
        Pay.startSignedIn(Pay.PREPAID);
        // no screen of the app opens it: started from its manifest entry
        HarcamaDetayiActivity spending = Robolectric.buildActivity(HarcamaDetayiActivity.class).setup().get();
        // Both durations and both amounts appearing is the sign the usage has loaded.
        assertTrue(TestHost.waitUntil(() -> Screens.texts(spending).containsAll(List.of("00:42:10", "00:07:30", "50.00", "500.00")), 10_000));

        // only the charged usage
        ((CheckBox) spending.findViewById(R.id.cb_liraislemleri_ucretli)).setChecked(true);
        // The condition never holds, so this only pauses 200 ms for the filtered list to redraw
        // before it is read.
        TestHost.waitUntil(() -> false, 200);
        // Only texts inside the centre list count, so a duration shown elsewhere on the screen
        // cannot pass the checks.
        List<String> charged = Screens.texts(spending.findViewById(R.id.layout_center_harcama_detay));
        assertTrue(charged.contains("00:07:30"));
        assertFalse(charged.contains("00:42:10"));

        // a call row opens the details page on the calls
        Pay.clickRow(spending.findViewById(R.id.layout_center_harcama_detay), "00:07:30");
        List<String> calls = List.of("Yurt içi arama, Şebeke içi: 12 adet, 0.0 TL", "Yurt içi arama, Diğer operatörler: 3 adet, 4.5 TL");
        // The wait's result is ignored so that a mismatch fails on the assertEquals below, which
        // prints both lists.
        TestHost.waitUntil(() -> Screens.texts(spending.findViewById(R.id.layout_harcama_detayi_detaylar)).equals(calls), 10_000);
        assertEquals(calls, Screens.texts(spending.findViewById(R.id.layout_harcama_detayi_detaylar)));
        // Set back to 0 for the tests that run after this one.
        SpendingDetailSelection.selectedUsageType = 0;
    }

    /** The line signed in, its payments tab's lira sharing entry opened. */
    private static <T extends android.app.Activity> T open(String msisdn, Class<T> expected) {
        // tab3 is the payments tab; the caller names the activity class it expects, since prepaid
        // and postpaid lines open different sharing screens.
        Pay.startSignedIn(msisdn);
        MainActivity main = Pay.mainOn("tab3");
        Pay.clickRow(main.getWindow().getDecorView(), "Lira Paylaş");
        return Screens.open(main, expected);
    }
}
