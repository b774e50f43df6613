/*
 * Opens network-services screens that no other screen starts, by building them straight from
 * intents with Robolectric after signing a line in. They check what each screen shows and drive
 * its forms. They then read the fake server's state through NetScreens.net() to see what was saved
 * or changed. Some screens take their data from intent extras ("INFO_TEXT", "info", "OBJECT") and
 * not from the server.
 */
package com.obvevex.AveaOIM.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.Gson;
import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.zenmefen.oim.models.ContactVO;
import com.zenmefen.oim.models.NumaraDegisikligiObject;
import com.zenmefen.oim.more.aveaservisleri.ArayaniBilAktifActivity;
import com.zenmefen.oim.more.aveaservisleri.AveaIciActivity;
import com.zenmefen.oim.more.aveaservisleri.NumaraDegistirActivity;
import com.zenmefen.oim.more.aveaservisleri.NumaraDegistirInfoActivity;
import com.zenmefen.oim.more.aveaservisleri.YedekRehberAktifDetayActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The older network-services screens, which nothing opens, started from their manifest entries. */
@RunWith(RobolectricTestRunner.class)
public class OlderServicesTest {

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    /**
     * Builds the screen from the given intent, runs setup() to take it through create, start and
     * resume, then lets 200 ms pass before returning.
     */
    private static <T extends android.app.Activity> T open(Class<T> screen, Intent intent) {
        // setClass points the caller's intent at the screen, so the extras already put on it are
        // kept.
        T activity = Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
        // The condition is never true, so this always waits the whole 200 ms, giving the screen's
        // first loads time to answer.
        TestHost.waitUntil(() -> false, 200);
        return activity;
    }

    @Test
    public void eachOlderScreenOpensAndShowsItsContent() {
        // The older screens work on the signed-in line, so a line must be signed in before any of
        // them opens.
        Screens.signIn("5339876543");

        AveaIciActivity inNetwork = open(AveaIciActivity.class, new Intent());
        assertTrue(Screens.texts(inNetwork).contains("Aramak istediğiniz numaranın şebekemizde olup olmadığını öğrenin."));
        ((EditText) inNetwork.findViewById(R.id.et_more_avea_ici_tel_no)).setText("5321234567");
        inNetwork.findViewById(R.id.layout_more_avea_ici_sorgula).performClick();
        assertTrue(Screens.waitForDialog(inNetwork, "Numara şebekemizde."));

        ArayaniBilAktifActivity callerId = open(ArayaniBilAktifActivity.class, new Intent());
        // The form's fields are filled from this line's saved caller id settings, which the next
        // checks read.
        assertTrue(NetScreens.waitForText(callerId, "Günde bir özet e-posta gönder"));
        assertEquals("ali.kaya@example.com", ((EditText) callerId.findViewById(R.id.et_arayani_bil_mail_alma_mail)).getText().toString());
        assertTrue(((CheckBox) callerId.findViewById(R.id.cb_arayani_bil_mail_alma_kosulu_cb1)).isChecked());
        assertTrue(((CheckBox) callerId.findViewById(R.id.cb_arayani_bil_yonlendirme_kosulu)).isChecked());

        NumaraDegistirInfoActivity info = open(NumaraDegistirInfoActivity.class,
                new Intent().putExtra("INFO_TEXT", "Yeni numaranız 24 saat içinde geçerli olur."));
        assertTrue(Screens.texts(info).contains("Yeni numaranız 24 saat içinde geçerli olur."));

        // The contact is built from JSON with the fields the detail screen shows; it can go in
        // putExtra only because ContactVO is Parcelable or Serializable.
        ContactVO contact = new Gson().fromJson("{\"name\": \"Elif Şahin\", \"phone\": \"5051234567\", \"primEmail\": \"elif@example.com\"}", ContactVO.class);
        YedekRehberAktifDetayActivity detail = open(YedekRehberAktifDetayActivity.class, new Intent().putExtra("info", contact));
        assertTrue(Screens.texts(detail).contains("Elif Şahin"));
        assertTrue(Screens.texts(detail).contains("elif@example.com"));
    }

