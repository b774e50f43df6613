/*
 * Tests the gift internet screen against the MorePart server. open() signs in, builds the activity
 * and waits until both pager pages are visible. giftOnPage() then fills one page's number and
 * amount, sends, and confirms the dialog that names the other line. It waits for the closing
 * dialog. The first test checks the transfer recorded on both lines. The second test makes a
 * request, then reopens the screen and reads the history list.
 */
package com.obvevex.AveaOIM.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.zenmefen.oim.more.aveaservisleri.HediyeInternetAktifActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.server.MorePart;

/** The older gift internet screen: internet sent to another line, asked from it, and the transfers listed. */
@RunWith(RobolectricTestRunner.class)
public class GiftInternetTest {

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    /**
     * Every test enters the screen through here, so sign-in always comes before the activity is
     * built and giftOnPage never runs before the packages have arrived.
     */
    private static HediyeInternetAktifActivity open() {
        Screens.signIn("5321234567");
        HediyeInternetAktifActivity gift = Robolectric.buildActivity(HediyeInternetAktifActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HediyeInternetAktifActivity.class)).setup().get();
        // both pages' packages are in (each clears the amount picked when its packages come)
        assertTrue(TestHost.waitUntil(() -> shown(gift, R.id.layout_hediye_internet_gonder) && shown(gift, R.id.layout_hediye_internet_talepet), 10_000));
        return gift;
    }

    /**
     * A page counts as shown only when its layout exists and is VISIBLE; the null check covers a
     * layout that is not inflated yet.
     */
    private static boolean shown(HediyeInternetAktifActivity gift, int id) {
        android.view.View page = gift.findViewById(id);
        return page != null && page.getVisibility() == android.view.View.VISIBLE;
    }

    /**
     * page is the pager index, 0 for sending and 1 for asking, and the same index is used into the
     * fragment manager's list, so this relies on the fragments being listed in page order.
     */
    private static void giftOnPage(HediyeInternetAktifActivity gift, int page, int numberField, int button, String amount) {
        ViewPager tabs = gift.findViewById(R.id.vp_more_hediye_internet_aktif);
        tabs.setCurrentItem(page);
        // The page is selected first, because requireView throws if the fragment has no view yet.
        android.view.View tab = gift.getSupportFragmentManager().getFragments().get(page).requireView();
        ((EditText) tab.findViewById(numberField)).setText("5339876543");
        Screens.clickText(tab, amount);
        tab.findViewById(button).performClick();
        // The confirmation dialog must show the other line's number before "Onayla" is clicked.
        assertTrue(Screens.waitForDialog(gift, "5339876543"));
        Screens.clickDialogText(gift, "Onayla");
        assertTrue(Screens.waitForDialog(gift, "Hediye İnternet talebiniz alınmıştır, işlem sonucunuz  sms ile iletilecektir."));
    }

    @Test
    public void internetIsSentToAnotherLine() {
        HediyeInternetAktifActivity gift = open();
        giftOnPage(gift, 0, R.id.et_more_hediye_internet_gonder_numara, R.id.layout_more_hediye_internet_gonder, "1 GB");
        MorePart more = TestHost.server().part(MorePart.class);
        // One transfer is recorded per side: a sent entry on the sender with the receiver's
        // number, and a received entry on the receiver with the sender's number, both with amount
        // 1 for the "1 GB" package.
        assertEquals("Gönderilen 5339876543 1", more.giftTransfers("5321234567").get(0));
        assertEquals("Alınan 5321234567 1", more.giftTransfers("5339876543").get(0));
    }

    @Test
    public void internetAskedFromAnotherLineIsListed() {
        giftOnPage(open(), 1, R.id.et_more_hediye_internet_talep_et_numara, R.id.layout_more_hediye_internet_talep_et, "500 MB");

        // A fresh screen loads the history again, so the request just made must now be listed.
        HediyeInternetAktifActivity again = open();
        ListView list = again.findViewById(R.id.lv_hediye_internet_islem_gecmisi);
        assertTrue(TestHost.waitUntil(() -> list.getAdapter() != null, 10_000));
        // the transfer of 2020 lies before the three months shown
        assertEquals(1, list.getAdapter().getCount());
        List<String> texts = Screens.texts(list);
        assertTrue(texts.toString(), texts.contains("5339876543  500 MB"));
        // The requested amount must also appear as a text of its own somewhere on the screen,
        // apart from the list row.
        assertTrue(Screens.texts(again).contains("500"));
    }
}
