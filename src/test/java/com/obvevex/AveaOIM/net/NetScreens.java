package com.obvevex.AveaOIM.net;

import static org.junit.Assert.assertTrue;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.zenmefen.oim.more.network_services.NetworkServicesActivity;

import org.robolectric.Robolectric;

import standin.server.NetPart;

/** What the network-services tests share: the server's part, the services list opened as the More tab opens it. */
final class NetScreens {

    private NetScreens() {
    }

    static NetPart net() {
        return TestHost.server().part(NetPart.class);
    }

    /** Signs the line in and opens the services list the way the More tab does. */
    static NetworkServicesActivity openServices(String msisdn) {
        Screens.signIn(msisdn);
        // the More tab's page starts the list from its activity
        Activity more = Robolectric.buildActivity(Activity.class).setup().get();
        NetworkServicesActivity.start(more);
        NetworkServicesActivity services = Screens.open(more, NetworkServicesActivity.class);
        RecyclerView list = services.findViewById(R.id.recycler_view);
        assertTrue(TestHost.waitUntil(() -> list.getChildCount() > 0, 10_000));
        return services;
    }

    /** Opens a service of the list by its title. */
    static <T extends Activity> T openService(NetworkServicesActivity services, String title, Class<T> screen) {
        Screens.clickText(services.findViewById(R.id.recycler_view), title);
        return Screens.open(services, screen);
    }

    /** Taps the row of the list that shows the text. */
    static void clickRow(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.texts(list.getChildAt(i)).contains(text)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + Screens.texts(list));
    }

    /** Waits until the screen shows the text. */
    static boolean waitForText(Activity activity, String text) {
        return TestHost.waitUntil(() -> Screens.texts(activity).stream().anyMatch(t -> t.contains(text)), 10_000);
    }

    /** Selects the tab with the title, as a tap on it does. */
    static void selectTab(Activity activity, String title) {
        TabLayout tabs = find(activity.getWindow().getDecorView(), TabLayout.class);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (title.contentEquals(tabs.getTabAt(i).getText())) {
                tabs.getTabAt(i).select();
                return;
            }
        }
        throw new AssertionError("no tab " + title);
    }

    /** The first view of the type under the view. */
    static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static View root(Activity activity) {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }
}
