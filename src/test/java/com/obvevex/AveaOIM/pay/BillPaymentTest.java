package com.obvevex.AveaOIM.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.zenmefen.oim.MainActivity;
import com.zenmefen.oim.odemeler.FaturaPostpaidActivity;
import com.zenmefen.oim.payment.view.PayWithCreditCardActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Bills paid by card from the payments tab. */
@RunWith(RobolectricTestRunner.class)
public class BillPaymentTest {

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    @Test
    public void anOwnBillPaidByCardLeavesTheUnpaidList() {
        Pay.startSignedIn(Pay.POSTPAID);
        MainActivity main = Pay.mainOn("tab3");
        Pay.clickRow(main.getWindow().getDecorView(), "Fatura Öde");
        FaturaPostpaidActivity bills = Screens.open(main, FaturaPostpaidActivity.class);
        RecyclerView list = bills.findViewById(R.id.rv_fatura_odeme_bills);
        assertTrue(TestHost.waitUntil(() -> list.getChildCount() == 2, 10_000));
        assertTrue(Screens.texts(bills).contains("2 fatura seçildi"));

        // only May's bill is paid
        ((CheckBox) list.getChildAt(0).findViewById(R.id.cb_bulk_invoice)).setChecked(false);
        Screens.clickText(bills.getWindow().getDecorView(), "Devam");
        PayWithCreditCardActivity payment = Screens.open(bills, PayWithCreditCardActivity.class);
        Pay.type(payment.getWindow().getDecorView(), R.id.card_number_input, Pay.CARD);
        Pay.type(payment.getWindow().getDecorView(), R.id.expiry_input, "12 / 30");
        Pay.type(payment.getWindow().getDecorView(), R.id.cvv_input, "123");
        Screens.clickText(payment.getWindow().getDecorView(), "Öde");
        assertTrue(Screens.waitForDialog(payment, "5051112233 numaralı hattın faturası"));
        Screens.clickDialogText(payment, "Onayla");
        assertTrue(Screens.waitForDialog(payment, "118,45 TL tutarındaki ödemeniz alındı"));
        assertTrue(Pay.server().isPaid(Pay.POSTPAID, "20240501"));
        assertFalse(Pay.server().isPaid(Pay.POSTPAID, "20240601"));

        Screens.clickDialogText(payment, "Tamam");
        assertEquals(Activity.RESULT_OK, shadowOf(payment).getResultCode());
        shadowOf(bills).receiveResult(shadowOf(bills).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertTrue(TestHost.waitUntil(() -> list.getChildCount() == 1, 10_000));
        assertTrue(Screens.texts(list).contains("Haziran"));
    }
}
