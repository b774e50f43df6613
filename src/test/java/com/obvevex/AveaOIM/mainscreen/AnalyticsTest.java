/*
 * Checks that user actions reach the app's AnalyticsTracker with the expected event names and
 * fields. Each test signs in and records a unique marker event through the tracker. recordedSince
 * then keeps only the entries after the last copy of that marker, so earlier tests in the same run
 * cannot leak into the result. The offer test goes from a deep link through the handler to the
 * offer screen and accepts it. The search test types one query that has results and then one that
 * has none. Each test filters the new entries by event name and compares them in order.
 */
package com.obvevex.AveaOIM.mainscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.SearchView;

import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.zenmefen.oim.deeplink.DeepLinkHandlerActivity;
import com.zenmefen.oim.deeplink.DeepLinkPages;
import com.zenmefen.oim.ovit.OvitTeklifiActivity;
import com.zenmefen.oim.search.SearchActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.stream.Collectors;

import standin.server.CampaignsPart;
import unnamed.AnalyticsTracker;

/** Analytics: a screen's events reach the app's tracker with their fields. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    /**
     * The signed-in line. The server's permission record for the offer is looked up by it.
     */
    private static final String LINE = "5321234567";

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    /** The entries the tracker recorded since the marker, the latest last. */
    private static List<String> recordedSince(String marker) {
        // The entries are read from the tracker's single shared instance, so every test in the run
        // writes to the same list.
        List<String> all = AnalyticsTracker.getInstance().getRecorded();
        // lastIndexOf returns -1 if the marker is missing. subList then starts at 0 and returns
        // every entry, so the later equality check would likely fail rather than pass silently.
        return all.subList(all.lastIndexOf("event: " + marker) + 1, all.size());
    }

    @Test
    public void theOfferLinkAndItsAcceptanceReachTheTrackerWithTheirAction() {
        Screens.signIn(LINE);
        // nanoTime makes the marker unique, so lastIndexOf finds this test's marker and not an
        // older one.
        String marker = "test " + System.nanoTime();
        AnalyticsTracker.getInstance().track(marker);

        // the link handler opens the sharing-permission offer; the user gives the permission
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(DeepLinkPages.APP_DEEP_LINK_BASE + DeepLinkPages.PATH_OVIT_OFFER));
        // The explicit class makes the intent go to the link handler, without resolving it through
        // the manifest.
        view.setClassName(RuntimeEnvironment.getApplication(), DeepLinkHandlerActivity.class.getName());
        Activity handler = Robolectric.buildActivity(DeepLinkHandlerActivity.class, view).setup().get();
        // The handler starts the offer screen. That intent is then built into a real activity,
        // because Robolectric only records it.
        Intent next = Screens.waitForStart(handler);
        assertNotNull(next);
        OvitTeklifiActivity offer = Robolectric.buildActivity(OvitTeklifiActivity.class, next).setup().get();
        Screens.clickText(offer.getWindow().getDecorView(), "İzin Ver");
        assertTrue(Screens.waitForDialog(offer, "İletişim izniniz kaydedildi."));
        // The acceptance must also reach the server, and not just the dialog.
        assertTrue(TestHost.server().part(CampaignsPart.class).ovitPermission(LINE));

        List<String> events = recordedSince(marker).stream()
                .filter(e -> e.startsWith("event: MobilOvitYonlendirme")).collect(Collectors.toList());
        // Two events in this order: one when the offer is shown, then one when it is accepted.
        assertEquals(List.of("event: MobilOvitYonlendirme {Action=Teklif Gösterildi}",
                "event: MobilOvitYonlendirme {Action=Kabul}"), events);
    }

    @Test
    public void theSearchOutcomeReachesTheTrackerWithItsCodedField() {
        Screens.signIn(LINE);
        String marker = "test " + System.nanoTime();
        AnalyticsTracker.getInstance().track(marker);

        // the tab's search button starts the search screen with a plain intent
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)).setup().get();
        SearchView query = search.findViewById(R.id.searchView);
        // A query with results, which records a "Başarılı" event.
        query.setQuery("Paket", false);
        // A query with no results, which records "Başarısız". Each outcome logs its field both as
        // a plain field and inside cqt as "ea".
        query.setQuery("Paketz", false);
        // Confirms the screen took the second query, so the second event belongs to it.
        assertTrue(Screens.texts(search).contains("\"Paketz\" ile ilgili sonuç bulunamadı."));

        List<String> events = recordedSince(marker).stream()
                .filter(e -> e.startsWith("event: DF-Search")).collect(Collectors.toList());
        assertEquals(List.of("event: DF-Search {İşlem Sonucu=Başarılı} cqt{ea=Başarılı}",
                "event: DF-Search {İşlem Sonucu=Başarısız} cqt{ea=Başarısız}"), events);
    }
}
