/*
 * Drives the other-apps activity. The tests wait for the app list loaded from the server, then tap
 * an app row and check the view intent it starts. They also register share-target activities in
 * Robolectric's package manager and check which of them the share dialog offers and what it sends.
 * A signed-out run checks that some apps are left out for guests. The rating test shows
 * RatingDialog twice on the same page, once per button, and records the listener calls in order.
 */
package com.obvevex.AveaOIM.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.zenmefen.oim.more.AveaUygulamalariActivity;
import com.zenmefen.oim.more.ShareDialog;
import com.zenmefen.oim.rating.RatingDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.RatingDialogListener;

/** The other apps page with its share dialog, and the rating dialog. */
@RunWith(RobolectricTestRunner.class)
public class OtherAppsTest {

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    private static AveaUygulamalariActivity otherApps() {
        return Robolectric.buildActivity(AveaUygulamalariActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AveaUygulamalariActivity.class)).setup().get();
    }

    /** An installed app taking shared text. */
    private static void shareTarget(String packageName) throws Exception {
        // The activity name is derived from the package, so each call registers a distinct
        // component, and the sent intent is later matched by this name.
        ComponentName component = new ComponentName(packageName, packageName + ".ShareActivity");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // A repeated call for the same package does not add a second activity.
        packages.addActivityIfNotPresent(component);
        // ACTION_SEND with CATEGORY_DEFAULT and text/plain is what an implicit plain-text share
        // intent is resolved against; default-only resolution needs the category.
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("text/plain");
        packages.addIntentFilterForActivity(component, filter);
    }

    /** Taps the row showing the text (the row, not its label, takes the tap). */
    private static void tap(View root, String text) {
        // Precondition: the text is on screen, since find returns null otherwise.
        View view = find(root, text);
        // The loop climbs from the label to the first ancestor that has a click listener.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /**
     * Depth-first search in child order that returns the first TextView whose text equals the
     * given text, or null. The instanceof check in the loop condition ends the loop at once for
     * views that are not groups.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void theAppsAreListedOneOpensAndTheAppIsSharedThroughAChosenApp() throws Exception {
        Screens.signIn("5321234567");
        AveaUygulamalariActivity page = otherApps();
        // The list comes from the server, so the test waits for one app before reading the rest.
        assertTrue(TestHost.waitUntil(() -> Screens.texts(page).contains("Bulut Depo"), 10_000));
        assertTrue(Screens.texts(page).containsAll(List.of("Müzik", "Dergi", "Milyonlarca şarkı, size özel listeler.")));

        tap(page.getWindow().getDecorView(), "Dergi");
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // An app row opens its link with ACTION_VIEW.
        assertEquals("https://apps.example/dergi", opened.getDataString());

        // Both targets are registered before the share row is tapped, so the dialog's list is
        // built with them present.
        shareTarget("com.whatsapp");
        shareTarget("com.example.notes");
        page.findViewById(R.id.layout_avea_uygulamalari_paylas).performClick();
        // The share dialog is a fragment; the short wait lets its transaction and view creation
        // run before it is looked up by its tag.
        TestHost.waitUntil(() -> false, 200);
        ShareDialog share = (ShareDialog) page.getSupportFragmentManager().findFragmentByTag("dialog");
        ListView targets = share.getView().findViewById(R.id.lv_share);
        // the messaging app only: the notes app is no share target
        assertEquals(1, targets.getAdapter().getCount());
        // Row 0 is clicked with its built view, and with its position and id.
        targets.performItemClick(targets.getAdapter().getView(0, null, targets), 0, 0);
        Intent sent = shadowOf(page).getNextStartedActivity();
        // Other starts may be queued before the send, so the queue is drained until an ACTION_SEND
        // intent appears; if none does, sent ends as null and the next line fails.
        while (sent != null && !Intent.ACTION_SEND.equals(sent.getAction())) {
            sent = shadowOf(page).getNextStartedActivity();
        }
        assertEquals("com.whatsapp.ShareActivity", sent.getComponent().getClassName());
        // The shared text carries the app's link.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("http://share.example/app"));
    }

    @Test
    public void aGuestIsShownOnlyTheAppsForGuests() {
        // Once signed out, the same page shows the guest list.
        Screens.signOut();
        AveaUygulamalariActivity page = otherApps();
        assertTrue(TestHost.waitUntil(() -> Screens.texts(page).contains("Müzik"), 10_000));
        assertTrue(Screens.texts(page).contains("Dergi"));
        // An app present for a signed-in user is absent for a guest.
        assertFalse(Screens.texts(page).contains("Bulut Depo"));
    }

    @Test
    public void theRatingDialogAsksAndReportsTheAnswer() {
        Screens.signIn("5321234567");
        AveaUygulamalariActivity page = otherApps();
        List<String> answers = new ArrayList<>();
        // Each pass shows a fresh dialog and taps one button, so the loop order fixes the expected
        // order of the answers.
        for (String button : new String[]{"Değerlendir", "Daha Sonra"}) {
            RatingDialog dialog = RatingDialog.newInstance();
            dialog.setListener(new RatingDialogListener() {
                @Override
                public void onRateClick() {
                    answers.add("rate");
                }

                @Override
                public void onLaterClick() {
                    answers.add("later");
                }
            });
            // Every dialog uses the same tag; the previous one is already removed before the next
            // is shown.
            dialog.show(page.getSupportFragmentManager(), "rating");
            assertTrue(Screens.waitForDialog(page, "Uygulamamızı beğendiniz mi?"));
            Screens.clickDialogText(page, button);
            TestHost.waitUntil(() -> false, 200);
            // Either button dismisses the dialog as well as calling the listener.
            assertFalse(dialog.isAdded());
        }
        assertEquals(List.of("rate", "later"), answers);
    }
}
