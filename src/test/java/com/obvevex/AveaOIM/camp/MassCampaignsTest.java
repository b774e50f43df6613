/*
 * Opens the mass campaign screen through the bi dünya fırsat link and steps its tabbed ViewPager
 * with showTab, finding rows with row and find. Joins are checked in the UI and against the codes
 * Camp.camp() keeps per line. A link that carries a campaign id opens a detail fragment instead of
 * the tabs. The last test checks that the screen destroyed by recreate is collected before the
 * plate campaign is tapped on the new one.
 */
package com.obvevex.AveaOIM.camp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.zenmefen.oim.campaign.banaozel.mass.MassCampaignDetailFragment;
import com.zenmefen.oim.campaign.banaozel.mass.MassCampaignsActivity;
import com.zenmefen.oim.deeplink.DeepLinkHandlerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.ref.WeakReference;
import java.util.List;

/** The mass campaigns of the "bi dünya fırsat" link: a campaign joined, its code on the codes tab; detail, plate campaign, refusals. */
@RunWith(RobolectricTestRunner.class)
public class MassCampaignsTest {

    /**
     * Camp.open and Camp.follow turn this path into the link; a campaign id added to it, such as
     * GB5, opens that campaign's detail.
     */
    private static final String LINK = "/mobil/bana_ozel/bi_dunya_firsat/";

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    @Test
    public void aCampaignJoinedShowsAsJoinedAndItsCodeOnTheCodesTab() {
        Screens.signIn(Camp.POSTPAID);
        MassCampaignsActivity screen = Camp.open(LINK, MassCampaignsActivity.class);
        showTab(screen, "Kampanyalar");
        Camp.assertShows(screen, "Kahve İndirimi");

        row(screen, "Kahve İndirimi").findViewById(R.id.mass_order_button).performClick();
        assertTrue(Screens.waitForDialog(screen, "Kahve İndirimi kampanyasına katıldınız. Şifreniz: KAHVE"));
        // Joining Kahve İndirimi issues exactly one code for the line, which the dialog shows
        // after KAHVE.
        List<String> codes = Camp.camp().massCodes(Camp.POSTPAID);
        assertEquals(1, codes.size());
        Screens.clickDialogText(screen, "Tamam");

        // the codes tab shows the code; tapped, it is copied
        TestHost.waitUntil(() -> "Şifrelerim".equals(currentTitle(screen)), 10_000);
        assertEquals("Şifrelerim", currentTitle(screen));
        Camp.assertShows(screen, codes.get(0));
        row(screen, codes.get(0)).performClick();
        assertTrue(Screens.waitForDialog(screen, "Şifreniz kopyalandı."));
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(codes.get(0), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // the joined campaign shows as joined and offers no join
        showTab(screen, "Kampanyalar");
        View joined = row(screen, "Kahve İndirimi");
        // Once joined, the row hides its join button (GONE) and shows Katıldınız where the value
        // was.
        assertEquals(View.GONE, joined.findViewById(R.id.mass_order_button).getVisibility());
        assertEquals("Katıldınız", ((TextView) joined.findViewById(R.id.mass_value_text)).getText().toString());
    }

    @Test
    public void aLinkedCampaignShowsItsDetailAJoinedPlateCampaignOpensItsPlatesAndEachLineHasItsOwnLists() {
        Screens.signIn(Camp.POSTPAID);
        MassCampaignsActivity detail = Camp.open(LINK + "GB5", MassCampaignsActivity.class);
        // The detail comes as a MassCampaignDetailFragment placed in android.R.id.content, not as
        // a tab, and it is added later, so the test polls for it.
        assertTrue(TestHost.waitUntil(() -> detail.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof MassCampaignDetailFragment, 10_000));
        View page = detail.getSupportFragmentManager().findFragmentById(android.R.id.content).getView();
        assertEquals("5 GB Hediye İnternet", ((TextView) page.findViewById(R.id.mass_title_text)).getText().toString());
        page.findViewById(R.id.mass_order_button).performClick();
        assertTrue(Screens.waitForDialog(detail, "5 GB Hediye İnternet kampanyasına katıldınız."));
        // This campaign confirms the join without a code, so the line's code list stays empty.
        assertTrue(Camp.camp().massCodes(Camp.POSTPAID).isEmpty());

        // the plate campaign, joined, opens its plate settings, which come back here
        MassCampaignsActivity screen = Camp.open(LINK, MassCampaignsActivity.class);
        showTab(screen, "Kampanyalar");
        row(screen, "Otopark İndirimi").performClick();
        Intent plates = shadowOf(screen).getNextStartedActivity();
        assertNotNull(plates);
        assertEquals(DeepLinkHandlerActivity.class.getName(), plates.getComponent().getClassName());
        // The plate settings link ends with the calling screen's class name after OTOPARK, which
        // names the screen to return to.
        assertTrue(plates.getDataString().endsWith("/mobil/plate_settings/OTOPARK/" + MassCampaignsActivity.class.getName()));

        // another line has its own privileges, and its join is its own
        Screens.signIn(Camp.PREPAID);
        MassCampaignsActivity prepaid = Camp.open(LINK, MassCampaignsActivity.class);
        showTab(prepaid, "Kampanyalar");
        // The prepaid line sees Genç Ayrıcalıkları instead of Özel Ayrıcalıklar.
        assertFalse(Screens.texts(prepaid).contains("Özel Ayrıcalıklar"));
        assertTrue(Screens.texts(prepaid).contains("Genç Ayrıcalıkları"));
        // 5 GB Hediye İnternet can still be joined here, since the postpaid join above counts only
        // for that line.
        assertEquals(View.VISIBLE, row(prepaid, "5 GB Hediye İnternet").findViewById(R.id.mass_order_button).getVisibility());
    }

    @Test
    public void theScreenBeforeATurnIsNotKeptForThePlateSettings() {
        Screens.signIn(Camp.POSTPAID);
        // The link intent from Camp.follow is built directly, so the controller can recreate the
        // screen.
        ActivityController<MassCampaignsActivity> controller = Robolectric.buildActivity(MassCampaignsActivity.class, Camp.follow(LINK)).setup();
        WeakReference<MassCampaignsActivity> first = new WeakReference<>(controller.get());
        controller.recreate();
        showTab(controller.get(), "Kampanyalar");
        // Garbage collection is asked for at most 20 times, with a pause of 50 after each,
        // stopping as soon as the old instance is gone; a null reference then means nothing still
        // holds the screen from before the recreate.
        for (int i = 0; i < 20 && first.get() != null; i++) {
            System.gc();
            TestHost.waitUntil(() -> false, 50);
        }
        assertNull(first.get());
        row(controller.get(), "Otopark İndirimi").performClick();
        // The tap must start the plate settings from the new instance, which is why Robolectric is
        // asked about controller.get().
        assertNotNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    /**
     * Gives null when the pager has no adapter yet or the current page has no title.
     */
    private static String currentTitle(MassCampaignsActivity screen) {
        ViewPager pager = screen.findViewById(R.id.pager_mass_campaigns_main);
        CharSequence title = pager.getAdapter() == null ? null : pager.getAdapter().getPageTitle(pager.getCurrentItem());
        return title == null ? null : title.toString();
    }

    /**
     * Waits for the adapter to have pages, then moves to the first page whose title matches
     * exactly; a missing title fails with AssertionError rather than leaving the wrong tab shown.
     */
    private static void showTab(MassCampaignsActivity screen, String title) {
        ViewPager pager = screen.findViewById(R.id.pager_mass_campaigns_main);
        TestHost.waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0, 10_000);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            if (title.contentEquals(pager.getAdapter().getPageTitle(i))) {
                pager.setCurrentItem(i);
                TestHost.waitUntil(() -> false, 200);
                return;
            }
        }
        throw new AssertionError("no tab " + title);
    }

    /** The row showing the text in the current tab's list, scrolled to. */
    private static View row(MassCampaignsActivity screen, String title) {
        RecyclerView list = null;
        // Of the fragments that are resumed and whose root view is a RecyclerView, the last one in
        // the manager's list is used.
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment.isResumed() && fragment.getView() instanceof RecyclerView) {
                list = (RecyclerView) fragment.getView();
            }
        }
        assertNotNull("no list shown", list);
        View row = find(list, title);
        // A row not yet on screen is reached by scrolling one position at a time, pausing 100
        // after each, until the text is found or the adapter's count runs out.
        for (int i = 0; row == null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            TestHost.waitUntil(() -> false, 100);
            row = find(list, title);
        }
        assertNotNull("no row " + title, row);
        // The match is usually a TextView deep in the row, so the loop climbs to the
        // RecyclerView's direct child; clicks and findViewById calls then act on the whole row.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /**
     * Depth-first search that gives the first TextView whose text equals the given string exactly
     * and that isShown, so hidden copies are passed over; it gives null when none match.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
