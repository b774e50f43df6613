package com.obvevex.AveaOIM.net;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.zenmefen.oim.more.network_services.NetworkServicesActivity;
import com.zenmefen.oim.more.network_services.phone_book.PhoneBookActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The phone book service: by number (and the line's own listing), by name in a city. */
@RunWith(RobolectricTestRunner.class)
public class PhoneBookTest {

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    /**
     * Opens the services list for 5321234567, then its "Rehber Servisi" row.
     */
    private static PhoneBookActivity open() {
        NetworkServicesActivity services = NetScreens.openServices("5321234567");
        return NetScreens.openService(services, "Rehber Servisi", PhoneBookActivity.class);
    }

    @Test
    public void aNumbersNameIsFoundAndTheLineLeavesThePhoneBook() {
        PhoneBookActivity book = open();
        // The line starts out listed, so leaving the phone book has a visible effect.
        assertTrue(NetScreens.waitForText(book, "Numaranız rehber servisinde yer alıyor."));
        ((EditText) book.findViewById(R.id.number_edit_text)).setText("5051112233");
        Screens.clickText(NetScreens.root(book), "Sorgula");
        // The answer comes as a dialog naming the owner of the queried number.
        assertTrue(Screens.waitForDialog(book, "5051112233 numarası Ayşe Demir adına kayıtlı."));

        Screens.clickText(NetScreens.root(book), "Rehber Servisinden Çık");
        assertTrue(Screens.waitForDialog(book, "rehber servisinden çıkarılacak"));
        Screens.clickDialogText(book, "Onayla");
        assertTrue(NetScreens.waitForText(book, "Numaranız rehber servisinde yer almıyor."));
        // The server's listing for the line must be gone too, not just the status text.
        assertFalse(NetScreens.net().phoneBookListed("5321234567"));
    }

    @Test
    public void aNameIsFoundInThePickedCity() {
        PhoneBookActivity book = open();
        NetScreens.selectTab(book, "İsme Göre");
        assertTrue(NetScreens.waitForText(book, "İl:"));
        // Both tabs have a "Sorgula" button, so the search climbs from the city field to the
        // by-name page, the pager's direct child, and the clicks and lookups stay on that page.
        View page = book.findViewById(R.id.city_select_layout);
        while (!(page.getParent() instanceof ViewPager)) {
            page = (View) page.getParent();
        }
        ((EditText) page.findViewById(R.id.name_edit_text)).setText("mehmet");
        ((EditText) page.findViewById(R.id.surname_edit_text)).setText("Demir");

        // without a city nothing is sent
        Screens.clickText(page, "Sorgula");
        assertTrue(NetScreens.waitForText(book, "Lütfen aradığınız kişinin ilini seçin."));

        // Tapping the city field opens the city list dialog that pickFromList works on.
        page.findViewById(R.id.city_select_layout).performClick();
        pickFromList(book, "İSTANBUL");
        assertTrue(NetScreens.waitForText(book, "İSTANBUL"));
        Screens.clickText(page, "Sorgula");
        // A result line reads name, district in parentheses, then number.
        assertTrue(NetScreens.waitForText(book, "Mehmet Demir (KADIKÖY): 5054445566"));
    }

    /** Picks the item of the shown list dialog. */
    private static void pickFromList(PhoneBookActivity book, String item) {
        // The dialog's view shows up later, so its list is polled until listDialog finds one.
        assertTrue(TestHost.waitUntil(() -> listDialog(book) != null, 10_000));
        ListView list = listDialog(book);
        for (int i = 0; i < list.getCount(); i++) {
            // The list's items are compared as strings with the wanted city name.
            if (item.equals(list.getItemAtPosition(i))) {
                list.performItemClick(list.getChildAt(i), i, i);
                return;
            }
        }
        // A name not in the list fails the test and does not return quietly.
        throw new AssertionError("no " + item);
    }

    /**
     * Searches the child fragments of each of the activity's fragments and returns the list of the
     * first DialogFragment whose view exists, or null if none shows yet.
     */
    private static ListView listDialog(PhoneBookActivity book) {
        for (Fragment page : book.getSupportFragmentManager().getFragments()) {
            for (Fragment child : page.getChildFragmentManager().getFragments()) {
                if (child instanceof DialogFragment && child.getView() != null) {
                    return child.getView().findViewById(R.id.lv_simple_list);
                }
            }
        }
        return null;
    }
}
