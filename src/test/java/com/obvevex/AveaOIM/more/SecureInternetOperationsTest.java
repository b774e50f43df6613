/*
 * Opens the secure internet screen for a signed-in line whose User has been replaced with a
 * customer carrying firstLoggedInMsisdn. The test checks the shown profile, submits a change, and
 * reads the change history on the pager's second page. The current-profile label is the signal
 * that data has loaded: open waits for the starting profile, and the test waits for the new one
 * after confirming. The server part is read to prove the change was stored.
 */
package com.obvevex.AveaOIM.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.zenmefen.oim.models.ProfileHistory;
import com.zenmefen.oim.models.User;
import com.zenmefen.oim.more.SecureInternetOperationsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.MorePart;

/** The mobile line's secure internet: its profile, a change to another profile and the changes' history. */
@RunWith(RobolectricTestRunner.class)
public class SecureInternetOperationsTest {

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    private static SecureInternetOperationsActivity open() {
        Screens.signIn("5321234567");
        // the login leaves the first signed-in line on the customer (the change goes to it)
        User.set(new Gson().fromJson("{\"customerBean\": {\"msisdn\": \"5321234567\", \"firstLoggedInMsisdn\": \"5321234567\","
                + " \"customerGroup\": 1, \"prepaid\": false}, \"userToken\": \"test-token\"}", User.class));
        // The user is set after signIn, so this user is the one in place when the screen is built.
        SecureInternetOperationsActivity page = Robolectric.buildActivity(SecureInternetOperationsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SecureInternetOperationsActivity.class)).setup().get();
        // The screen is returned only once its current profile has loaded.
        assertTrue(TestHost.waitUntil(() -> "Aile".contentEquals(current(page).getText()), 10_000));
        return page;
    }

    private static TextView current(SecureInternetOperationsActivity page) {
        return page.findViewById(R.id.tv_ayarlar_guvenli_internet_mevcut_profil);
    }

    private static CheckBox box(SecureInternetOperationsActivity page, int id) {
        return page.findViewById(id);
    }

    @Test
    public void theProfileIsShownChangedAndTheChangeListed() {
        SecureInternetOperationsActivity page = open();
        // The starting profile's boxes, including sohbet, are ticked on load.
        assertTrue(box(page, R.id.cb_ayarlar_guvenli_internet_aile).isChecked());
        assertTrue(box(page, R.id.cb_ayarlar_guvenli_internet_sohbet).isChecked());
        assertEquals("10.01.2025 14:20", ((TextView) page.findViewById(R.id.tv_ayarlar_guvenli_internet_son_profil_deg_tar)).getText().toString());

        // Ticking the cocuk box alone is not enough: without the mevzuat box, the submit only
        // shows the legal-consent notice.
        box(page, R.id.cb_ayarlar_guvenli_internet_cocuk).setChecked(true);
        page.findViewById(R.id.layout_ayarlar_guvenli_internet_gonder).performClick();
        assertTrue(Screens.waitForDialog(page, "yasal düzenlemeyi okuyup onaylamalısınız"));
        Screens.clickDialogText(page, "Tamam");
        // This lets the notice close before the mevzuat box is ticked.
        TestHost.waitUntil(() -> false, 200);

        box(page, R.id.cb_ayarlar_guvenli_internet_mevzuat).setChecked(true);
        page.findViewById(R.id.layout_ayarlar_guvenli_internet_gonder).performClick();
        assertTrue(Screens.waitForDialog(page, "\"Çocuk\" olarak değiştirilecek"));
        Screens.clickDialogText(page, "Tamam");
        assertTrue(Screens.waitForDialog(page, "profiliniz Çocuk olarak değiştirildi"));
        // The value is read straight from the server part, independent of what the screen shows.
        assertEquals(2, TestHost.server().part(MorePart.class).secureInternetProfile("5321234567"));
        Screens.clickDialogText(page, "Tamam");
        assertTrue(TestHost.waitUntil(() -> "Çocuk".contentEquals(current(page).getText()), 10_000));

        ((ViewPager) page.findViewById(R.id.pagerGuvenliInternet)).setCurrentItem(1);
        ListView history = page.findViewById(R.id.lv_ayarlar_ginternet_islem);
        // After the change the history holds three entries, newest first: the new profile, then
        // the previous one.
        assertTrue(TestHost.waitUntil(() -> history.getAdapter() != null && history.getAdapter().getCount() == 3, 10_000));
        assertEquals("Çocuk", ((ProfileHistory) history.getAdapter().getItem(0)).getProfileName());
        assertEquals("Aile", ((ProfileHistory) history.getAdapter().getItem(1)).getProfileName());
    }
}
