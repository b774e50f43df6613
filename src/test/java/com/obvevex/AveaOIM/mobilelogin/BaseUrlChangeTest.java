/*
 * Walks the debug tools' base URL screen. A long click on the login header opens the tools, a
 * button opens the URL screen, and its first page, "Mobil", lists the URL in use. Tapping that
 * entry fills the field. A changed URL is applied and saved in shared preferences under
 * "mobile_url". A new login screen then sends its login request to the changed path, and the old
 * path receives nothing.
 */
package com.obvevex.AveaOIM.mobilelogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.provider.Settings;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.norroto.debug_tools.BaseUrlChangeActivity;
import com.norroto.debug_tools.shake.ShakeAndLogActivity;
import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.zenmefen.oim.login.LoginActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The debug tools' base URL screen: a new URL is saved and the next request goes to it. */
@RunWith(RobolectricTestRunner.class)
public class BaseUrlChangeTest {

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    @Before
    public void signedOut() {
        Screens.signOut();
        // A fixed device id, so the login at the end runs with a known ANDROID_ID.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
    }

    @Test
    public void aChangedMobileUrlIsSavedAndUsedByTheNextRequest() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A long click on the header is what opens the debug tools.
        login.findViewById(R.id.header).performLongClick();
        ShakeAndLogActivity tools = Screens.open(login, ShakeAndLogActivity.class);
        tools.findViewById(R.id.button_base_url).performClick();
        BaseUrlChangeActivity screen = Screens.open(tools, BaseUrlChangeActivity.class);

        ViewPager pager = screen.findViewById(R.id.view_pager_base_urls);
        // Four URL groups, with the mobile services first at index 0.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("Mobil", pager.getAdapter().getPageTitle(0));
        // the mobile page lists the URL in use; a tap puts it into the field
        android.view.View page = pager.getChildAt(0);
        RecyclerView list = page.findViewById(R.id.rv_base_url);
        // Without a measure and layout pass, the RecyclerView creates no view holders, and
        // findViewHolderForAdapterPosition(0) returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        // The URL the server reports for "mobile_url". The first list entry must match it.
        String mobileUrl = host.server().baseUrls().get("mobile_url");
        // Entry 0 is the URL in use. Tapping it copies the URL into the field.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        EditText field = page.findViewById(R.id.et_base_url);
        assertEquals(mobileUrl, field.getText().toString());

        // another address of the mobile services
        String newUrl = mobileUrl.replace("/mobile", "/mobile2");
        // Worked case: a URL ending in "/mobile" becomes one ending in "/mobile2".
        field.setText(newUrl);
        page.findViewById(R.id.btn_apply).performClick();
        // Gives the apply step 100 ms to write the preference before it is read.
        TestHost.waitUntil(() -> false, 100);
        // Null here means nothing was saved under "mobile_url".
        assertEquals(newUrl, RuntimeEnvironment.getApplication()
                .getSharedPreferences("base_url_shared_preference", Context.MODE_PRIVATE).getString("mobile_url", null));

        // the next mobile request (a login) goes to the new URL
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) again.findViewById(R.id.phone_edit_text)).setText("5321234567");
        ((EditText) again.findViewById(R.id.password_edit_text)).setText("123456");
        again.findViewById(R.id.login_button).performClick();
        // Only the login request's path shows which base URL was used: "/mobile2/login" must
        // arrive and "/mobile/login" must not.
        assertTrue(TestHost.waitUntil(() -> host.server().lastRequest("/mobile2/login") != null, 10_000));
        assertNull(host.server().lastRequest("/mobile/login"));
        // The request reaching the new URL is a full login with a password.
        assertNotNull(host.server().lastRequest("/mobile2/login").param("password"));
    }
}
