/*
 * Tests the TV service reached from the subscription menu and from the user menu's forward-dated
 * transactions. The @Before waits for the dashboard summary, because the tests need the
 * subscription's TV state to be known. openPendingChange walks to the detail page of the pending
 * package change and returns the order handed to the change list. The two tests then move that
 * change to a new date or cancel it, checking the dialog, the result screen and the date the
 * server keeps.
 */
package com.obvevex.AveaOIM.homeinternetsubscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melveren.oim.MenuActivity;
import com.melveren.oim.abonelik.SubscriptionMenuFragment;
import com.melveren.oim.abonelik.tivibu.actions.TivibuActionsFragment;
import com.melveren.oim.abonelik.tivibu.existing_package.ExistingTivibuPackageDetailFragment;
import com.melveren.oim.abonelik.tivibu.package_change_list.TivibuPackageChangeListFragment;
import com.melveren.oim.dashboard.DashboardFragment;
import com.melveren.oim.ith.PackageChangeOrder;
import com.melveren.oim.kullanici.FutureOperationsFragment;
import com.melveren.oim.kullanici.PhoneKullaniciMenuFragment;
import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.obvevex.AveaOIM.homeinternet.HomeInternet;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import standin.server.HomeInternetSubscriptionPart;
import unnamed.UserSession;

/** The TV service: its details, and the package change waiting for its date (a new date, its cancellation). */
@RunWith(RobolectricTestRunner.class)
public class TivibuTest {

    private static final String ADSL_NO = "8881234567";

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    private MenuActivity menu;

    @Before
    public void signIn() {
        menu = HomeInternet.signIn("5321234567", "Ab1234");
        HomeInternet.waitForScreen(menu, DashboardFragment.class);
        // the summary read after the login tells that the subscription has TV
        HomeInternet.waitFor(() -> HomeInternet.screenTexts(menu).contains("Fiber 100 Mbps Limitsiz"));
    }

    private static HomeInternetSubscriptionPart server() {
        return TestHost.server().part(HomeInternetSubscriptionPart.class);
    }

