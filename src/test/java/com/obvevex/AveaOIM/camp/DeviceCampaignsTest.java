/*
 * Walks the device campaign flow: a list started from a plain Activity with registered=true, a
 * device detail with a paged image strip, and the order form. Each next screen is built by
 * openList and next from the intent the previous screen recorded, and results travel back only
 * when the test calls onActivityResult itself. Orders and extra images are set and read through
 * Camp.camp().
 */
package com.obvevex.AveaOIM.camp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.zenmefen.oim.cihazkampanyalari.CampaignDeviceDetailActivity;
import com.zenmefen.oim.cihazkampanyalari.CampaignDeviceLeadActivity;
import com.zenmefen.oim.cihazkampanyalari.CampaignDeviceListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.CampaignsPart;

/** The device campaigns: the list of the tariffs tab's link, a device's detail with its images, and its order. */
@RunWith(RobolectricTestRunner.class)
public class DeviceCampaignsTest {

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    /** The list as the tariffs tab opens it, rows loaded. */
    private static CampaignDeviceListActivity openList() {
        // Signing in comes first, so the list loads that line's campaigns.
        Screens.signIn(Camp.POSTPAID);
        Activity tab = Robolectric.buildActivity(Activity.class).setup().get();
        // The registered extra is set to true, as the tariffs tab would set it.
        tab.startActivity(new Intent(tab, CampaignDeviceListActivity.class).putExtra("registered", true));
        CampaignDeviceListActivity list = Screens.open(tab, CampaignDeviceListActivity.class);
        RecyclerView rows = list.findViewById(R.id.rvDeviceCampaignList);
        // The catalogue holds two devices, Galaxy A52 and Redmi Note 12, so two rows mean the list
        // has loaded before any click.
        assertTrue(TestHost.waitUntil(() -> rows.getChildCount() == 2, 10_000));
        return list;
    }

    /**
     * Builds the screen from the exact intent the previous screen sent, so its extras arrive
     * unchanged. The condition never holds, so the wait always runs the full 200 as a fixed pause.
     */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        // Robolectric removes the intent it hands back here, so a second call sees the next start.
        // It returns null when no start for a result was recorded, and then reading intent fails.
        Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T shown = Robolectric.buildActivity(screen, intent).setup().get();
        TestHost.waitUntil(() -> false, 200);
        return shown;
    }

    @Test
    public void aDeviceIsOpenedWithItsImagesAndOrdered() {
        CampaignDeviceListActivity list = openList();
        assertTrue(Screens.texts(list).containsAll(java.util.List.of("Galaxy A52", "24 x 499 TL", "Redmi Note 12")));

        Camp.click(list, "Detay");
        CampaignDeviceDetailActivity detail = next(list, CampaignDeviceDetailActivity.class);
        Camp.assertShows(detail, "6,5 inç Super AMOLED");
        assertTrue(Screens.texts(detail).containsAll(java.util.List.of("Galaxy A52", "Kamera", "64 MP ana kamera", "Batarya", "4500 mAh")));
        ViewPager images = detail.findViewById(R.id.vpDeviceImages);
        // DV-A52 has two images, so the right arrow shows on page 0 and hides once page 1, the
        // last page, is reached.
        assertEquals(2, images.getAdapter().getCount());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.pagerRightIcon).getVisibility());
        detail.findViewById(R.id.pagerRightIcon).performClick();
        TestHost.waitUntil(() -> false, 200);
        assertEquals(1, images.getCurrentItem());
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.pagerRightIcon).getVisibility());

        Camp.click(detail, "Sipariş Ver");
        CampaignDeviceLeadActivity lead = next(detail, CampaignDeviceLeadActivity.class);
        ((android.widget.EditText) lead.findViewById(R.id.etLeadName)).setText("Ayşe Yılmaz");
        ((android.widget.EditText) lead.findViewById(R.id.etLeadPhone)).setText("5321234567");
        Camp.click(lead, "Gönder");
        assertTrue(Screens.waitForDialog(lead, "Galaxy A52 siparişiniz alındı."));
        Screens.clickDialogText(lead, "Tamam");
        // The lead screen sets RESULT_OK only after the confirmation dialog is closed with Tamam.
        assertEquals(Activity.RESULT_OK, shadowOf(lead).getResultCode());
        // The order the server recorded carries the device id of the detail and the phone typed,
        // unchanged.
        CampaignsPart.Order order = Camp.camp().orders().get(0);
        assertEquals("DV-A52", order.deviceId);
        assertEquals("5321234567", order.phone);

        // the sent order closes the detail and the list
        detail.onActivityResult(199, Activity.RESULT_OK, null);
        assertTrue(detail.isFinishing());
        // The screens were built separately, so the test passes each result by hand with request
        // code 199, first to the detail, then to the list.
        list.onActivityResult(199, Activity.RESULT_OK, null);
        assertTrue(list.isFinishing());
    }

    @Test
    public void theImagePagerKeepsThePageHeightOnALaterImage() {
        // A third image added before opening gives DV-A52 three pages, so two right taps reach
        // index 2.
        Camp.camp().addDeviceImage("DV-A52", "a52-side.png");
        CampaignDeviceListActivity list = openList();
        Camp.click(list, "Detay");
        CampaignDeviceDetailActivity detail = next(list, CampaignDeviceDetailActivity.class);
        Camp.assertShows(detail, "6,5 inç Super AMOLED");
        ViewPager images = detail.findViewById(R.id.vpDeviceImages);
        int pageHeight = images.getHeight();
        // A positive height shows the pager was laid out, so the equality at the end compares real
        // sizes.
        assertTrue(pageHeight > 0);
        for (int page = 1; page <= 2; page++) {
            detail.findViewById(R.id.pagerRightIcon).performClick();
            TestHost.waitUntil(() -> false, 200);
        }
        assertEquals(2, images.getCurrentItem());
        assertEquals(pageHeight, images.getHeight());
    }

    @Test
    public void specsTheDeviceLacksAreHiddenAndAWrongPhoneIsRefused() {
        CampaignDeviceListActivity list = openList();
        RecyclerView rows = list.findViewById(R.id.rvDeviceCampaignList);
        // The second row is Redmi Note 12; clicking its own Detay avoids the first row's button.
        Screens.clickText(rows.getChildAt(1), "Detay");
        CampaignDeviceDetailActivity detail = next(list, CampaignDeviceDetailActivity.class);
        Camp.assertShows(detail, "6,67 inç AMOLED");
        assertFalse(Screens.texts(detail).contains("Batarya"));
        assertFalse(Screens.texts(detail).contains("İşlemci"));
        // This device has a single image, so the right arrow is hidden from the start.
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.pagerRightIcon).getVisibility());

        Camp.click(detail, "Sipariş Ver");
        CampaignDeviceLeadActivity lead = next(detail, CampaignDeviceLeadActivity.class);
        ((android.widget.EditText) lead.findViewById(R.id.etLeadName)).setText("Ayşe Yılmaz");
        ((android.widget.EditText) lead.findViewById(R.id.etLeadPhone)).setText("212 555 1234");
        Camp.click(lead, "Gönder");
        // The phone number does not start with 5 in a 10-digit form, so the form refuses it before
        // any order is sent.
        assertTrue(Screens.waitForDialog(lead, "5 ile başlayan 10 hane"));
        // Refusing the number keeps the form open, and the server records no order.
        assertFalse(lead.isFinishing());
        assertTrue(Camp.camp().orders().isEmpty());
    }
}
