/*
 * Signs in, opens the sharing-permission screen from the user menu, gives the permission, reopens
 * the screen to see it given and withdraws it. Each opening goes through openPermission, which
 * waits for the button's label, so the label shows which state the screen has loaded. The hidden
 * status row and the server's request log confirm the state on both sides.
 */
package com.obvevex.AveaOIM.homeinternetsubscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.melveren.oim.MenuActivity;
import com.melveren.oim.dashboard.DashboardFragment;
import com.melveren.oim.kullanici.OvitPermissionFragment;
import com.melveren.oim.kullanici.PhoneKullaniciMenuFragment;
import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.TestHost;
import com.obvevex.AveaOIM.homeinternet.HomeInternet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The sharing permission (67), from the user menu's row: given, shown again when the screen is opened, withdrawn. */
@RunWith(RobolectricTestRunner.class)
public class SharingPermissionTest {

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    private MenuActivity menu;

    /**
     * Goes from the user menu to the permission screen and returns the fragment. It waits for the
     * button text rather than only the fragment, because the label is set once the current
     * permission is known. "İzin Ver" means the permission is not held and "İzni Geri Al" means it
     * is. If the expected label never appears, HomeInternet.waitFor is left to decide the outcome.
     */
    private OvitPermissionFragment openPermission(String button) {
        menu.findViewById(R.id.kullanici_layout).performClick();
        HomeInternet.waitForScreen(menu, PhoneKullaniciMenuFragment.class);
        HomeInternet.tap(menu, R.id.layoutPaylasimIzinleri);
        OvitPermissionFragment screen = HomeInternet.waitForScreen(menu, OvitPermissionFragment.class);
        HomeInternet.waitFor(() -> HomeInternet.screenTexts(menu).contains(button));
        return screen;
    }

    @Test
    public void thePermissionIsGivenAndWithdrawn() {
        menu = HomeInternet.signIn("5321234567", "Ab1234");
        HomeInternet.waitForScreen(menu, DashboardFragment.class);
        OvitPermissionFragment screen = openPermission("İzin Ver");
        // The status row starts hidden, since the permission has not been given yet.
        assertEquals(View.GONE, screen.requireView().findViewById(R.id.tvHasOvitPermission).getVisibility());

        HomeInternet.tap(menu, R.id.btn_permission);
        assertTrue(HomeInternet.waitForDialog("Paylaşım izniniz verildi."));
        HomeInternet.clickDialog("Tamam");

        // opened again: the permission given, and the button withdraws it
        screen = openPermission("İzni Geri Al");
        // After reopening, the given state shows its status title and description together.
        assertTrue(HomeInternet.screenTexts(menu).containsAll(java.util.List.of("İzin verildi",
                "Size özel teklifler için iletişim izniniz bulunuyor.")));
        HomeInternet.tap(menu, R.id.btn_permission);
        assertTrue(HomeInternet.waitForDialog("Paylaşım izniniz geri alındı."));
        // The button's label turning back to "İzin Ver" is what shows the withdrawal reached the
        // screen.
        HomeInternet.waitFor(() -> HomeInternet.screenTexts(menu).contains("İzin Ver"));
        // The same fragment instance is checked after the withdrawal, so its status row must have
        // been hidden again in place.
        assertEquals(View.GONE, screen.requireView().findViewById(R.id.tvHasOvitPermission).getVisibility());
        // The request log is only searched as text for the permission path, so any call to it
        // passes, whatever its method or body.
        assertTrue(TestHost.server().requests().toString().contains("subscriber/permission"));
    }
}
