/*
 * Opens activities that are reached only through their manifest entries, and drives the guest
 * tiles fragment hosted in a bare FragmentActivity. openDeclared first checks that the package
 * manager resolves each class, then builds the screen from an explicit intent, runs its full setup
 * and waits briefly so work posted during creation can run before the assertions. The tiles test
 * reads the next started intent from the host's shadow after each click. Each click must therefore
 * be followed by exactly one read, in click order.
 */
package com.obvevex.AveaOIM.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.model.LatLng;
import com.norroto.guest.EInvoiceActivity;
import com.norroto.guest.billpayment.GuestBillPaymentActivity;
import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.zenmefen.oim.login.misafirislemler.GuestOperationFragment;
import com.zenmefen.oim.misafir.MobilHatBasvuruActivity;
import com.zenmefen.oim.models.GuestOperationModel;
import com.zenmefen.oim.models.GuestOperationWrapperModel;
import com.zenmefen.oim.more.EnYakinAveaActivity;
import com.zenmefen.oim.more.NavigationActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The older More screens nothing routes to, opened from their manifest entries, and the guest tiles fragment. */
@RunWith(RobolectricTestRunner.class)
public class OlderMoreScreensTest {

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    /**
     * Both callers pass a non-null extras bundle, which is copied onto the explicit intent built
     * from the class.
     */
    private static <T extends Activity> T openDeclared(Class<T> type, Bundle extras) throws Exception {
        ComponentName name = new ComponentName(RuntimeEnvironment.getApplication(), type);
        // getActivityInfo throws NameNotFoundException when the class has no manifest entry, so
        // the test fails before the screen is built; the name comparison then confirms the entry
        // resolves to this exact class.
        assertEquals(type.getName(), RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(name, 0).name);
        // setup() runs create, start, postCreate, resume and visible, so the returned screen is
        // fully laid out.
        T screen = Robolectric.buildActivity(type, new Intent().setComponent(name).putExtras(extras)).setup().get();
        // The condition never holds, so this only gives posted work up to 300 ms to run; the
        // result is ignored.
        TestHost.waitUntil(() -> false, 300);
        return screen;
    }

    @Test
    public void theNearestStoreAndRouteScreensShowTheirMaps() throws Exception {
        Bundle guest = new Bundle();
        // The nearest-store screen gets the same guesttype extra that the guest tile sends further
        // down.
        guest.putString("guesttype", "guest");
        EnYakinAveaActivity stores = openDeclared(EnYakinAveaActivity.class, guest);
        assertTrue(Screens.texts(stores).contains("En Yakın Mağaza"));
        assertNotNull(stores.findViewById(R.id.mapview));
        // With no store selected, the vendor info panel starts hidden.
        assertEquals(View.GONE, stores.findViewById(R.id.layout_vendor_info).getVisibility());

        Bundle route = new Bundle();
        // The route screen reads a start point and a destination point as LatLng parcelables under
        // these two keys.
        route.putParcelable("current", new LatLng(39.92, 32.85));
        route.putParcelable("destinations", new LatLng(39.93, 32.86));
        NavigationActivity navigation = openDeclared(NavigationActivity.class, route);
        // Its map is a fragment declared in the layout, so it is found through the support
        // fragment manager rather than as a view.
        assertNotNull(navigation.getSupportFragmentManager().findFragmentById(R.id.fragment_map));
    }

    @Test
    public void theGuestTilesOpenTheirScreens() {
        // Fine location is granted before the fragment is added, because the nearest-store tile's
        // click is expected to start its screen directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GuestOperationFragment tiles = new GuestOperationFragment();
        Bundle args = new Bundle();
        // The wrapper holds the two tiles in order: the first becomes llFirstItem and the second
        // llSecondItem, which the clicks below rely on.
        args.putParcelable("data", new GuestOperationWrapperModel(
                new GuestOperationModel(R.drawable.pin, R.string.AYARLAR_enyakinavea, GuestOperationModel.OP_EN_YAKIN_TT, true),
                new GuestOperationModel(R.drawable.pin, R.string.misafir_hat_title, GuestOperationModel.OP_MOBIL_HAT_BASVURUSU, false)));
        tiles.setArguments(args);
        // commitNow attaches the fragment synchronously, so requireView works on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tiles).commitNow();
        assertTrue(Screens.texts(tiles.requireView()).containsAll(java.util.List.of("En Yakın Mağaza", "Mobil Hat Başvurusu")));

        tiles.requireView().findViewById(R.id.llFirstItem).performClick();
        // getNextStartedActivity pops the oldest recorded start, so this read must come right
        // after the first click.
        Intent stores = shadowOf(host).getNextStartedActivity();
        assertEquals(EnYakinAveaActivity.class.getName(), stores.getComponent().getClassName());
        assertEquals("guest", stores.getStringExtra("guesttype"));
        tiles.requireView().findViewById(R.id.llSecondItem).performClick();
        assertEquals(MobilHatBasvuruActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // the e-invoice tile opens the e-invoice, the bill tile the bill payment
        GuestOperationFragment billTiles = new GuestOperationFragment();
        Bundle billArgs = new Bundle();
        billArgs.putParcelable("data", new GuestOperationWrapperModel(
                new GuestOperationModel(R.drawable.pin, R.string.EFaturaGoruntule, GuestOperationModel.OP_E_FATURA, false),
                new GuestOperationModel(R.drawable.pin, R.string.faturaSorgulaOde, GuestOperationModel.OP_FATURA_SORGULA_ODE, false)));
        billTiles.setArguments(billArgs);
        // replace swaps out the first tiles fragment, while the same host keeps its start queue,
        // already drained by the two reads above.
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, billTiles).commitNow();
        // isShown checks the whole parent chain, so this proves the tile is visible after the
        // replacement and not merely present.
        assertTrue(billTiles.requireView().findViewById(R.id.llFirstItem).isShown());
        billTiles.requireView().findViewById(R.id.llFirstItem).performClick();
        assertEquals(EInvoiceActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        billTiles.requireView().findViewById(R.id.llSecondItem).performClick();
        assertEquals(GuestBillPaymentActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
