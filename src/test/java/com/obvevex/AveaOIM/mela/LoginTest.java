package com.obvevex.AveaOIM.mela;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melveren.oim.MenuActivity;
import com.melveren.oim.dashboard.DashboardFragment;
import com.obvevex.AveaOIM.TestHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home-internet login and the dashboard it opens. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    @Test
    public void passwordLoginOpensTheDashboard() {
        MenuActivity menu = HomeInternet.signIn("5321234567", "Ab1234");
        HomeInternet.waitFor(() -> HomeInternet.shown(menu) instanceof DashboardFragment);
        HomeInternet.waitFor(() -> HomeInternet.texts(menu).contains("Fiber 100 Mbps Limitsiz"));
        System.out.println(HomeInternet.texts(menu));
        System.out.println(host.server().requests());
    }
}
