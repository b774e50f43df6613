package com.obvevex.AveaOIM.sweep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.zenmefen.oim.MainActivity;
import com.zenmefen.oim.StartActivity;
import com.zenmefen.oim.login.LoginActivity;
import com.zenmefen.oim.newlogin.UnificationOffersActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import unnamed.InitState;

/** The main screen after a mobile login: its five tabs, each page showing what the server gave it once selected. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    @Test
    public void afterAMobileLoginEachTabLoadsItsPage() {
        Screens.signOut();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        InitState.completed = false;
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertTrue(TestHost.waitUntil(() -> InitState.completed, 10_000));
        start.findViewById(R.id.mobil_layout).performClick();
        LoginActivity login = Screens.open(start, LoginActivity.class);
        ((EditText) login.findViewById(R.id.phone_edit_text)).setText("5321234567");
        ((EditText) login.findViewById(R.id.password_edit_text)).setText("123456");
        login.findViewById(R.id.login_button).performClick();
        UnificationOffersActivity offers = Robolectric.buildActivity(UnificationOffersActivity.class,
                Screens.waitForStart(login)).setup().get();
        MainActivity main = Screens.open(offers, MainActivity.class);

        // tab, its title, a text of its page's content
        String[][] tabs = {
                {"tab1", "Kullanımlarım", "Süper 10 GB dakikaları"},   // the line's usage
                {"tab2", "Faturalarım", "249,90 TL"},                   // its unpaid bill
                {"tab3", "Ödemeler", "TL Yükle"},                       // a payment the init answer's switches allow
                {"tab4", "Tarife ve Paketler", "Süper 20 GB"},          // a tariff it may change to
                {"tab5", "Daha Fazla", "Faydalı Servisler"},            // an item the init answer's switches allow
        };
        View screen = main.getWindow().getDecorView();
        for (String[] tab : tabs) {
            assertEquals(tab[1], shadowOf(shadowOf(main.tabHost).getSpecByTag(tab[0])).getIndicatorLabel());
            main.tabHost.setCurrentTabByTag(tab[0]);
            assertTrue(tab[0] + ": " + Screens.texts(screen),
                    TestHost.waitUntil(() -> Screens.texts(screen).contains(tab[2]), 10_000));
        }
        assertEquals(List.of(), Screens.dialogTexts(main));
    }
}
