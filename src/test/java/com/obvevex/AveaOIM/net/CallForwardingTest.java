/*
 * Checks call forwarding and the answerphone, which open the same CallForwardingActivity from
 * different service titles. The checks go through the screen's dialogs and then the server's
 * per-type record, read as "on <target>" or "off". The first test sets up a forwarding to a
 * telephone number and cancels it, after a number of the wrong length is refused. The second shows
 * that a line with a forwarding gives it up when the answerphone is turned on. The third recreates
 * the answerphone screen and checks that its conditions are shown again.
 */
package com.obvevex.AveaOIM.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.zenmefen.oim.more.network_services.NetworkServicesActivity;
import com.zenmefen.oim.more.network_services.call_forwarding.CallForwardingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;

/** Call forwarding: to a telephone number, set and cancelled; the answerphone instead of a forwarding. */
@RunWith(RobolectricTestRunner.class)
public class CallForwardingTest {

    /**
     * A fresh host per test keeps one test's forwarding state out of the next.
     */
    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    @Test
    public void callsAreForwardedToANumberAndTheForwardingIsCancelled() {
        NetworkServicesActivity services = NetScreens.openServices("5321234567");
        CallForwardingActivity forwarding = NetScreens.openService(services, "Çağrı Yönlendirme", CallForwardingActivity.class);
        assertTrue(NetScreens.waitForText(forwarding, "Aramalarınız yönlendirilmiyor."));

        // a number of eight digits is refused for its length
        ((EditText) forwarding.findViewById(R.id.number_edit_text)).setText("50512345");
        // Eight digits fail the ten-digit rule before any confirmation dialog appears. "Tamam"
        // only closes the error.
        Screens.clickText(NetScreens.root(forwarding), "Yönlendir");
        assertTrue(Screens.waitForDialog(forwarding, "Lütfen numarayı başında 0 olmadan 10 hane olarak girin."));
        Screens.clickDialogText(forwarding, "Tamam");

        ((EditText) forwarding.findViewById(R.id.number_edit_text)).setText("5051234567");
        Screens.clickText(NetScreens.root(forwarding), "Yönlendir");
        // A valid number brings a confirmation first, then a done dialog after "Onay", then the
        // screen's status line naming the target.
        assertTrue(Screens.waitForDialog(forwarding, "Aramalarınız 5051234567 numarasına yönlendirilecek."));
        Screens.clickDialogText(forwarding, "Onay");
        assertTrue(Screens.waitForDialog(forwarding, "Aramalarınız 5051234567 numarasına yönlendirildi."));
        assertTrue(NetScreens.waitForText(forwarding, "Aramalarınız 5051234567 numarasına yönlendiriliyor."));
        assertEquals("on 5051234567", NetScreens.net().forwarding("5321234567", "TELEPHONE"));

        Screens.clickText(NetScreens.root(forwarding), "Yönlendirmeyi İptal Et");
        assertTrue(Screens.waitForDialog(forwarding, "5051234567 numarasına yapılan yönlendirme iptal edilecek."));
        Screens.clickDialogText(forwarding, "Onay");
        assertTrue(NetScreens.waitForText(forwarding, "Aramalarınız yönlendirilmiyor."));
        // Cancelling returns the TELEPHONE record to "off" and the status line to its
        // not-forwarding text.
        assertEquals("off", NetScreens.net().forwarding("5321234567", "TELEPHONE"));
    }

    @Test
    public void theAnswerphoneIsTurnedOnOnlyOnceTheForwardingIsCancelled() {
        // This line starts with a forwarding in place, which is why turning the answerphone on
        // first warns that the forwarding will be cancelled.
        NetworkServicesActivity services = NetScreens.openServices("5339876543");
        CallForwardingActivity answerphone = NetScreens.openService(services, "Telesekreter", CallForwardingActivity.class);
        assertTrue(NetScreens.waitForText(answerphone, "Meşgulken"));

        Screens.clickText(NetScreens.root(answerphone), "Telesekreteri Aç");
        assertTrue(Screens.waitForDialog(answerphone, "Telesekreteri açmak için bu yönlendirme iptal edilecek."));
        Screens.clickDialogText(answerphone, "Tamam");
        assertTrue(NetScreens.waitForText(answerphone, "Telesekreteriniz açık."));
        // Both records change together: the telephone forwarding goes off and the answerphone goes
        // on as UNCONDITIONAL.
        assertEquals("off", NetScreens.net().forwarding("5339876543", "TELEPHONE"));
        assertEquals("on UNCONDITIONAL", NetScreens.net().forwarding("5339876543", "ANSWERPHONE"));
    }

    @Test
    public void theAnswerphoneConditionsOutliveARotation() {
        NetworkServicesActivity services = NetScreens.openServices("5339876543");
        CallForwardingActivity first = NetScreens.openService(services, "Telesekreter", CallForwardingActivity.class);
        // A second copy is built from the first screen's intent through a controller, because only
        // the controller can recreate the activity the way a rotation does.
        ActivityController<CallForwardingActivity> answerphone = Robolectric.buildActivity(CallForwardingActivity.class, first.getIntent()).setup();
        assertTrue(NetScreens.waitForText(answerphone.get(), "Meşgulken"));
        // recreate() destroys the activity and builds a new one, so the conditions text must come
        // back on the new instance.
        assertTrue(NetScreens.waitForText(answerphone.recreate().get(), "Meşgulken"));
    }
}
