/*
 * Runs the identity form against the test server under a Turkish locale. The open helper starts
 * the form the way the main screen does, takes the intent that call issued, and builds the
 * activity from it. It then waits until either the birth date is filled in or a dialog with an OK
 * button is up, so it serves both a known line and one the server cannot find. One test changes
 * the owner's name and checks it both on the server and in a newly opened form. The other feeds
 * names the form must refuse locally, and a line number the server does not know.
 */
package com.obvevex.AveaOIM.tariff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.zenmefen.oim.MainActivity;
import com.zenmefen.oim.personal_info.ChangePersonalInfoActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.server.TariffPart;

/** The More tab's personal info item: the owner's name read, changed and read back (on a Turkish phone). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "tr")
public class PersonalInfoTest {

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    /** Opens the form from the main screen as the More tab's item does, once the info or its refusal has come. */
    private static ChangePersonalInfoActivity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Under Robolectric this start is only recorded, not launched, so the form is built by
        // hand from the recorded intent.
        ChangePersonalInfoActivity.start(main, false);
        Intent next = shadowOf(main).getNextStartedActivity();
        ChangePersonalInfoActivity form = Robolectric.buildActivity(ChangePersonalInfoActivity.class, next).setup().get();
        // Returns whichever case came first, or after ten seconds; the callers assert what they
        // expect.
        TestHost.waitUntil(() -> ((TextView) form.findViewById(R.id.birth_date)).length() > 0
                || Screens.dialogTexts(form).contains("Tamam"), 10_000);
        return form;
    }

    private static String name(ChangePersonalInfoActivity form) {
        return ((EditText) form.findViewById(R.id.name_input)).getText().toString();
    }

    @Test
    public void nameIsReadChangedAndReadBack() {
        Screens.signIn("5321234567");
        ChangePersonalInfoActivity form = open();
        assertEquals("Deniz Yılmaz", name(form));
        assertEquals("12.05.1988", ((TextView) form.findViewById(R.id.birth_date)).getText().toString());
        assertTrue(Screens.texts(form).contains("Hattınız adınıza kayıtlı. Adınız ve soyadınız kimliğinizdeki gibi olmalıdır."));

        ((EditText) form.findViewById(R.id.name_input)).setText("Deniz Yılmaz Aksoy");
        Screens.clickText(form.getWindow().getDecorView(), "Kaydet");
        assertTrue(Screens.waitForDialog(form, "Kimlik bilgileriniz güncellendi."));
        Screens.clickDialogText(form, "Tamam");
        // Dismissing the success dialog finishes the form, and the wait gives that up to two
        // seconds.
        TestHost.waitUntil(form::isFinishing, 2_000);
        assertTrue(form.isFinishing());

        assertEquals("Deniz Yılmaz Aksoy", host.server().part(TariffPart.class).ownerName("5321234567"));
        // A new form reads the name back from the server rather than from the earlier form.
        assertEquals("Deniz Yılmaz Aksoy", name(open()));
    }

    @Test
    public void wrongNamesAndUnknownLinesAreRefused() {
        Screens.signIn("5321234567");
        ChangePersonalInfoActivity form = open();
        // A single word, a digit among letters, and a blank are each refused with the same
        // message.
        for (String wrong : new String[]{"Deniz", "D3niz Yılmaz", " "}) {
            ((EditText) form.findViewById(R.id.name_input)).setText(wrong);
            Screens.clickText(form.getWindow().getDecorView(), "Kaydet");
            assertTrue(wrong, Screens.waitForDialog(form, "Lütfen adınızı ve soyadınızı yalnızca harflerle yazın."));
            Screens.clickDialogText(form, "Tamam");
        }
        // None of the three reached the update endpoint, and the stored name is unchanged.
        assertEquals(null, host.server().lastRequest("/mobile/identity/update"));
        assertEquals("Deniz Yılmaz", host.server().part(TariffPart.class).ownerName("5321234567"));

        Screens.signIn("5551112233");
        // For an unknown line the form shows an error dialog naming the number instead of the
        // owner's data.
        assertTrue(Screens.waitForDialog(open(), "5551112233 numaralı hat bulunamadı."));
    }
}