    @Test
    public void theOlderCallerIdFormIsSavedAndAnInvalidEmailIsNotSent() {
        Screens.signIn("5339876543");
        ArayaniBilAktifActivity callerId = open(ArayaniBilAktifActivity.class, new Intent());
        assertTrue(NetScreens.waitForText(callerId, "Günde bir özet e-posta gönder"));
        ((EditText) callerId.findViewById(R.id.et_arayani_bil_mail_alma_mail)).setText("ali.kaya");
        callerId.findViewById(R.id.layout_more_arayani_bil_guncelle).performClick();
        // Only waits for the confirmation dialog; whether it showed is not checked.
        Screens.waitForDialog(callerId, "güncellenecek");
        Screens.clickDialogText(callerId, "Onayla");
        assertTrue(Screens.waitForDialog(callerId, "Geçerli bir mail adresi giriniz."));
        // The refused address must not reach the server: the saved email is still the one loaded
        // at the start.
        assertEquals("ali.kaya@example.com", NetScreens.net().callerIdSetting("5339876543", "email"));

        ((EditText) callerId.findViewById(R.id.et_arayani_bil_mail_alma_mail)).setText("ali@example.org");
        // performClick toggles a CheckBox. The box is unchecked at the end and saved as "N", so
        // this click turns it off from a checked start.
        callerId.findViewById(R.id.cb_arayani_bil_simdi_ara_cb1).performClick();
        callerId.findViewById(R.id.layout_more_arayani_bil_guncelle).performClick();
        // A fixed wait stands in for waiting on the confirmation dialog before "Onayla" is
        // clicked.
        TestHost.waitUntil(() -> false, 300);
        Screens.clickDialogText(callerId, "Onayla");
        assertTrue(Screens.waitForDialog(callerId, "Arayanı Bil ayarlarınız güncellendi."));
        assertEquals("ali@example.org", NetScreens.net().callerIdSetting("5339876543", "email"));
        assertEquals("N", NetScreens.net().callerIdSetting("5339876543", "callnowblockforcalling"));
        assertFalse(((CheckBox) callerId.findViewById(R.id.cb_arayani_bil_simdi_ara_cb1)).isChecked());
    }

    @Test
    public void theOlderNumberChangeTakesAFreeNumberOnly() {
        Screens.signIn("5321234567");
        NumaraDegisikligiObject offer = new NumaraDegisikligiObject();
        offer.setNumbers(new String[]{"5421111111", "5421234567"});
        offer.setSummaryText("Yeni numaranızı seçin.");
        offer.setInfoText("Yeni numaranız 24 saat içinde geçerli olur.");
        // The %s is filled with the picked number. For 5421234567 the dialog reads "Numaranız
        // 5421234567 olarak değiştirilecek.", which the loop waits for.
        offer.setActionText("Numaranız %s olarak değiştirilecek. Onaylıyor musunuz?");
        NumaraDegistirActivity change = open(NumaraDegistirActivity.class, new Intent().putExtra("OBJECT", offer));
        assertTrue(Screens.texts(change).containsAll(java.util.List.of("Yeni numaranızı seçin.", "5421111111", "5421234567")));

        // The info button only starts NumaraDegistirInfoActivity, which is checked through the
        // next started intent.
        change.findViewById(R.id.btn_info).performClick();
        assertEquals(NumaraDegistirInfoActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(change).getNextStartedActivity().getComponent().getClassName());

        // no number picked: a plain dialog says so
        change.findViewById(R.id.btn_submit).performClick();
        TestHost.waitUntil(() -> false, 200);
        // This dialog is read straight from ShadowDialog and dismissed, so it does not stand in
        // front of the dialogs the loop waits for.
        android.app.Dialog notPicked = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(notPicked.getWindow().getDecorView()).contains("Lütfen yeni numaranızı seçin."));
        notPicked.dismiss();

        // Each try pairs a number with the dialog expected after confirming it: the server refuses
        // the first number and takes the second.
        String[][] tries = {{"5421111111", "5421111111 numarası kullanılamıyor"}, {"5421234567", "Numaranız 5421234567 olarak değiştirildi."}};
        for (String[] attempt : tries) {
            // Clicking a number's row in the list picks it.
            Screens.clickText(change.findViewById(R.id.recyclerView), attempt[0]);
            change.findViewById(R.id.btn_submit).performClick();
            assertTrue(Screens.waitForDialog(change, "Numaranız " + attempt[0] + " olarak değiştirilecek."));
            Screens.clickDialogText(change, "Tamam");
            // The expected text is the failure message, so a failing try names which outcome was
            // missing.
            assertTrue(attempt[1], Screens.waitForDialog(change, attempt[1]));
            Screens.clickDialogText(change, "Tamam");
            // Lets the screen settle after each outcome before the next number is picked.
            TestHost.waitUntil(() -> false, 200);
        }
        // After the second try the server holds the line under its new number.
        assertTrue(NetScreens.net().hasLine("5421234567"));
    }
}
