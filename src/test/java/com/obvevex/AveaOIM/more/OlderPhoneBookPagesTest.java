/*
 * Hosts the number and name lookup fragments on top of a running PhoneBookActivity for a signed-in
 * line. The tests fill the fields, tap through the city and district list dialogs and wait for the
 * result dialog built from the server's answer. show signs in before building the activity and
 * adds the page with commitNow, so its views exist on return. pick waits for the latest dialog to
 * contain the given list, then clicks the first row whose text matches.
 */
package com.obvevex.AveaOIM.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.zenmefen.oim.more.aveaservisleri.RehberServisiAktifIsimFragment;
import com.zenmefen.oim.more.aveaservisleri.RehberServisiAktifNumaraFragment;
import com.zenmefen.oim.more.network_services.phone_book.PhoneBookActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The older phone book pages by number and by name, which nothing opens: shown in the phone book screen,
 * where their newer copies are its pages.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderPhoneBookPagesTest {

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    private static PhoneBookActivity show(Fragment page) {
        // The sign-in happens before the activity is built, so it starts as a signed-in screen.
        Screens.signIn("5321234567");
        PhoneBookActivity book = Robolectric.buildActivity(PhoneBookActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PhoneBookActivity.class)).setup().get();
        // The page goes into android.R.id.content, over whatever the activity itself shows, and
        // commitNow makes requireView usable at once.
        book.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return book;
    }

    /** Picks a row of the shown list dialog (cities or districts). */
    private static void pick(int listId, String text) {
        // A one-element array lets the lambda below store the list it finds, since a captured
        // local must be effectively final.
        ListView[] list = new ListView[1];
        // Both the dialog and its list must exist; the same check stores the list as a side
        // effect, and after 10 seconds the assertion fails.
        assertTrue(TestHost.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && (list[0] = ShadowDialog.getLatestDialog().findViewById(listId)) != null, 10_000));
        for (int i = 0; i < list[0].getAdapter().getCount(); i++) {
            // Each row is built through the adapter with no recycled view and cast to TextView, so
            // the rows must be plain TextViews; contentEquals compares against the CharSequence
            // without calling toString.
            if (text.contentEquals(((TextView) list[0].getAdapter().getView(i, null, list[0])).getText())) {
                // Position and id both receive the row index, and no view is passed.
                list[0].performItemClick(null, i, i);
                return;
            }
        }
        // When no row matches, the test fails and names the missing text.
        throw new AssertionError("no " + text);
    }

    @Test
    public void aNumberIsLookedUp() {
        RehberServisiAktifNumaraFragment page = new RehberServisiAktifNumaraFragment();
        PhoneBookActivity book = show(page);
        ((EditText) page.requireView().findViewById(R.id.rehberLayoutEditTextTelephone)).setText("5051234567");
        page.requireView().findViewById(R.id.aktifNumaraSorguButton).performClick();
        // The expected text joins the owner's name, the entered number and the city and district,
        // so the lookup result is matched in full.
        assertTrue(Screens.waitForDialog(book, "Elif Şahin: 5051234567 (Ankara/Çankaya)"));
    }

    @Test
    public void aNameIsLookedUpInTheChosenCityAndDistrict() {
        RehberServisiAktifIsimFragment page = new RehberServisiAktifIsimFragment();
        PhoneBookActivity book = show(page);
        ((EditText) page.requireView().findViewById(R.id.rehberLayoutEditTextName)).setText("elif");
        ((EditText) page.requireView().findViewById(R.id.rehberLayoutEditTextSurname)).setText("şahin");
        // The city is picked first, then a district from listViewProvinces.
        page.requireView().findViewById(R.id.cityLayout).performClick();
        pick(R.id.listViewCities, "İstanbul");
        page.requireView().findViewById(R.id.layoutProvinceList).performClick();
        pick(R.id.listViewProvinces, "Kadıköy");
        page.requireView().findViewById(R.id.aktifIsimSorguButton).performClick();
        assertTrue(Screens.waitForDialog(book, "Elif Şahin: 5441234567 (İstanbul/Kadıköy)"));
    }

    @Test
    public void theCityAndDistrictLabelsOpenTheirLists() {
        RehberServisiAktifIsimFragment page = new RehberServisiAktifIsimFragment();
        show(page);
        // The city and district labels open the same lists that the layouts open in the test
        // above.
        page.requireView().findViewById(R.id.cityTootip).performClick();
        pick(R.id.listViewCities, "İstanbul");
        page.requireView().findViewById(R.id.provinceTooltip).performClick();
        pick(R.id.listViewProvinces, "Kadıköy");
        // After the pick, the district label shows the chosen district.
        assertEquals("Kadıköy", ((TextView) page.requireView().findViewById(R.id.provinceTooltip)).getText().toString());
    }
}
