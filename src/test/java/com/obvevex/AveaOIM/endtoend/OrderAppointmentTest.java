/*
 * Runs the guest order appointment flow, which DeepLinkHandlerActivity forwards to
 * OrderAppointmentActivity. The flow moves through a ViewPager2: page 0 is the query, 1 the
 * one-time code, 2 the orders and 3 the order detail. The activity is kept in app and its
 * controller, so turnAndSeeNoDialog can recreate it; after that, each helper reads views from the
 * new instance. HomeInternetSubscriptionPart gives the code sent and the appointment stored for
 * each order.
 */
package com.obvevex.AveaOIM.endtoend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.melveren.oim.endtoend.appointment.OrderAppointmentActivity;
import com.melveren.oim.endtoend.appointment.page.calendar.CalendarFragment;
import com.norroto.lead.common.customviews.otp.OTPView;
import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.zenmefen.oim.deeplink.DeepLinkHandlerActivity;
import com.zenmefen.oim.deeplink.DeepLinkPages;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.server.HomeInternetSubscriptionPart;

/** The guest link opens the order appointment: the customer's code checked (a wrong one refused), an order's appointment set and shown. */
@RunWith(RobolectricTestRunner.class)
public class OrderAppointmentTest {

    /**
     * The identity number typed on the query page; the server keeps the code it sends under this
     * number.
     */
    private static final String TCKN = "10000000146";
    /**
     * The order whose stored appointment the server reports in the appointment test.
     */
    private static final String ORDER = "BSV-2026-118204";

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    private OrderAppointmentActivity app;
    private ActivityController<OrderAppointmentActivity> controller;

    /**
     * On a timeout, the failure message lists the requests the server received, showing how far
     * the app got.
     */
    private static void waitFor(java.util.function.BooleanSupplier condition, String what) {
        assertTrue("no " + what + "; requests: " + TestHost.server().requests(), TestHost.waitUntil(condition, 10_000));
    }

    private <V extends View> V view(int id) {
        return app.findViewById(id);
    }

    private int page() {
        return ((ViewPager2) view(R.id.viewPager)).getCurrentItem();
    }

    /**
     * The list is measured and laid out at exactly 480 by 1600 on every call, so it has child
     * views; without this, getChildAt(0) would give null.
     */
    private RecyclerView orders() {
        RecyclerView list = view(R.id.orderRecyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list;
    }

    /** Chooses the spinner's row (the spinner tells its listener when next laid out), and gives its text. */
    private static String choose(Spinner spinner, int position) {
        spinner.setSelection(position);
        TestHost.waitUntil(() -> false, 300);
        return spinner.getSelectedItem().toString();
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** Picks the first order and goes on to its detail, which shows the appointment (date and time). */
    private void openFirstOrder(String appointment) {
        // Two orders must be listed on page 2 before the first is picked and Next is tapped.
        waitFor(() -> page() == 2 && orders().getVisibility() == View.VISIBLE && orders().getAdapter().getItemCount() == 2, "orders");
        orders().getChildAt(0).performClick();
        view(R.id.nextButton).performClick();
        // The detail must show Kurulum and exactly the expected appointment; an empty string means
        // none has been set yet.
        waitFor(() -> page() == 3 && text(R.id.tvAppointmentType).equals("Kurulum") && text(R.id.tvAppointmentId).equals(appointment),
                "order detail with appointment '" + appointment + "' (shown: '" + text(R.id.tvAppointmentId) + "')");
    }

    /** Opens the calendar from the order detail; gives its view once it lists the days. */
    private View openCalendar() {
        view(R.id.btnReschedule).performClick();
        waitFor(() -> {
            DialogFragment calendar = (DialogFragment) app.getSupportFragmentManager().findFragmentByTag(CalendarFragment.class.getName());
            // More than two dates are needed, because the second calendar picks the date at index
            // 2.
            return calendar != null && calendar.getView() != null
                    && ((Spinner) calendar.requireView().findViewById(R.id.dateSpinner)).getCount() > 2;
        }, "calendar");
        return app.getSupportFragmentManager().findFragmentByTag(CalendarFragment.class.getName()).requireView();
    }

    /** Opens the order appointment from the guest link, on its user query page. */
    private void open() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(DeepLinkPages.WEB_DEEP_LINK_BASE + "/mobil/misafir/basvuru_ve_randevu_sorgulama"));
        link.setClassName(RuntimeEnvironment.getApplication(), DeepLinkHandlerActivity.class.getName());
        // The deep link handler must forward to OrderAppointmentActivity, and the screen is then
        // built from that forwarded intent.
        Intent opened = Screens.waitForStart(Robolectric.buildActivity(DeepLinkHandlerActivity.class, link).setup().get());
        assertEquals(OrderAppointmentActivity.class.getName(), opened.getComponent().getClassName());
        // The controller is kept so turnAndSeeNoDialog can recreate this same activity.
        controller = Robolectric.buildActivity(OrderAppointmentActivity.class, opened).setup();
        app = controller.get();
        waitFor(() -> view(R.id.etTckn) != null, "user query page");
    }

