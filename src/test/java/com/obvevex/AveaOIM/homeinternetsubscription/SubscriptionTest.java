/*
 * Drives the signed-in menu through the subscription screens under Robolectric and checks both
 * what those screens show and what the test host's server part recorded. Every test starts on the
 * subscription menu, which @Before reaches after clearing three static response holders, so no
 * test sees a response left by an earlier one. The tests tap rows, wait for the fragment to change
 * and read views through text and visible, which always look in whatever fragment
 * HomeInternet.shown returns at that moment. Server-side checks go through server(), keyed by
 * ADSL_NO.
 */
package com.obvevex.AveaOIM.homeinternetsubscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.melveren.oim.MenuActivity;
import com.melveren.oim.abonelik.AbonelikMenuFragment;
import com.melveren.oim.abonelik.AdslAbonelikIptalFragment;
import com.melveren.oim.abonelik.BilgilendirmeTercihimFragment;
import com.melveren.oim.abonelik.AdslAbonelikIptalSebeplerFragment;
import com.melveren.oim.abonelik.KotaSorgulamaV2Fragment;
import com.melveren.oim.abonelik.SelfyIntegrationFragment;
import com.melveren.oim.abonelik.SubscriptionMenuFragment;
import com.melveren.oim.abonelik.WifiKotaSorgulamaFragment;
import com.melveren.oim.dashboard.DashboardFragment;
import com.melveren.oim.models.AbonelikIptalSebepResponseModel;
import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.TestHost;
import com.obvevex.AveaOIM.homeinternet.HomeInternet;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.HomeInternetSubscriptionPart;
import unnamed.QuotaResponse;
import unnamed.WifiUsageResponse;

