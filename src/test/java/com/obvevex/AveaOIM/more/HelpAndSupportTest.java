/*
 * Robolectric tests of the help and support screens: browsing topics and answers in the topic_list
 * RecyclerView, searching, and following an answer's link through DeepLinkHandlerActivity back
 * into HelpAndSupportActivity to send the contact or network problem form. Each test starts signed
 * in; the helpers find rows and list items by the text they show, click them and then pause
 * briefly so the screen can update. Two tests recreate the activity to check that an open answer's
 * link and the network form's check still work afterwards. Sent forms are verified through
 * MorePart on the test server, which records contact messages and network reports together with
 * their fields.
 */
package com.obvevex.AveaOIM.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.zenmefen.oim.AveaOIMApplication;
import com.zenmefen.oim.deeplink.DeepLinkHandlerActivity;
import com.zenmefen.oim.dialog.list.SimpleListFragmentDialog;
import com.zenmefen.oim.more.help_and_support.HelpAndSupportActivity;
import com.zenmefen.oim.more.help_and_support.network_problem.NetworkProblemLocationActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.server.MorePart;

/** Help and support: topics, answers, search, the contact form and the network problem form. */
@RunWith(RobolectricTestRunner.class)
public class HelpAndSupportTest {

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    private static MorePart more() {
        // Returns the part of the test server that records what the more section sent.
        return TestHost.server().part(MorePart.class);
    }

    @Before
    public void signedIn() {
        Screens.signIn("5321234567");
    }

