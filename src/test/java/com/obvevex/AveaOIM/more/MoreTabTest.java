/*
 * Tests the More tab of the main screen after a real login. moreTab() changes the logged-in User
 * by a round trip through a Gson JSON tree. It sets the customer group, the Selfy flag and the
 * service row's title, and stores the changed User with User.set before switching to tab5. The
 * tests then check which item texts show. They click each item's view and compare the screen it
 * starts, and they check that the nearby offices wait for the location permission when it has not
 * been granted.
 */
package com.obvevex.AveaOIM.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norroto.lead.menu.LeadMenuActivity;
import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.zenmefen.oim.MainActivity;
import com.zenmefen.oim.ayarlar.AyarlarActivity;
import com.zenmefen.oim.credit_card.CreditCardActivity;
import com.zenmefen.oim.models.User;
import com.zenmefen.oim.more.AlternativeLoginMethodsActivity;
import com.zenmefen.oim.more.AveaUygulamalariActivity;
import com.zenmefen.oim.more.SecureInternetOperationsActivity;
import com.zenmefen.oim.more.SelfyActivity;
import com.zenmefen.oim.more.help_and_support.HelpAndSupportActivity;
import com.zenmefen.oim.more.network_services.NetworkServicesActivity;
import com.zenmefen.oim.more.office.NearbyOfficeActivity;
import com.zenmefen.oim.more.value_added_services.ValueAddedServicesActivity;
import com.zenmefen.oim.personal_info.ChangePersonalInfoActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The More tab (tab5 of the main screen): its items, as the init answer's switches and the user allow, each opening its screen. */
@RunWith(RobolectricTestRunner.class)
public class MoreTabTest {

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    /**
     * The real mobile login of the line's owner (the init answer carries the tab's switches; the login's user carries the
     * owner's info), as a user of the group given, with the Selfy and service settings, on the More tab.
     */
    private static MainActivity moreTab(int customerGroup, boolean selfy) {
        MainActivity main = Screens.logIn("5321234567", "123456");
        // User is serialised to a JSON tree so single fields can be overwritten, then parsed back
        // and set as the current user; the details object gives the services row its "Hattımın
        // Servisleri" title.
        JsonObject user = new Gson().toJsonTree(User.getInstance()).getAsJsonObject();
        user.getAsJsonObject("customerBean").addProperty("customerGroup", customerGroup);
        user.addProperty("showSelfy", selfy);
        user.add("details", JsonParser.parseString("{\"serviceName\": \"Hattımın Servisleri\"}"));
        User.set(new Gson().fromJson(user, User.class));
        // Switches to tab5 and waits until one of the tab's labels is shown, so the items are in
        // place before any check.
        main.tabHost.setCurrentTabByTag("tab5");
        assertTrue(TestHost.waitUntil(() -> Screens.texts(main).contains("Faydalı Servisler"), 10_000));
        return main;
    }

    @Test
    public void theTabListsItsItemsAndEachOpensItsScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // The permission is granted so the nearby offices rows start their screen directly; the
        // last test covers the case without it.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = moreTab(1, true);
        List<String> shown = Screens.texts(main);
        for (String item : new String[]{"En Yakın Mağaza", "Kimlik Bilgilerim", "Selfy'li Ol", "Hattımın Servisleri",
                "Kayıtlı Kartlarım", "Ayarlar", "Faydalı Servisler", "Güvenli İnternet İşlemleri", "Yeni Ürün Başvurusu",
                "Yardım ve Destek", "Diğer Uygulamalarımız", "Giriş Yöntemleri"}) {
            assertTrue(item + " in " + shown, shown.contains(item));
        }

        // Each pair is a clicked view id and the activity it must start; both the map row and its
        // icon lead to the nearby offices.
        Object[][] opens = {
                {R.id.layout_map, NearbyOfficeActivity.class},
                {R.id.iv_enyakin_avea, NearbyOfficeActivity.class},
                {R.id.layout_personal_info, ChangePersonalInfoActivity.class},
                {R.id.selfyli_ol, SelfyActivity.class},
                {R.id.layout_turk_telekom_mobil_servisleri, NetworkServicesActivity.class},
                {R.id.layout_credit_cards, CreditCardActivity.class},
                {R.id.layout_ayarlar, AyarlarActivity.class},
                {R.id.layout_faydali_servisler, ValueAddedServicesActivity.class},
                {R.id.layout_guvenli_internet_hizmetleri, SecureInternetOperationsActivity.class},
                {R.id.layout_yeni_urun_basvuru, LeadMenuActivity.class},
                {R.id.layout_bize_ulasin, HelpAndSupportActivity.class},
                {R.id.layout_avea_uygulamalari, AveaUygulamalariActivity.class},
                {R.id.layout_giris_yontemleri, AlternativeLoginMethodsActivity.class},
        };
        for (Object[] open : opens) {
            main.findViewById((Integer) open[0]).performClick();
            Intent next = Screens.waitForStart(main);
            // A missing start gives null, so the failure message shows which item started nothing.
            assertEquals(((Class<?>) open[1]).getName(), next == null ? null : next.getComponent().getClassName());
        }
    }

    @Test
    public void personalInfoIsOnlyForIndividualsAndSelfyOnlyForItsUsers() {
        // Group 3 with Selfy off hides the personal info and Selfy items, while the login methods
        // item stays.
        MainActivity corporate = moreTab(3, false);
        List<String> shown = Screens.texts(corporate);
        assertFalse(shown.contains("Kimlik Bilgilerim"));
        assertFalse(shown.contains("Selfy'li Ol"));
        assertTrue(shown.contains("Giriş Yöntemleri"));
    }

    @Test
    public void theNearbyOfficesWaitForTheLocationPermission() {
        // Without the granted permission, the click first starts the system permission request.
        MainActivity main = moreTab(1, true);
        main.findViewById(R.id.layout_map).performClick();
        TestHost.waitUntil(() -> false, 200);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", next.getAction());
        // Nothing else is queued, so the offices screen does not start before the permission is
        // answered.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }
}
