/*
 * Checks the contact us form reached from the dashboard through the user menu. The form's fields
 * are filled in order, service type, topic type and topic, each from a SimpleListFragmentDialog,
 * and the message is then sent. The server's record of contact messages confirms each field sent.
 * A second test checks that the form's taps still work after MenuActivity is recreated.
 */
package com.obvevex.AveaOIM.homeinternet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.melveren.oim.MenuActivity;
import com.melveren.oim.bizeulasin.ContactUsFragment;
import com.melveren.oim.dashboard.DashboardFragment;
import com.melveren.oim.kullanici.PhoneKullaniciMenuFragment;
import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.TestHost;
import com.zenmefen.oim.dialog.list.SimpleListFragmentDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

/** Contact us: the subscriber's contact info, service type, topic type and topic chosen in turn, and the message sent. */
@RunWith(RobolectricTestRunner.class)
public class ContactTest {

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    /** Picks the entry in the list the choice opened. */
    private static void choose(MenuActivity menu, int choice, String entry) {
        HomeInternet.tap(menu, choice);
        Fragment screen = HomeInternet.shown(menu);
        // The list dialog opens as a child of the fragment on screen, under the tag
        // SimpleListFragmentDialog, and it may appear later.
        HomeInternet.waitFor(() -> screen.getChildFragmentManager().findFragmentByTag("SimpleListFragmentDialog") != null);
        HomeInternet.idle();
        SimpleListFragmentDialog dialog = (SimpleListFragmentDialog) screen.getChildFragmentManager().findFragmentByTag("SimpleListFragmentDialog");
        ListView list = dialog.requireView().findViewById(R.id.lv_simple_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Entries are compared by String.valueOf of each adapter item; the click passes the
            // child view at the same index, so the list must have that row laid out.
            if (entry.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.performItemClick(list.getChildAt(i), i, i);
                HomeInternet.idle();
                return;
            }
        }
        // When no entry matches, the test fails rather than leaving the field unchanged.
        throw new AssertionError("no " + entry + " to choose");
    }

    @Test
    public void theFormStillAnswersAfterTheScreenIsRecreated() {
        MenuActivity signedIn = HomeInternet.signIn("5321234567", "Ab1234");
        HomeInternet.waitForScreen(signedIn, DashboardFragment.class);
        // A second MenuActivity is built from the signed-in intent and the test then works on it,
        // so its recreate is checked apart from the first screen.
        ActivityController<MenuActivity> controller = Robolectric.buildActivity(MenuActivity.class, signedIn.getIntent()).setup();
        HomeInternet.waitForScreen(controller.get(), DashboardFragment.class);
        controller.get().findViewById(R.id.kullanici_layout).performClick();
        HomeInternet.waitForScreen(controller.get(), PhoneKullaniciMenuFragment.class);
        HomeInternet.tap(controller.get(), R.id.layoutBizeUlasin);
        HomeInternet.waitForScreen(controller.get(), ContactUsFragment.class);

        MenuActivity menu = controller.recreate().get();
        HomeInternet.waitForScreen(menu, ContactUsFragment.class);
        HomeInternet.tap(menu, R.id.item_two);
        // Topic type before any service type brings up the choose-service-type prompt, which shows
        // that the recreated form still answers taps.
        assertTrue(HomeInternet.waitForDialog(menu.getString(R.string.contact_choose_service_type)));
    }

    @Test
    public void messageIsSentWithItsServiceTypeTopicTypeAndTopic() {
        MenuActivity menu = HomeInternet.signIn("5321234567", "Ab1234");
        HomeInternet.waitForScreen(menu, DashboardFragment.class);
        menu.findViewById(R.id.kullanici_layout).performClick();
        HomeInternet.waitForScreen(menu, PhoneKullaniciMenuFragment.class);
        HomeInternet.tap(menu, R.id.layoutBizeUlasin);
        ContactUsFragment contact = HomeInternet.waitForScreen(menu, ContactUsFragment.class);
        // The email is filled in from the subscriber's details after the screen opens, so it is
        // polled; the phone is filled by then.
        HomeInternet.waitFor(() -> "deniz.yilmaz@example.com".equals(((EditText) contact.requireView().findViewById(R.id.contact_email)).getText().toString()));
        assertEquals("5321234567", ((EditText) contact.requireView().findViewById(R.id.contact_phone)).getText().toString());

        // the topic types come after a service type
        HomeInternet.tap(menu, R.id.item_two);
        // Without a service type, the topic type field only shows a prompt.
        assertTrue(HomeInternet.waitForDialog(menu.getString(R.string.contact_choose_service_type)));
        HomeInternet.clickDialog("Tamam");

        // The fields are chosen in order, since each list depends on the choice before it.
        choose(menu, R.id.item_one, "İnternet");
        choose(menu, R.id.item_two, "Arıza");
        choose(menu, R.id.item_three, "Yavaş internet");
        assertTrue(HomeInternet.screenTexts(menu).containsAll(java.util.List.of("İnternet", "Arıza", "Yavaş internet")));

        // a message is needed
        HomeInternet.tap(menu, R.id.contact_send);
        // An empty message is refused before anything is sent.
        assertTrue(HomeInternet.waitForDialog(menu.getString(R.string.contact_enter_message)));
        HomeInternet.clickDialog("Tamam");
        ((EditText) contact.requireView().findViewById(R.id.contact_message)).setText("Akşam saatlerinde hızım çok düşüyor.");
        HomeInternet.tap(menu, R.id.contact_send);
        assertTrue(HomeInternet.waitForDialog("Mesajınız alınmıştır. Başvuru numaranız: BU000001"));
        // The first message the server recorded holds the three choices and the text under its own
        // field names.
        Map<String, String> sent = HomeInternet.server().contactMessages().get(0);
        assertEquals("İnternet", sent.get("ServiceType"));
        assertEquals("Arıza", sent.get("TopicType"));
        assertEquals("Yavaş internet", sent.get("Topic"));
        assertEquals("Akşam saatlerinde hızım çok düşüyor.", sent.get("Message"));
    }
}