    /**
     * Looks the id up in whichever fragment is shown at call time, so it can return null once
     * another screen has replaced it.
     */
    private View view(int id) {
        return HomeInternet.shown(menu).requireView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    @Test
    public void detailsShowThePackageAndTheBox() {
        menu.findViewById(R.id.abonelik_layout).performClick();
        HomeInternet.waitForScreen(menu, SubscriptionMenuFragment.class);
        assertEquals(View.VISIBLE, view(R.id.txt_menu_title_tivibu).getVisibility());
        HomeInternet.tap(menu, R.id.txt_menu_title_tivibu);
        HomeInternet.waitForScreen(menu, TivibuActionsFragment.class);
        HomeInternet.waitFor(() -> view(R.id.itemContainer).getVisibility() == View.VISIBLE);
        assertEquals("Paket", text(R.id.txtKey1));
        assertEquals("Eğlence Paketi", text(R.id.txtValue1));
        assertEquals("TVBox-SN12345", text(R.id.txtValue2));
        // the rows after the first two; an empty value shows a dash
        RecyclerView rows = (RecyclerView) view(R.id.rv_actions_info_group);
        // The adapter holds only the rows after the first two, which the key and value views above
        // already show.
        assertEquals(2, rows.getAdapter().getItemCount());
        // One of the rows has an empty value and is expected to show " - ".
        assertTrue(Screens.texts(rows).containsAll(java.util.List.of("Ek Paket", " - ")));
        // After the TV details screen has loaded, the session's subscriber number is the TV
        // service's number and no longer the number used to sign in.
        assertEquals("TV-4455667", UserSession.getInstance(menu).getSubscriberNo());
    }

    /** From the user menu's forward-dated transactions: the pending change is found and handed on. */
    private PackageChangeOrder openPendingChange() {
        menu.findViewById(R.id.kullanici_layout).performClick();
        HomeInternet.waitForScreen(menu, PhoneKullaniciMenuFragment.class);
        HomeInternet.tap(menu, R.id.txtFutureOperations);
        HomeInternet.waitForScreen(menu, FutureOperationsFragment.class);
        // The TV row in the forward-dated list must be visible for the tap below to reach it.
        assertEquals(View.VISIBLE, view(R.id.txt_tivibu).getVisibility());
        HomeInternet.tap(menu, R.id.txt_tivibu);
        HomeInternet.waitForScreen(menu, TivibuActionsFragment.class);
        HomeInternet.waitFor(() -> view(R.id.itemContainer).getVisibility() == View.VISIBLE);
        HomeInternet.tap(menu, R.id.btn_change_package);
        // the change list gets the order, which opens its detail page
        TivibuPackageChangeListFragment list = HomeInternet.waitForScreen(menu, TivibuPackageChangeListFragment.class);
        // The order travels as a Parcelable argument under "ARG_TIVIBU_PACKAGE_ORDER", so the test
        // can check it without reading the list's views.
        PackageChangeOrder order = list.requireArguments().getParcelable("ARG_TIVIBU_PACKAGE_ORDER");
        assertEquals("TVP-20", order.getPackageId());
        HomeInternet.tap(menu, R.id.tivibuPendingOrder);
        HomeInternet.waitForScreen(menu, ExistingTivibuPackageDetailFragment.class);
        return order;
    }

    @Test
    public void pendingChangeGetsANewDate() {
        openPendingChange();
        // The pending section is shown together with the package the change leads to and its
        // current date.
        assertEquals(View.VISIBLE, view(R.id.pendingContainer).getVisibility());
        assertTrue(Screens.texts(view(R.id.actionsList)).contains("Sinema Paketi"));
        assertEquals("01 Ocak 2027", text(R.id.dateText));

        // Ten days from today, so the chosen date is always in the future whenever the test runs.
        LocalDate newDate = LocalDate.now().plusDays(10);
        HomeInternet.tap(menu, R.id.dateContainer);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0 while LocalDate months start at 1, so 1 is subtracted. For
        // example, March is 3 in LocalDate and 2 here.
        picker.updateDate(newDate.getYear(), newDate.getMonthValue() - 1, newDate.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        HomeInternet.idle();
        // The dialog, the result text and the server all use the form day.month.year. Ten days
        // after a given day in March would show as, for example, "15.03.2027".
        String shown = newDate.format(DateTimeFormatter.ofPattern("dd.MM.yyyy"));

        HomeInternet.tap(menu, R.id.btnConfirm);
        assertTrue(HomeInternet.waitForDialog("01.01.2027 yerine " + shown + " olacak"));
        HomeInternet.clickDialog("Onayla");
        HomeInternet.waitFor(() -> view(R.id.successContainer).getVisibility() == View.VISIBLE);
        assertEquals("Paket değişikliğinin tarihi 01.01.2027 yerine " + shown + " olarak güncellendi.", text(R.id.messageText));
        // The server stores the new date in the same dd.MM.yyyy text as the screen.
        assertEquals(shown, server().tvOrderDate(ADSL_NO));
    }

    @Test
    public void pendingChangeIsCancelled() {
        openPendingChange();
        HomeInternet.tap(menu, R.id.btnChangePackage);
        assertTrue(HomeInternet.waitForDialog("01.01.2027 tarihli paket değişikliğin iptal edilecek"));
        HomeInternet.clickDialog(menu.getString(R.string.AlertDialog_OKButton_melveren));
        // Waits for the server's pending order to be gone before checking the screen that follows.
        HomeInternet.waitFor(() -> server().tvOrderDate(ADSL_NO) == null);
        // the detail page again, with no change pending
        HomeInternet.waitFor(() -> HomeInternet.shown(menu) instanceof ExistingTivibuPackageDetailFragment
                && HomeInternet.shown(menu).getArguments() != null && HomeInternet.shown(menu).getArguments().containsKey("comingFrom"));
        assertNull(server().tvOrderDate(ADSL_NO));
    }
}
