/*
 * Robolectric tests for the capture library and the mobile line application's identity step that
 * starts it. identityStepOfASignedInUser signs in and opens LeadActivity from LeadMenuActivity's
 * recorded intent. It then picks the first customer, and the identity step starts a library screen
 * for a result. nextCapture drains the activity's started-for-result intents, skipping non-library
 * ones. The tests feed results back with ShadowActivity.receiveResult: a licence refusal from the
 * real library activity, or a hand-built reading, and check how the step reacts. A third test
 * builds every library screen directly to show that each one finishes with result code 2.
 */
package com.obvevex.AveaOIM.capture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import androidx.fragment.app.Fragment;

import com.cylatec.samobilecapture.activity.SACaptureDocument;
import com.cylatec.samobilecapture.activity.SACaptureSelfie;
import com.cylatec.samobilecapture.activity.SACaptureVideo;
import com.cylatec.samobilecapture.activity.SAFolioPage;
import com.cylatec.samobilecapture.activity.SAProcessDocument;
import com.cylatec.samobilecapture.activity.SAReadDocument;
import com.cylatec.samobilecapture.activity.SASignPdf;
import com.cylatec.samobilecapture.activity.SASinglePage;
import com.cylatec.samobilecapture.activity.SAVerifyDocument;
import com.cylatec.samobilecapture.activity.SAViewDocument;
import com.cylatec.samobilecapture.activity.SAViewPdf;
import com.cylatec.samobilecapture.config.SAConfig;
import com.cylatec.samobilecapture.config.SALibrary;
import com.cylatec.samobilecapture.utility.SAReadDocumentParams;
import com.norroto.capture.models.Identity;
import com.norroto.lead.LeadActivity;
import com.norroto.lead.LeadType;
import com.norroto.lead.application.identity.IdentityScanFragment;
import com.norroto.lead.application.lead.MobileLeadFragment;
import com.norroto.lead.menu.LeadMenuActivity;
import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.zenmefen.oim.dialog.list.SimpleListFragmentDialog;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import unnamed.AnalyticsTracker;
import unnamed.CaptureManager;
import unnamed.ResultCodes;

/**
 * The capture library: its licence check refuses this app, so the mobile line application's identity
 * step starts the library's document reading (request 102) and gets LIBRARY_NOT_LOADED (result code 2).
 */
@RunWith(RobolectricTestRunner.class)
public class CaptureTest {

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    /**
     * Every test signs in, so signing out after each keeps the next test's sign-in from starting
     * on an existing session.
     */
    @After
    public void signOut() {
        Screens.signOut();
    }

    @Test
    public void identityStepStartsDocumentReadingWhichTheLicenceRefuses() {
        LeadActivity lead = identityStepOfASignedInUser();
        // The application fragment is the first fragment of the activity's manager; its child
        // manager holds the identity step.
        MobileLeadFragment application = (MobileLeadFragment) lead.getSupportFragmentManager().getFragments().get(0);
        ShadowActivity shadow = shadowOf(lead);
        // A one-element array lets the wait lambda store the intent it found, because a lambda
        // cannot assign a local variable.
        ShadowActivity.IntentForResult[] reading = new ShadowActivity.IntentForResult[1];
        // Each poll consumes the started intents, so intents skipped by nextCapture while waiting
        // are gone for good.
        assertTrue(TestHost.waitUntil(() -> (reading[0] = nextCapture(shadow)) != null, 10_000));
        // The identity step fetches the lead identity from the server before it starts the
        // reading.
        assertNotNull(host.server().lastRequest("/mobile/lead/identity"));
        assertTrue(identityStep(application) != null);

        ShadowActivity.IntentForResult started = reading[0];
        assertEquals(SAReadDocument.class.getName(), started.intent.getComponent().getClassName());
        SAReadDocumentParams params = started.intent.getParcelableExtra("SAReadDocumentParams");
        assertNotNull(params);

        // the library checks its licence first and leaves with LIBRARY_NOT_LOADED
        ActivityController<SAReadDocument> library = Robolectric.buildActivity(SAReadDocument.class, started.intent).setup();
        assertTrue(library.get().isFinishing());
        assertEquals(2, shadowOf(library.get()).getResultCode());

        // the application takes it as a failed capture (its message goes to the screen log) and
        // stays on the identity step without an identity
        shadow.receiveResult(started.intent, shadowOf(library.get()).getResultCode(), shadowOf(library.get()).getResultIntent());
        // A condition that is never true makes waitUntil just idle for 200 ms, so the result
        // handler runs; the false it returns is ignored.
        TestHost.waitUntil(() -> false, 200);
        assertTrue(AnalyticsTracker.getInstance().getRecorded().contains("screen: " + ResultCodes.CAPTURE_ERROR));
        // A failed capture stores no identity in CaptureManager.
        assertNull(CaptureManager.getInstance().getIdentity());
        assertFalse(lead.isFinishing());
    }

