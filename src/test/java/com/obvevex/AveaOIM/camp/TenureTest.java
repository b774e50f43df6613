/*
 * Covers the tenure campaign page, reached from the main screen's banner and by direct start. The
 * postpaid line joins by typing the code the server sends into an alert dialog. A prepaid line
 * joins at once, a corporate line (customer group 2) is sent to compose an SMS, and a line with no
 * campaign is told so and sees the campaign area hidden. The server keeps a code per line, and
 * typeCode types it or a guaranteed wrong one.
 */
package com.obvevex.AveaOIM.camp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.zenmefen.oim.MainActivity;
import com.zenmefen.oim.campaign.tenure.MobilTenureDisplayActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The tenure campaign page the usage tabs' banner opens (as they start it, in the other cases): its detail, the join with a code sent by SMS, the SMS join. */
@RunWith(RobolectricTestRunner.class)
public class TenureTest {

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    @Test
    public void theUsageTabsBannerOpensThePageAndTheLineConfirmsByItsCodeAndJoins() {
        Screens.signIn(Camp.POSTPAID);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Camp.assertShows(main, "Hattınız 5 yaşında: size özel hediyeniz sizi bekliyor.");
        // Empties the queue of starts that MainActivity made by itself, so Camp.next finds the
        // page the banner opens. The loop body is empty on purpose.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the main screen started on its own
        }
        main.findViewById(R.id.bTenureBannerDetailButton).performClick();
        MobilTenureDisplayActivity page = Camp.next(main, MobilTenureDisplayActivity.class);
        Camp.assertShows(page, "Hattınız 5 yaşında!");
        // The "TL Yükle" button is hidden for the postpaid line; the prepaid page below shows it.
        assertEquals(View.GONE, page.findViewById(R.id.bTenureLiraYukle).getVisibility());
        Camp.click(page, "Hediyemi Al");
        assertTrue(Screens.waitForDialog(page, "gönderilecek kodla onay"));
        Screens.clickDialogText(page, "Onayla");

        typeCode(true);
        assertTrue(Screens.waitForDialog(page, "Kampanyaya katıldınız: 5 GB internet"));
        assertTrue(Camp.camp().tenureJoined(Camp.POSTPAID));
        Screens.clickDialogText(page, "Tamam");
        assertTrue(page.isFinishing());

        // A fresh start reads the joined state and hides the activate button.
        MobilTenureDisplayActivity again = Camp.start(MobilTenureDisplayActivity.class, null);
        Camp.assertShows(again, "Hediyeniz hattınıza tanımlandı.");
        assertEquals(View.GONE, again.findViewById(R.id.bTenureActivate).getVisibility());
    }

    @Test
    public void aWrongCodeIsRefusedAPrepaidLineJoinsAtOnceACorporateLineBySmsAndALineWithoutItIsTold() {
        Screens.signIn(Camp.POSTPAID);
        MobilTenureDisplayActivity wrong = Camp.start(MobilTenureDisplayActivity.class, null);
        Camp.click(wrong, "Hediyemi Al");
        assertTrue(Screens.waitForDialog(wrong, "gönderilecek kodla onay"));
        Screens.clickDialogText(wrong, "Onayla");
        typeCode(false);
        assertTrue(Screens.waitForDialog(wrong, "Onay kodu hatalı."));
        assertFalse(Camp.camp().tenureJoined(Camp.POSTPAID));

        Camp.startSignedIn(Camp.PREPAID);
        MobilTenureDisplayActivity page = Camp.start(MobilTenureDisplayActivity.class, null);
        Camp.assertShows(page, "TL Yükle");
        Camp.click(page, "Hediyemi Al");
        assertTrue(Screens.waitForDialog(page, "Kampanyaya katıldınız: 3 GB internet"));

        // signIn returns the session. Setting customer group 2 on its customer bean switches the
        // page to the SMS path without a new line.
        Screens.signIn(Camp.POSTPAID).getCustomerBean().setCustomerGroup(2);
        MobilTenureDisplayActivity corporate = Camp.start(MobilTenureDisplayActivity.class, null);
        Camp.click(corporate, "Hediyemi Al");
        // The page hands off to the SMS app: it sends "YILLAR" to 5555 and joins nothing at the
        // server.
        Intent sms = shadowOf(corporate).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:5555", sms.getDataString());
        assertEquals("YILLAR", sms.getStringExtra("sms_body"));
        assertFalse(Camp.camp().tenureJoined(Camp.POSTPAID));

        Screens.signIn("5051112233");
        MobilTenureDisplayActivity none = Camp.start(MobilTenureDisplayActivity.class, null);
        assertTrue(Screens.waitForDialog(none, "yıllara özel kampanya bulunmuyor"));
        // The campaign area is made INVISIBLE, not GONE, so it still keeps its space.
        assertEquals(View.INVISIBLE, none.findViewById(R.id.llTenureCampaign).getVisibility());
    }

    /** Types the code sent to the line (or another) into the confirmation dialog and confirms. */
    private static void typeCode(boolean right) {
        // the code dialog, not the request's progress dialog
        TestHost.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog), 10_000);
        // Both callers use the postpaid line, whose sent code the next line reads.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String sent = Camp.camp().tenureCode(Camp.POSTPAID);
        // A wrong code is "0000", or "1111" when the sent code is "0000", so it never matches. For
        // example, sent "0000" gives "1111", and sent "4821" gives "0000".
        String code = right ? sent : "0000".equals(sent) ? "1111" : "0000";
        ((EditText) shadowOf(dialog).getView()).setText(code);
        // The positive button submits the typed code to the server.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }
}