    /** The screen made again (the device turned) shows no dialog of before. */
    private void turnAndSeeNoDialog() {
        // After the recreate, app points to the new instance, so every later view lookup reads the
        // new screen.
        app = controller.recreate().get();
        TestHost.waitUntil(() -> false, 500);
        assertTrue(Screens.dialogTexts(app).toString(), Screens.dialogTexts(app).isEmpty());
    }

    /** Opens the order appointment and has a code sent; a wrong one is refused. Gives the code sent. */
    private String refuseAWrongCode() {
        open();
        HomeInternetSubscriptionPart server = TestHost.server().part(HomeInternetSubscriptionPart.class);
        ((EditText) view(R.id.etTckn)).setText(TCKN);
        ((EditText) view(R.id.etGsm)).setText("5321234567");
        view(R.id.btnQuery).performClick();
        // The code page opens, and the server has a code for the number, before the code is read.
        waitFor(() -> page() == 1 && server.appointmentCode(TCKN) != null, "one-time code");

        String code = server.appointmentCode(TCKN);
        ((OTPView) view(R.id.otpView)).setOtp(code.equals("111111") ? "222222" : "111111");
        view(R.id.btnSendOtp).performClick();
        assertTrue(Screens.waitForDialog(app, "Doğrulama kodu hatalı."));
        Screens.clickDialogText(app, "Tamam");
        // The refusal keeps the flow on the code page, and the real code is returned so the caller
        // can still enter it.
        assertEquals(1, page());
        return code;
    }

    @Test
    public void theRefusalIsNotShownAgainWhenThePageIsMadeAgain() {
        refuseAWrongCode();
        turnAndSeeNoDialog();
        assertEquals(1, page());
    }

    @Test
    public void theCaptchaRefusalIsNotShownAgainWhenThePageIsMadeAgain() {
        open();
        // three wrong identity numbers ask for the captcha
        for (int i = 0; i < 3; i++) {
            ((EditText) view(R.id.etTckn)).setText("12345678901");
            view(R.id.btnQuery).performClick();
            assertTrue(Screens.waitForDialog(app, "Geçerli bir T.C. kimlik numarası gir."));
            Screens.clickDialogText(app, "Tamam");
        }
        ((EditText) view(R.id.etTckn)).setText(TCKN);
        ((EditText) view(R.id.etGsm)).setText("5321234567");
        ((EditText) view(R.id.etCaptcha)).setText("wrong");
        view(R.id.btnQuery).performClick();
        assertTrue(Screens.waitForDialog(app, "Resimdeki karakterleri doğru gir."));
        Screens.clickDialogText(app, "Tamam");
        turnAndSeeNoDialog();
        assertEquals(0, page());
    }

    @Test
    public void appointmentIsSetForAnOrderAndShown() {
        String code = refuseAWrongCode();
        // the device turned: the pages made again answer their buttons
        turnAndSeeNoDialog();
        HomeInternetSubscriptionPart server = TestHost.server().part(HomeInternetSubscriptionPart.class);
        ((OTPView) view(R.id.otpView)).setOtp(code);
        // The correct code, typed on the recreated screen, must still move the flow on to the
        // orders.
        view(R.id.btnSendOtp).performClick();
        openFirstOrder("");

        View calendar = openCalendar();
        // Index 1 of each spinner picks the second date and the second time the calendar offers.
        String day = choose(calendar.findViewById(R.id.dateSpinner), 1);
        String time = choose(calendar.findViewById(R.id.timeSpinner), 1);
        calendar.findViewById(R.id.btnConfirm).performClick();
        assertTrue(Screens.waitForDialog(app, day + " " + time));
        Screens.clickDialogText(app, "Onayla");
        assertTrue(Screens.waitForDialog(app, "Randevun " + day + " günü " + time));
        // The server stores the date reordered: characters 6 onward of the shown day are the year,
        // 3 to 4 the month and 0 to 1 the day, joined with slashes and followed by the time.
        assertEquals(day.substring(6) + "/" + day.substring(3, 5) + "/" + day.substring(0, 2) + " " + time, server.appointment(ORDER));
        Screens.clickDialogText(app, "Tamam");

        // back on the order list, the order chosen; its detail shows the appointment
        openFirstOrder(day + " " + time);

        // a second calendar answers its own buttons
        View again = openCalendar();
        // A different date, index 2, shows that the second calendar's own spinners and button are
        // the ones that answer.
        String next = choose(again.findViewById(R.id.dateSpinner), 2) + " " + choose(again.findViewById(R.id.timeSpinner), 1);
        again.findViewById(R.id.btnConfirm).performClick();
        assertTrue(Screens.waitForDialog(app, next));
    }
}