    @Test
    public void anIdentityThatCantBeUsedIsReadAgain() {
        LeadActivity lead = identityStepOfASignedInUser();
        ShadowActivity shadow = shadowOf(lead);
        ShadowActivity.IntentForResult[] reading = new ShadowActivity.IntentForResult[1];
        assertTrue(TestHost.waitUntil(() -> (reading[0] = nextCapture(shadow)) != null, 10_000));

        // a reading without a valid identity number: the step asks for the card again
        Intent read = new Intent().putExtra(Identity.IDENTITY_NO, "12345").putExtra(Identity.NAME, "Deniz");
        shadow.receiveResult(reading[0].intent, Activity.RESULT_OK, read);
        String notSuitable = lead.getString(R.string.lead_warning_ocr_data_not_suitable);
        // dialogButton stays null until a dialog carrying the warning is shown, so it doubles as
        // the wait condition.
        assertTrue(TestHost.waitUntil(() -> dialogButton(lead, notSuitable, lead.getString(R.string.tamam)) != null, 10_000));
        // The last identity request is still the earlier GET, which shows that the rejected
        // reading was not sent to the server.
        assertEquals("GET", host.server().lastRequest("/mobile/lead/identity").method);
        dialogButton(lead, notSuitable, lead.getString(R.string.tamam)).performClick();

        // Confirming the warning makes the step start a new document reading.
        assertTrue(TestHost.waitUntil(() -> (reading[0] = nextCapture(shadow)) != null, 10_000));
        assertEquals(SAReadDocument.class.getName(), reading[0].intent.getComponent().getClassName());
        assertNull(CaptureManager.getInstance().getIdentity());
    }

    @Test
    public void licenceCheckRefusesThisAppAndEveryScreenLeavesWithLibraryNotLoaded() {
        // Both the static check and the config report the library as not loaded in this
        // environment, which is what makes every screen refuse.
        assertFalse(SALibrary.isLibraryLoaded(RuntimeEnvironment.getApplication()));
        assertFalse(SAConfig.createConfig(RuntimeEnvironment.getApplication()).isLibraryLoaded());

        // even with the reading's parameters complete, the screen does not start reading
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SAReadDocument.class)
                .putExtra("SAReadDocumentParams", new SAReadDocumentParams("Deniz", "Yılmaz"));
        Activity reading = Robolectric.buildActivity(SAReadDocument.class, intent).setup().get();
        assertTrue(reading.isFinishing());
        assertEquals(2, shadowOf(reading).getResultCode());

        // Every other library screen gets a bare intent; each is expected to finish in setup with
        // result code 2.
        for (Class<? extends Activity> screen : Arrays.asList(SACaptureDocument.class, SAProcessDocument.class, SAVerifyDocument.class,
                SAFolioPage.class, SASinglePage.class, SACaptureSelfie.class, SACaptureVideo.class, SASignPdf.class, SAViewPdf.class,
                SAViewDocument.class)) {
            Activity activity = Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
            // The screen's simple name is the assertion message, so a failure names the screen
            // that did not finish.
            assertTrue(screen.getSimpleName(), activity.isFinishing());
            assertEquals(screen.getSimpleName(), 2, shadowOf(activity).getResultCode());
        }
    }

    /** A signed-in user opens the mobile line application and applies for themself: the identity step comes first. */
    private static LeadActivity identityStepOfASignedInUser() {
        Screens.signIn("5321234567");
        LeadActivity lead = openMobileLineApplication();
        MobileLeadFragment application = (MobileLeadFragment) lead.getSupportFragmentManager().getFragments().get(0);
        // The customer picker is a child dialog found by its tag; its first row is the user
        // themself.
        SimpleListFragmentDialog customers = (SimpleListFragmentDialog) application.getChildFragmentManager()
                .findFragmentByTag("SimpleListFragmentDialog");
        ListView list = customers.getDialog().findViewById(R.id.lv_simple_list);
        list.performItemClick(list.getChildAt(0), 0, 0);
        return lead;
    }

    /** The new product menu's mobile line entry, as the menu opens it. */
    private static LeadActivity openMobileLineApplication() {
        LeadMenuActivity menu = Robolectric.buildActivity(LeadMenuActivity.class).setup().get();
        // LeadActivity.start records its intent on the menu instead of launching, so that intent
        // is taken and built as a real LeadActivity.
        LeadActivity.start(menu, LeadType.MOBILE, true, false);
        Intent intent = shadowOf(menu).getNextStartedActivity();
        LeadActivity lead = Robolectric.buildActivity(LeadActivity.class, intent).setup().get();
        // The short idle lets the application fragment add the customer picker before the caller
        // looks for it.
        TestHost.waitUntil(() -> false, 100);
        return lead;
    }

    /** The next screen started for a result that is one of the capture library's (others are passed over). */
    private static ShadowActivity.IntentForResult nextCapture(ShadowActivity shadow) {
        ShadowActivity.IntentForResult next;
        // The queue is drained until it is empty, so null means that no library screen has been
        // started since the last poll.
        while ((next = shadow.getNextStartedActivityForResult()) != null) {
            // Intents without a component are passed over along with those outside the library's
            // package.
            if (next.intent.getComponent() != null
                    && next.intent.getComponent().getClassName().startsWith("com.cylatec.samobilecapture.")) {
                return next;
            }
        }
        return null;
    }

    /** The button with the text in a shown dialog that says the message, or null. */
    private static View dialogButton(FragmentActivity activity, String message, String button) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Only dialog fragments with a view are searched; the button is taken from the first
            // one whose text matches the message.
            if (fragment instanceof DialogFragment && fragment.getView() != null && find(fragment.getView(), message) != null) {
                return find(fragment.getView(), button);
            }
        }
        return null;
    }

    private static View find(View view, String text) {
        // contentEquals compares the TextView's CharSequence, styled or not, by its characters;
        // the match is exact, not a substring.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            // The search is depth-first in child order, so the first matching view in layout order
            // is returned.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Fragment identityStep(MobileLeadFragment application) {
        // The identity step is located by its type among the application's child fragments; null
        // means it is not shown.
        for (Fragment f : application.getChildFragmentManager().getFragments()) {
            if (f instanceof IdentityScanFragment) {
                return f;
            }
        }
        return null;
    }
}
