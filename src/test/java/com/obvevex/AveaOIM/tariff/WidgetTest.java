/*
 * Drives the home-screen widgets through Robolectric's app widget shadow. Setup clears
 * OIMWidgetProvider's static counters and cached data and turns a remote-config flag on, and
 * teardown turns it off and signs out. The result is that widget state from one test never carries
 * into the next. Widget views are read and tapped through the shadow, with a short wait after each
 * tap. The tests page through the small widget and its buy link, then cover the large widget's
 * login button, refresh, list rows and refresh throttle.
 */
package com.obvevex.AveaOIM.tariff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.RemoteViewsService;

import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.zenmefen.oim.MainActivity;
import com.zenmefen.oim.StartActivity;
import com.zenmefen.oim.deeplink.DeepLinkHandlerActivity;
import com.zenmefen.oim.widget.LargePostpaidWidgetService;
import com.zenmefen.oim.widget.OIMLargeWidgetProvider;
import com.zenmefen.oim.widget.OIMSmallWidgetProvider;
import com.zenmefen.oim.widget.OIMWidgetProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import unnamed.RemoteConfig;

/** The home-screen widget: the signed-in line's remaining usage, page by page, refreshed from the server. */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    private final Application app = RuntimeEnvironment.getApplication();
    private ShadowAppWidgetManager widgets;

    @Before
    public void placeNoWidgetYet() {
        // The shadow creates widgets and returns their inflated views, so tests read and click
        // them like ordinary views.
        widgets = shadowOf(AppWidgetManager.getInstance(app));
        // These fields are static, so without this they would keep page counts and data from an
        // earlier test.
        OIMWidgetProvider.smallWidgetItemCount = 0;
        OIMWidgetProvider.largeWidgetSecondItemCount = 0;
        OIMWidgetProvider.packageDetails = null;
        OIMWidgetProvider.results = null;
        // The flag is on for every test here; teardown turns it off so later test classes see it
        // off.
        RemoteConfig.getInstance().load("{\"feature_70\": true}");
    }

    @After
    public void signOut() {
        RemoteConfig.getInstance().load("{\"feature_70\": false}");
        Screens.signOut();
    }

    /** The line signed in on the app, whose main screen hands it to the widget. */
    private static void signIn(boolean prepaid, String msisdn) {
        if (prepaid) {
            TariffScreens.signInPrepaid(msisdn);
        } else {
            Screens.signIn(msisdn);
        }
        // Only setup is needed; the activity itself is not kept.
        Robolectric.buildActivity(MainActivity.class).setup();
    }

    private List<String> shown(int widgetId) {
        return Screens.texts(widgets.getViewFor(widgetId));
    }

    private void tap(int widgetId, int viewId) {
        widgets.getViewFor(widgetId).findViewById(viewId).performClick();
        TestHost.waitUntil(() -> false, 100);
    }

    private boolean shows(int widgetId, String text) {
        return TestHost.waitUntil(() -> shown(widgetId).contains(text), 10_000);
    }

    @Test
    public void theSmallWidgetShowsWhatIsLeftPageByPageAndItsBuyItemOpensThePackages() {
        signIn(true, "5339876543");
        int widget = widgets.createWidget(OIMSmallWidgetProvider.class, R.layout.widget_small);

        // The pages are read after a refresh has fetched the line's usage.
        tap(widget, R.id.ibtn_refresh);
        assertTrue(shown(widget).toString(), shows(widget, "Hazır Kart 8 GB dakikaları"));
        assertTrue(shown(widget).contains("600"));                     // minutes left of 750

        // The next button steps through minutes, data, SMS and balance in that order, and the
        // previous button steps back one page.
        tap(widget, R.id.ibtn_next);
        assertTrue(shown(widget).toString(), shows(widget, "Hazır Kart 8 GB interneti"));
        assertTrue(shown(widget).contains("6,0 GB"));                  // 6 of 8 GB left
        tap(widget, R.id.ibtn_next);
        assertTrue(shows(widget, "Tanımlı SMS paketiniz bulunmuyor."));
        tap(widget, R.id.ibtn_next);
        // Balance page: the 25.5 balance shown with two decimals and a comma.
        assertTrue(shown(widget).toString(), shows(widget, "25,50"));  // the balance page
        tap(widget, R.id.ibtn_prev);
        assertTrue(shows(widget, "Tanımlı SMS paketiniz bulunmuyor."));

        tap(widget, R.id.layout_satin_al);
        // The buy link starts an activity through the application, so the shadow records it there.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(DeepLinkHandlerActivity.class.getName(), opened.getComponent().getClassName());
        // The link opens the deep link handler with a URI that ends in the SMS packages path.
        assertTrue(opened.getDataString(), opened.getDataString().endsWith("/mobil/paketler/yurt_ici/sms"));
    }

    @Test
    public void aSignedOutWidgetOffersTheLoginAndARefreshWaitsItsTime() {
        int widget = widgets.createWidget(OIMLargeWidgetProvider.class, R.layout.widget_large);
        // While signed out the large widget offers login, which starts the start screen and marks
        // it as opened from the widget.
        tap(widget, R.id.btn_login);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("widget", opened.getStringExtra(Intent.EXTRA_KEY_EVENT));

        signIn(false, "5321234567");
        // An update broadcast makes the provider redraw for the line now signed in.
        app.sendBroadcast(new Intent(app, OIMLargeWidgetProvider.class).setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE));
        TestHost.waitUntil(() -> false, 100);
        tap(widget, R.id.ibtn_refresh);
        // After a refresh the last-update label has text after its prefix.
        assertTrue(TestHost.waitUntil(() -> shown(widget).stream().anyMatch(t -> t.startsWith("Son güncelleme: ")
                && t.length() > "Son güncelleme: ".length()), 10_000));
        // the list's rows: the minutes, and the current bill
        RemoteViewsService.RemoteViewsFactory rows = Robolectric.buildService(LargePostpaidWidgetService.class).create().get()
                .onGetViewFactory(new Intent());
        List<String> minutes = Screens.texts(rows.getViewAt(0).apply(app, new FrameLayout(app)));
        assertTrue(minutes.contains("Süper 10 GB dakikaları"));
        assertTrue(minutes.toString(), minutes.contains("750"));      // minutes left of 1000
        // Row 3 holds the current bill amount.
        assertTrue(Screens.texts(rows.getViewAt(3).apply(app, new FrameLayout(app))).contains("187,40"));

        // a second refresh before the configured time has passed is not sent
        tap(widget, R.id.ibtn_refresh);
        // The refusal shows only as a toast, read through the shadow, whose text ends in the wait
        // notice.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().endsWith("sonra güncelleme yapabilirsiniz."));
    }
}