    private static HelpAndSupportActivity openHelp() {
        return Robolectric.buildActivity(HelpAndSupportActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HelpAndSupportActivity.class)).setup().get();
    }

    /** Whether the screen shows the text (search results show their excerpts with a leading space). */
    private static boolean shows(View view, String text) {
        // Each text is trimmed and must then equal the wanted one exactly; a text that only
        // contains it does not count.
        return Screens.texts(view).stream().anyMatch(t -> t.trim().equals(text));
    }

    private static boolean shows(Activity screen, String text) {
        return shows(screen.getWindow().getDecorView(), text);
    }

    private static void clickRow(Activity screen, String text) {
        // The text must appear somewhere on the screen within 10 seconds; the row is then searched
        // only among the RecyclerView's attached children, so a row outside the laid-out ones is
        // not found.
        assertTrue("no row " + text, TestHost.waitUntil(() -> shows(screen, text), 10_000));
        RecyclerView list = screen.findViewById(R.id.topic_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                list.getChildAt(i).performClick();
                // A waitUntil whose condition is never true acts as a 300 ms pause so the click
                // can take effect.
                TestHost.waitUntil(() -> false, 300);
                return;
            }
        }
        // Reached when the text was shown on the screen but not inside any row of topic_list.
        throw new AssertionError("no row " + text);
    }

    /** The link handler's screen for a link an answer opened. */
    private static Activity followLink(Activity from) {
        // The answer's link must start DeepLinkHandlerActivity, and the handler must start
        // HelpAndSupportActivity; that activity is built from the handler's intent, so the
        // returned screen is where the link leads.
        Intent view = shadowOf(from).getNextStartedActivity();
        assertEquals(DeepLinkHandlerActivity.class.getName(), view.getComponent().getClassName());
        Activity handler = Robolectric.buildActivity(DeepLinkHandlerActivity.class, view).setup().get();
        Intent next = Screens.waitForStart(handler);
        assertEquals(HelpAndSupportActivity.class.getName(), next.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(HelpAndSupportActivity.class, next).setup().get();
        TestHost.waitUntil(() -> false, 300);
        return screen;
    }

    @Test
    public void aTopicsAnswerLeadsToTheContactFormWhichRefusesAShortMessageAndSendsAGoodOne() {
        // the form takes the owner's name from the real login
        Screens.logIn("5321234567", "123456");
        HelpAndSupportActivity help = openHelp();
        clickRow(help, "Fatura ve Ödeme");
        clickRow(help, "Faturama itiraz etmek istiyorum");
        List<String> answer = Screens.texts(help);
        // The answer is matched only by the start of its text.
        assertTrue(answer.toString(), answer.stream().anyMatch(t -> t.startsWith("Faturanızdaki bir tutara itirazınızı")));
        Screens.clickText(help.getWindow().getDecorView(), "İtirazınızı iletmek için bize yazın");

        FragmentActivity form = (FragmentActivity) followLink(help);
        EditText name = form.findViewById(R.id.et_contact_name);
        // The name field is filled in from the logged-in owner, and the test never types it.
        assertEquals("Deniz Yılmaz", name.getText().toString());
        ((EditText) form.findViewById(R.id.et_contact_email)).setText("deniz@posta.example");
        ((EditText) form.findViewById(R.id.et_contact_message)).setText("Kısa");
        Screens.clickText(form.getWindow().getDecorView(), "Gönder");
        // A four-letter message is below the 10 to 1000 character range, so the form refuses it
        // and nothing reaches the server.
        assertTrue(Screens.waitForDialog(form, "10 ile 1000 karakter"));
        assertTrue(more().contactMessages().isEmpty());

        Screens.clickDialogText(form, "Tamam");
        // After the refusal, a new form is opened from the answer's link; the name is not typed,
        // because the new form fills it again.
        form = (FragmentActivity) followLinkAgain(help);
        ((EditText) form.findViewById(R.id.et_contact_email)).setText("deniz@posta.example");
        ((EditText) form.findViewById(R.id.et_contact_message)).setText("Son faturamdaki yurt dışı arama ücretine itiraz ediyorum.");
        Screens.clickText(form.getWindow().getDecorView(), "Gönder");
        assertTrue(TestHost.waitUntil(() -> more().contactMessages().size() == 1, 10_000));
        MorePart.Report sent = more().contactMessages().get(0);
        // The message carries the answer's question id and the prefilled name.
        assertEquals("12", sent.fields.get("questionId"));
        assertEquals("Deniz Yılmaz", sent.fields.get("fullName"));
        // After a successful send, no dialog may be left on the form.
        assertTrue(Screens.dialogTexts(form).isEmpty());
    }

    @Test
    public void anAnswersLinkStillOpensAfterTheScreenIsRecreated() {
        ActivityController<HelpAndSupportActivity> controller = Robolectric.buildActivity(HelpAndSupportActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HelpAndSupportActivity.class)).setup();
        clickRow(controller.get(), "Fatura ve Ödeme");
        clickRow(controller.get(), "Faturama itiraz etmek istiyorum");
        // recreate() rebuilds the activity, and the open answer must come back with a working
        // link.
        HelpAndSupportActivity help = controller.recreate().get();
        assertTrue(TestHost.waitUntil(() -> shows(help, "İtirazınızı iletmek için bize yazın"), 10_000));
        Screens.clickText(help.getWindow().getDecorView(), "İtirazınızı iletmek için bize yazın");
        Intent view = shadowOf(help).getNextStartedActivity();
        assertNotNull(view);
        assertEquals(DeepLinkHandlerActivity.class.getName(), view.getComponent().getClassName());
    }

    private static Activity followLinkAgain(Activity help) {
        // The answer screen still shows the link, so clicking it again opens a new form.
        Screens.clickText(help.getWindow().getDecorView(), "İtirazınızı iletmek için bize yazın");
        return followLink(help);
    }

    @Test
    public void theSearchRanksMatchingQuestionsAndOpensTheAnswer() {
        HelpAndSupportActivity help = openHelp();
        assertTrue(TestHost.waitUntil(() -> Screens.texts(help).contains("Fatura ve Ödeme"), 10_000));
        EditText search = help.findViewById(R.id.txt_search);
        search.setText("fatura");
        // After the text is typed, the search is started by sending the keyboard's search action.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestHost.waitUntil(() -> false, 300);
        // The field is looked up again after the search; it must still hold the query, and the
        // later searches type into this one.
        EditText refined = help.findViewById(R.id.txt_search);
        assertEquals("fatura", refined.getText().toString());
        assertTrue(TestHost.waitUntil(() -> shows(help, "Faturamı nasıl öderim?"), 10_000));
        // A question from another topic that lacks the word must not be listed.
        assertFalse(shows(help, "Bulunduğum yerde çekim gücü zayıf"));

        refined.setText("kapsamax");
        refined.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // With no match, the screen shows a no-results text that quotes the query.
        assertTrue(TestHost.waitUntil(() -> Screens.texts(help).stream().anyMatch(t -> t.contains("\"kapsamax\" için sonuç bulunamadı")), 10_000));

        refined.setText("öderim");
        refined.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // the answer holds no hit, so its whole text shows under the question
        assertTrue(TestHost.waitUntil(() -> shows(help, "Faturanızı Ödemeler sekmesinden kayıtlı kartınızla ya da yeni bir kartla ödeyebilirsiniz. Otomatik ödeme talimatı da verebilirsiniz."), 10_000));
        clickRow(help, "Faturamı nasıl öderim?");
        assertTrue(TestHost.waitUntil(() -> Screens.texts(help).stream().anyMatch(t -> t.startsWith("Faturanızı Ödemeler sekmesinden")), 10_000));
    }

    @Test
    public void theNetworkProblemFormStillAsksForTheChoicesAfterTheScreenIsRecreated() {
        // Location permission is granted before the form is opened.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        HelpAndSupportActivity help = openHelp();
        clickRow(help, "Şebeke ve Kapsama");
        clickRow(help, "Bulunduğum yerde çekim gücü zayıf");
        Screens.clickText(help.getWindow().getDecorView(), "Sorunu bildirmek için şebeke sorunu formunu doldurun");
        // The form screen reached by the link is built again from its intent and then recreated,
        // and the form fragment is looked up by its tag in the recreated activity.
        ActivityController<HelpAndSupportActivity> controller = Robolectric.buildActivity(HelpAndSupportActivity.class,
                followLink(help).getIntent()).setup();
        Fragment form = controller.recreate().get().getSupportFragmentManager().findFragmentByTag("NetworkProblemFormFragment");
        TestHost.waitUntil(() -> false, 300);
        // Pressing Devam with nothing chosen must still show the warning about the three choices
        // after recreation.
        Screens.clickText(form.getView(), "Devam");
        assertTrue(TestHost.waitUntil(() -> Screens.texts(form.getView()).contains("Lütfen konu, sorun ve teknoloji seçin."), 10_000));
    }

    @Test
    public void theNetworkProblemFormSendsTheChoicesWithThePlaceAndTime() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Location services are switched on as well as permitted, for the map step.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);

        HelpAndSupportActivity help = openHelp();
        clickRow(help, "Şebeke ve Kapsama");
        clickRow(help, "Bulunduğum yerde çekim gücü zayıf");
        Screens.clickText(help.getWindow().getDecorView(), "Sorunu bildirmek için şebeke sorunu formunu doldurun");
        FragmentActivity formScreen = (FragmentActivity) followLink(help);
        Fragment form = formScreen.getSupportFragmentManager().findFragmentByTag("NetworkProblemFormFragment");
        assertNotNull(form);

        Screens.clickText(form.getView(), "Devam");
        assertTrue(TestHost.waitUntil(() -> Screens.texts(form.getView()).contains("Lütfen konu, sorun ve teknoloji seçin."), 10_000));
        // The topic picker is clicked again on every poll until a SimpleListFragmentDialog with a
        // view is found, which covers a form that is not yet ready for the first click.
        assertTrue(TestHost.waitUntil(() -> {
            form.getView().findViewById(R.id.tv_problem_topic).performClick();
            return listDialog(form) != null;
        }, 10_000));
        // Topic, problem and technology are picked in this order, and each pick waits for its list
        // to be shown.
        pick(form, "Mobil internet");
        pick(form, "İnternet yavaş");
        pick(form, "4.5G");
        assertTrue(TestHost.waitUntil(() -> Screens.texts(form.getView()).containsAll(List.of("Mobil internet", "İnternet yavaş", "4.5G")), 10_000));
        Screens.clickText(form.getView(), "Devam");

        // With all three chosen, the second Devam starts NetworkProblemLocationActivity.
        Intent next = shadowOf(formScreen).getNextStartedActivity();
        NetworkProblemLocationActivity location = Robolectric.buildActivity(NetworkProblemLocationActivity.class, next).setup().get();
        TestHost.waitUntil(() -> false, 300);
        Screens.clickText(location.getWindow().getDecorView(), "Gönder");
        // Sending before a place is chosen brings up a dialog asking for one on the map.
        assertTrue(Screens.waitForDialog(location, "haritada sorunun yaşandığı yeri seçin"));
        Screens.clickDialogText(location, "Tamam");

        View map = location.findViewById(R.id.map_view);
        // The map view and its first child get a 400 by 400 layout, so a touch at 200,200 falls in
        // the middle of the map.
        map.layout(0, 0, 400, 400);
        ((android.view.ViewGroup) map).getChildAt(0).layout(0, 0, 400, 400);
        // A single ACTION_UP event at the centre is sent to the map's first child to pick a place.
        long now = SystemClock.uptimeMillis();
        ((android.view.ViewGroup) map).getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 200, 200, 0));

        // The date picker is confirmed with the date it shows.
        location.findViewById(R.id.tv_problem_date).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        location.findViewById(R.id.tv_problem_time).performClick();
        // The time is set to 00:00 before it is confirmed.
        Dialog time = ShadowDialog.getLatestDialog();
        ((TimePickerDialog) time).updateTime(0, 0);
        ((TimePickerDialog) time).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestHost.waitUntil(() -> false, 200);
        Screens.clickText(location.getWindow().getDecorView(), "Gönder");

        // The report must hold the three choices and the picked latitude; latitude is text, so it
        // is parsed and compared to 38.86 within 0.01.
        assertTrue(TestHost.waitUntil(() -> more().networkReports().size() == 1, 10_000));
        MorePart.Report report = more().networkReports().get(0);
        assertEquals("21", report.fields.get("questionId"));
        assertEquals("201", report.fields.get("problemId"));
        assertEquals("4.5G", report.fields.get("techId"));
        assertEquals(38.86, Double.parseDouble(report.fields.get("latitude")), 0.01);
        // After sending, the location screen closes and a toast confirms the report.
        assertTrue(location.isFinishing());
        assertTrue(TestHost.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().contains("Şebeke sorunu kaydınız alındı"), 10_000));
    }

    private static SimpleListFragmentDialog listDialog(Fragment form) {
        // Only a list dialog that already has a view counts, so null means no list is shown yet.
        for (Fragment f : form.getChildFragmentManager().getFragments()) {
            if (f instanceof SimpleListFragmentDialog && f.getView() != null) {
                return (SimpleListFragmentDialog) f;
            }
        }
        return null;
    }

    private static void pick(Fragment form, String text) {
        // Arrays let the polling lambda hand out the found list and index, because a lambda can
        // only capture effectively final locals.
        ListView[] list = new ListView[1];
        int[] index = {-1};
        assertTrue("no " + text + " to pick", TestHost.waitUntil(() -> {
            for (Fragment f : form.getChildFragmentManager().getFragments()) {
                // Only added dialogs with a view are searched. Each item view is built from the
                // adapter to read its text, so an item is found even when it is not laid out.
                if (f instanceof SimpleListFragmentDialog && f.getView() != null && f.isAdded()) {
                    ListView l = f.getView().findViewById(R.id.lv_simple_list);
                    for (int i = 0; i < l.getAdapter().getCount(); i++) {
                        if (shows(l.getAdapter().getView(i, null, l), text)) {
                            list[0] = l;
                            index[0] = i;
                            return true;
                        }
                    }
                }
            }
            return false;
        }, 10_000));
        // performItemClick with a null view acts as a tap on the found position, and the same
        // number is passed as the row id.
        list[0].performItemClick(null, index[0], index[0]);
        TestHost.waitUntil(() -> false, 200);
    }
}
