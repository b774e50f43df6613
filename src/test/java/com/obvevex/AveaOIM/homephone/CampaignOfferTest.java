/*
 * Checks the campaign offer that the menu starts after a home-phone login. openOffer signs in,
 * takes the intent the menu started, and builds OfferDisplayActivity from it. The tests press the
 * offer's buttons and read the answer code the server records for offer "CO-1": 1 after accepting,
 * 2 after declining, none after "remind later".
 */
package com.obvevex.AveaOIM.homephone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;

import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.tt.ohm.MenuPageActivity;
import com.tt.ohm.MobileOhmApplication;
import com.tt.ohm.campaignoffer.OfferDisplayActivity;
import com.tt.ohm.utils.EditTextWithDeleteButton;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The campaign offer the menu shows after the login: read it, agree, answer it. */
@RunWith(RobolectricTestRunner.class)
public class CampaignOfferTest {

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    /**
     * The flag is static on the application class. It is reset so the menu requests offers again
     * after this test's login instead of keeping an earlier test's state.
     */
    @Before
    public void offersNotYetShown() {
        MobileOhmApplication.setCampaignOffersRequested(false);
    }

    private static OfferDisplayActivity openOffer() {
        MenuPageActivity menu = HomePhoneLoginTest.signIn("ali.yilmaz", "Ev2024parola!");
        // Robolectric records a started activity but does not run it, so the intent is taken here
        // and the activity is built from it below.
        Intent next = Screens.waitForStart(menu);
        assertNotNull(next);
        assertEquals(OfferDisplayActivity.class.getName(), next.getComponent().getClassName());
        OfferDisplayActivity offer = Robolectric.buildActivity(OfferDisplayActivity.class, next).setup().get();
        // The condition is never true, so this always waits the full 300 and works as a fixed
        // pause for the offer's loading.
        TestHost.waitUntil(() -> false, 300);
        return offer;
    }

    @Test
    public void acceptingTheEBillOfferNeedsTheAgreementAndAnEmail() {
        OfferDisplayActivity offer = openOffer();
        assertTrue(Screens.texts(offer).toString(), Screens.texts(offer).contains(
                "Faturanızı e-posta ile alın, kâğıt faturaya son verin. Ayrıntılar için tıklayın."));

        Screens.clickText(offer.getWindow().getDecorView(), "Kabul Ediyorum");
        // With no e-mail entered, the e-mail check fails before the agreement is looked at.
        assertEquals("Lütfen geçerli bir e-posta adresi giriniz.", HomePhoneLoginTest.lastDialogMessage());
        ((EditTextWithDeleteButton) offer.findViewById(R.id.edit_text_bitek_e_posta)).setText("ahmet.kaya@example.com");
        Screens.clickText(offer.getWindow().getDecorView(), "Kabul Ediyorum");
        // A valid e-mail moves the validation on to the unchecked agreement box.
        assertEquals("Devam etmek için lütfen sözleşmeyi onaylayınız.", HomePhoneLoginTest.lastDialogMessage());
        // Neither refusal sent an answer, so the server has nothing for the offer yet.
        assertNull(HomePhoneLoginTest.homePhone().offerAnswer("CO-1"));

        ((CheckBox) offer.findViewById(R.id.checkbox_of_view)).setChecked(true);
        Screens.clickText(offer.getWindow().getDecorView(), "Kabul Ediyorum");
        assertTrue(TestHost.waitUntil(() -> "E-fatura talebiniz alınmıştır.".equals(HomePhoneLoginTest.lastDialogMessage()), 10_000));
        // Accepting is recorded as answer 1.
        assertEquals(Integer.valueOf(1), HomePhoneLoginTest.homePhone().offerAnswer("CO-1"));
    }

    @Test
    public void decliningIsRecordedAndLaterKeepsTheOffer() {
        OfferDisplayActivity offer = openOffer();
        Screens.clickText(offer.getWindow().getDecorView(), "Daha Sonra Hatırlat");
        // "Remind later" still calls the save-result endpoint, yet the null answer below shows no
        // answer code is stored for it.
        TestHost.waitUntil(() -> host.server().lastRequest("/landline/rest/saveCampaignOfferResult") != null, 10_000);
        assertNull(HomePhoneLoginTest.homePhone().offerAnswer("CO-1"));

        Screens.clickText(offer.getWindow().getDecorView(), "İlgilenmiyorum");
        assertTrue(TestHost.waitUntil(() -> HomePhoneLoginTest.homePhone().offerAnswer("CO-1") != null, 10_000));
        // Declining is recorded as answer 2, after the earlier "remind later" left none.
        assertEquals(Integer.valueOf(2), HomePhoneLoginTest.homePhone().offerAnswer("CO-1"));
    }
}
