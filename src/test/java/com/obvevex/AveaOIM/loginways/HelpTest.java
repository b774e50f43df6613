/*
 * The test starts from StartActivity and waits until initialisation is done and the parameters
 * have been requested. It then opens the login, and from there the help screen. It checks the
 * order of the topics built from those parameters, then opens one topic and checks parts of its
 * answer.
 */
package com.obvevex.AveaOIM.loginways;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.zenmefen.oim.StartActivity;
import com.zenmefen.oim.login.LoginActivity;
import com.zenmefen.oim.login.help.HelpActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import unnamed.InitState;

/** Help: the topics from the app's parameters, then a topic's answer. */
@RunWith(RobolectricTestRunner.class)
public class HelpTest {

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    @Before
    public void signedOut() {
        Screens.signOut();
    }

    @Test
    public void theLoginsHelpShowsTheTopicsAndATopicsAnswer() {
        // The device id is set before StartActivity starts and its initialisation runs.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The topics come from the parameters, so the click must wait until they have been
        // fetched.
        TestHost.waitUntil(() -> InitState.completed && host.server().lastRequest("/mobile/parameters") != null, 10_000);
        start.findViewById(R.id.mobil_layout).performClick();
        LoginActivity login = Screens.open(start, LoginActivity.class);
        login.findViewById(R.id.help_button).performClick();
        HelpActivity help = Screens.open(login, HelpActivity.class);

        // "Kullanım koşulları" is waited for as a sign that the topic list has been filled.
        assertTrue(TestHost.waitUntil(() -> LoginWaysScreens.shows(help, "Kullanım koşulları"), 10_000));
        List<String> texts = Screens.texts(help);
        // FAQ first, in their order, then the contracts
        int faq = texts.indexOf("Sıkça Sorulan Sorular");
        // These checks fail with an index error if the FAQ heading is missing, since indexOf then
        // gives -1.
        assertEquals("Faturamı nereden görebilirim?", texts.get(faq + 1));
        assertEquals("Şifremi nasıl alırım?", texts.get(faq + 2));
        assertEquals("Sözleşmeler ve Bilgilendirmeler", texts.get(faq + 3));

        // The answer is checked by substrings, since shows matches any text that contains the
        // given part.
        LoginWaysScreens.clickRow(help.getWindow().getDecorView(), "Şifremi nasıl alırım?");
        assertTrue(TestHost.waitUntil(() -> LoginWaysScreens.shows(help, "kısa mesajla gönderin"), 10_000));
        assertTrue(LoginWaysScreens.shows(help, "Şifrenizi almak için SIFRE yazıp"));
    }
}