/** The subscription menu's screens: the quota and Wi-Fi quota, the cancellation with a reason, the community. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest {

    /**
     * Subscription number the server part keys its records by; the cancellation screen shows it
     * and the result text must contain it.
     */
    private static final String ADSL_NO = "8881234567";

    /**
     * Per-test host; server() reaches the server part through TestHost.server().
     */
    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    private MenuActivity menu;

    @Before
    public void openSubscriptionMenu() {
        // These statics outlive a single test in the same JVM, so they are nulled before signing
        // in; otherwise a quota, Wi-Fi usage or cancellation-reason response held from an earlier
        // test could be shown instead of this test's server data.
        QuotaResponse.current = null;
        WifiUsageResponse.cached = null;
        AbonelikIptalSebepResponseModel.cachedResponse = null;
        menu = HomeInternet.signIn("5321234567", "Ab1234");
        // The dashboard must be on screen before abonelik_layout can be found and clicked.
        HomeInternet.waitForScreen(menu, DashboardFragment.class);
        menu.findViewById(R.id.abonelik_layout).performClick();
        HomeInternet.waitForScreen(menu, SubscriptionMenuFragment.class);
    }

    private static HomeInternetSubscriptionPart server() {
        return TestHost.server().part(HomeInternetSubscriptionPart.class);
    }

    /**
     * Casts the view to TextView, so the id must name a TextView in the shown fragment;
     * requireView throws if that fragment has no view yet.
     */
    private String text(int id) {
        return ((TextView) HomeInternet.shown(menu).requireView().findViewById(id)).getText().toString();
    }

    /**
     * True only for View.VISIBLE; INVISIBLE and GONE both count as hidden, and the parents'
     * visibility is not checked.
     */
    private boolean visible(int id) {
        return HomeInternet.shown(menu).requireView().findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void quotaShowsEachMonthAndWifiQuotaWhatIsLeft() {
        HomeInternet.tap(menu, R.id.txt_quota);
        HomeInternet.waitForScreen(menu, KotaSorgulamaV2Fragment.class);
        // The values are filled after the server's answer arrives, so the layout becoming visible
        // is the signal that they can be read.
        HomeInternet.waitFor(() -> visible(R.id.kotaSorgulaLayout));
        assertEquals("Aralık 2026", text(R.id.donemValue));
        // used 120 GB of 100: 20 GB over the quota
        assertEquals(": 120 GB", text(R.id.kotaValue));
        assertEquals(": 100 GB", text(R.id.kullanilanValue));
        assertEquals(": 20 GB", text(R.id.kalanValue));
        // The right arrow steps the period one month back, and the wait checks for the month it
        // should land on.
        HomeInternet.tap(menu, R.id.rl_kotasorgulama_right_arrow);
        HomeInternet.waitFor(() -> "Kasım 2026".equals(text(R.id.donemValue)));
        // The common quota row is checked only for this earlier period.
        assertEquals(": 10 GB", text(R.id.tv_ortak_kota_Value));
        // used 64 GB and 10 GB common of 100: 26 GB left, with the legends
        assertEquals(": 26 GB", text(R.id.kalanValue));
        assertTrue(visible(R.id.layout_legends));

        // Back returns to the subscription menu, so the Wi-Fi row is tapped from the same menu as
        // the quota row.
        menu.onBackPressed();
        HomeInternet.waitForScreen(menu, SubscriptionMenuFragment.class);
        HomeInternet.tap(menu, R.id.txt_wifi_quota);
        HomeInternet.waitForScreen(menu, WifiKotaSorgulamaFragment.class);
        HomeInternet.waitFor(() -> visible(R.id.kotaSorgulaLayout));
        // Unlike the quota screen, these values carry no ": " prefix; 10 GB package minus 4 GB
        // used gives the 6 GB left.
        assertEquals("Wi-Fi 10 GB", text(R.id.wifiPackageName));
        assertEquals("Aralık 2026", text(R.id.donemValue));
        assertEquals("6 GB", text(R.id.kalanValue));
        assertEquals("4 GB", text(R.id.kullanilanValue));
    }

    @Test
    public void cancellationNeedsAReasonAndIsTakenOnce() {
        HomeInternet.tap(menu, R.id.txt_adsl_subscription);
        HomeInternet.waitForScreen(menu, AdslAbonelikIptalFragment.class);
        assertEquals(ADSL_NO, text(R.id.adslNotext));
        HomeInternet.tap(menu, R.id.iptal_button);
        HomeInternet.waitForScreen(menu, AdslAbonelikIptalSebeplerFragment.class);
        HomeInternet.waitFor(() -> visible(R.id.aboneiptallayout));

        // no reason chosen: nothing is sent
        HomeInternet.tap(menu, R.id.button_devamet);
        // Pressing continue with no reason only raises this dialog.
        assertTrue(HomeInternet.waitForDialog("İptal etme sebebi seçiniz"));
        HomeInternet.clickDialog("Tamam");
        // null means the server holds no cancellation reason for the number.
        assertEquals(null, server().cancelReason(ADSL_NO));

        // Row 1 of the reason list; its label must appear both in the dropdown title and, after
        // sending, in the server's record.
        chooseReason(1);
        assertEquals("Hız yetersiz", text(R.id.dropdowntitle));
        HomeInternet.tap(menu, R.id.button_devamet);
        // The success layout appears only after the server accepts the request.
        HomeInternet.waitFor(() -> visible(R.id.successlayout));
        // the placeholders are filled (the name with what the login keeps of it)
        assertTrue(text(R.id.resulttext).endsWith(", 8881234567 numaralı aboneliğinizin iptal talebi alınmıştır."));
        // No '#' may remain, so every placeholder in the message template was replaced.
        assertTrue(!text(R.id.resulttext).contains("#"));
        assertEquals("Hız yetersiz", server().cancelReason(ADSL_NO));

        // a second request for the same subscription is refused with the server's message
        menu.navigateTo(11, null);
        HomeInternet.waitForScreen(menu, AdslAbonelikIptalSebeplerFragment.class);
        HomeInternet.waitFor(() -> visible(R.id.aboneiptallayout));
        // A different reason (row 0) is picked so that an unchanged stored reason afterwards
        // proves the second request was not recorded.
        chooseReason(0);
        HomeInternet.tap(menu, R.id.button_devamet);
        assertTrue(HomeInternet.waitForDialog("iptal talebiniz zaten alınmıştır"));
        assertEquals("Hız yetersiz", server().cancelReason(ADSL_NO));
    }

    private void chooseReason(int position) {
        // Opens the dropdown so that the reason list is shown.
        HomeInternet.tap(menu, R.id.dropdownlistopen);
        ListView reasons = HomeInternet.shown(menu).requireView().findViewById(R.id.sebeplist);
        // Robolectric does not lay views out by itself, and a ListView creates its row views only
        // during layout; measuring and laying it out at 480 by 480 px makes getChildAt work. Only
        // rows that fit in those 480 px exist, and getChildAt counts from the first visible row.
        reasons.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        reasons.layout(0, 0, 480, 480);
        reasons.getChildAt(position).performClick();
        // Runs the work queued by the row click so that the dropdown title updates before the
        // caller reads it.
        HomeInternet.idle();
    }

    @Test
    public void communityIsJoinedThenLeft() {
        HomeInternet.tap(menu, R.id.txt_selfy_integration);
        HomeInternet.waitForScreen(menu, SelfyIntegrationFragment.class);
        // not a member: the page offers to join
        assertTrue(HomeInternet.waitForDialog("üyesi değilsin"));
        // Confirming the join dialog sends the join request; the success text then appears.
        HomeInternet.clickDialog("Onaylıyorum");
        HomeInternet.waitFor(() -> visible(R.id.tv_selfy_success_description));
        assertEquals("Topluluğa katıldın.", text(R.id.tv_selfy_success_description));
        // The server must list exactly one community for the number after the join.
        assertEquals(java.util.List.of("ttnetselfy"), server().communities(ADSL_NO));

        // back on the page: the membership with the day it started
        HomeInternet.tap(menu, R.id.tv_selfy_success_approve_button);
        HomeInternet.waitFor(() -> visible(R.id.tv_selfy_unsubscription_button));
        // The start day depends on when the test runs, so only its dd.mm.yyyy shape is checked.
        assertTrue(text(R.id.tv_subscription_date).matches("\\d{2}\\.\\d{2}\\.\\d{4}"));

        HomeInternet.tap(menu, R.id.tv_selfy_unsubscription_button);
        assertTrue(HomeInternet.waitForDialog("ayrılmak istediğine emin misin"));
        HomeInternet.clickDialog("Onaylıyorum");
        // Leaving reuses the same success layout with a different text.
        HomeInternet.waitFor(() -> visible(R.id.tv_selfy_success_description));
        assertEquals("Topluluktan ayrıldın.", text(R.id.tv_selfy_success_description));
        assertTrue(server().communities(ADSL_NO).isEmpty());
    }

    @Test
    public void quotaNotificationPreferencesAreReadAndSaved() {
        HomeInternet.tap(menu, R.id.txt_quota);
        HomeInternet.waitForScreen(menu, KotaSorgulamaV2Fragment.class);
        HomeInternet.waitFor(() -> visible(R.id.kotaSorgulaLayout));
        HomeInternet.tap(menu, R.id.rl_bilgilendirme_tercihleri);
        HomeInternet.waitForScreen(menu, BilgilendirmeTercihimFragment.class);
        // The SMS box turning checked shows that the saved preferences have been loaded from the
        // server; email starts unchecked.
        HomeInternet.waitFor(() -> ((CheckBox) HomeInternet.shown(menu).requireView().findViewById(R.id.cb_quota_sms)).isChecked());
        CheckBox email = HomeInternet.shown(menu).requireView().findViewById(R.id.cb_quota_email);
        assertTrue(!email.isChecked());
        // Toggles email on; saving must then store email as true while SMS stays true.
        email.performClick();
        HomeInternet.tap(menu, R.id.btn_save_preferences);
        assertTrue(HomeInternet.waitForDialog("Bilgilendirme tercihlerin kaydedildi."));
        assertTrue(server().notificationPreferences(ADSL_NO).get("email").getAsBoolean());
        assertTrue(server().notificationPreferences(ADSL_NO).get("sms").getAsBoolean());
    }

    /** The older subscription menu, which nothing opens: shown in the menu, its rows open their screens. */
    @Test
    public void olderSubscriptionMenuOpensTheQuota() {
        // commitNow runs the transaction at once, so the fragment's views exist before the idle
        // call and the text check that follow.
        menu.getSupportFragmentManager().beginTransaction().replace(R.id.menu_content, new AbonelikMenuFragment()).commitNow();
        HomeInternet.idle();
        assertTrue(HomeInternet.screenTexts(menu).containsAll(java.util.List.of("Abonelik ve Kampanya Bilgilerim", "Kota Sorgulama")));
        // The older menu's quota row must lead to the same quota screen as the current menu.
        HomeInternet.tap(menu, R.id.kotasorgulama);
        HomeInternet.waitForScreen(menu, KotaSorgulamaV2Fragment.class);
        HomeInternet.waitFor(() -> visible(R.id.kotaSorgulaLayout));
    }
}
