package com.obvevex.AveaOIM.melb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melveren.oim.MenuActivity;
import com.melveren.oim.dashboard.DashboardFragment;
import com.melveren.oim.faturalar.OtherSubscriberBillQueryFragment;
import com.melveren.oim.faturalar.UnpaidBillListFragment;
import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.TestHost;
import com.obvevex.AveaOIM.mela.HomeInternet;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Another subscriber's bills: queried by the customer's identification number, and paid by card. */
@RunWith(RobolectricTestRunner.class)
public class OtherBillsTest {

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    private MenuActivity menu;

    @Before
    public void signIn() {
        menu = HomeInternet.signIn("5321234567", "Ab1234");
        HomeInternet.waitForScreen(menu, DashboardFragment.class);
    }

    private void type(int id, String text) {
        ((EditText) HomeInternet.shown(menu).requireView().findViewById(id)).setText(text);
    }

    /** The query page nothing opens, shown in the menu as the fragment manager would; its bills on the unpaid list. */
    @Test
    public void anotherSubscribersUnpaidBillsAreQueried() {
        menu.getSupportFragmentManager().beginTransaction()
                .replace(R.id.menu_content, new OtherSubscriberBillQueryFragment()).addToBackStack(null).commit();
        HomeInternet.idle();
        type(R.id.et_identification_no, "29999999999");
        type(R.id.et_captcha, "X7K2");
        HomeInternet.tap(menu, R.id.btn_query);
        assertTrue(HomeInternet.waitForDialog("Bu kimlik numarasına ait abonelik bulunamadı."));
        HomeInternet.clickDialog("Tamam");

        type(R.id.et_identification_no, "20000000214");
        HomeInternet.tap(menu, R.id.btn_query);
        UnpaidBillListFragment unpaid = HomeInternet.waitForScreen(menu, UnpaidBillListFragment.class);
        ListView list = unpaid.requireView().findViewById(R.id.lv_unpaid_bills);
        HomeInternet.waitFor(() -> list.getAdapter().getCount() > 0);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("20261225", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_bill_due_date)).getText().toString());
    }
}
