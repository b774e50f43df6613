/*
 * Robolectric tests that drive the landline security screens of MenuTabFragmentActivity after
 * Landline.signIn has run in the @Before step. A test opens a screen with Landline.open from a tab
 * name and a menu title, fills fields by view id through type, accepts and checks the dialog text.
 * It then reads the line back through Landline.part() to prove that the change was stored or
 * refused. Where a refusal is tested, it comes first on the same screen, so the later success also
 * shows that the failed attempt left the stored value untouched.
 */
package com.obvevex.AveaOIM.homephonefeatures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.TestHost;
import com.tt.ohm.menu.MenuTabFragmentActivity;
import com.tt.ohm.utils.EditTextWithDeleteButton;
import com.zenmefen.oim.AveaOIMApplication;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Security settings: password, phone password, e-mail, user code and GSM number. */
@RunWith(RobolectricTestRunner.class)
public class SecurityTest {

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    @Before
    public void signedIn() {
        Landline.signIn();
    }

    /**
     * Fields are either plain EditText views or EditTextWithDeleteButton wrappers, and a wrapper
     * gets the text in its inner EditText, so one helper serves both kinds; any other view type
     * fails with a ClassCastException.
     */
    private static void type(MenuTabFragmentActivity screen, int id, String text) {
        Object field = screen.findViewById(id);
        ((field instanceof EditTextWithDeleteButton) ? ((EditTextWithDeleteButton) field).getEditText() : (EditText) field).setText(text);
    }

    @Test
    public void passwordChangeRefusesAWrongCurrentPasswordThenChangesIt() {
        MenuTabFragmentActivity screen = Landline.open("tabIslemler", "Parola Değiştir");
        type(screen, R.id.et_eskiParola, "Yanlis2024!");
        type(screen, R.id.et_yeniParola, "Yeni2025parola!");
        type(screen, R.id.et_yeniParolaTekrar, "Yeni2025parola!");
        Landline.accept(screen);
        Landline.assertDialog(screen.getString(R.string.PAROLA_HATALI));
        // The refusal must not reach the server's line, so the stored password is still the one
        // used to sign in.
        assertEquals(Landline.PASSWORD, Landline.part().line(Landline.LINE).password);

        // The new-password fields keep their text after the dialog closes, so only the current
        // password is typed again before the second accept.
        Landline.closeDialog();
        type(screen, R.id.et_eskiParola, Landline.PASSWORD);
        Landline.accept(screen);
        Landline.assertDialog(screen.getString(R.string.MSG_BASARILI));
        // The change is checked on the server side as well as by the dialog: the old password no
        // longer signs in (null) and the new one does.
        assertNull(Landline.part().signIn(Landline.USER_CODE, Landline.PASSWORD));
        assertNotNull(Landline.part().signIn(Landline.USER_CODE, "Yeni2025parola!"));
        Landline.clickDialogButton("Tamam");
        // Confirming the success dialog closes the screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void emailUserCodeAndPhonePasswordChange() {
        MenuTabFragmentActivity email = Landline.open("tabIslemler", "E-posta Değiştir");
        type(email, R.id.et_yeniEmail, "ali.yilmaz@posta.example");
        type(email, R.id.et_yeniEmailTekrar, "ali.yilmaz@posta.example");
        Landline.accept(email);
        Landline.assertDialog(email.getString(R.string.MSG_BASARILI));
        assertEquals("ali.yilmaz@posta.example", Landline.part().line(Landline.LINE).email);
        // The new address must reach both the server's line and the app's session object.
        assertEquals("ali.yilmaz@posta.example", AveaOIMApplication.getSession().getEmail());

        MenuTabFragmentActivity userCode = Landline.open("tabIslemler", "Kullanıcı Kodu Değiştir");
        type(userCode, R.id.et_yeniKullaniciKodu, "aliyilmaz34");
        type(userCode, R.id.et_yeniKullaniciKoduTekrar, "aliyilmaz34");
        Landline.accept(userCode);
        Landline.assertDialog("Kullanıcı kodunuz değiştirilmiştir.");
        // A sign-in with the new user code and the unchanged password proves the code was stored.
        assertNotNull(Landline.part().signIn("aliyilmaz34", Landline.PASSWORD));

        MenuTabFragmentActivity phone = Landline.open("tabIslemler", "Şifre Değiştir");
        type(phone, R.id.et_eskiSifre, "111111");
        type(phone, R.id.et_yeniSifre, "739105");
        type(phone, R.id.et_yeniSifreTekrar, "739105");
        Landline.accept(phone);
        // An old phone password that differs from the line's stored one (482615) is refused with
        // the ERRMSG_TC_NO text, and the stored value stays as it was.
        Landline.assertDialog(phone.getString(R.string.ERRMSG_TC_NO));
        assertEquals("482615", Landline.part().line(Landline.LINE).phonePassword);
        Landline.closeDialog();
        type(phone, R.id.et_eskiSifre, "482615");
        Landline.accept(phone);
        Landline.assertDialog(phone.getString(R.string.MSG_BASARILI));
        assertEquals("739105", Landline.part().line(Landline.LINE).phonePassword);
    }

    @Test
    public void gsmNumberChangesOnlyWithTheCodeSentToIt() {
        MenuTabFragmentActivity screen = Landline.open("tabIslemler", "GSM Numarası Değiştir");
        type(screen, R.id.et_yeniGsm, "5559876543");
        Landline.accept(screen);
        // The code entry field only appears after the new number is submitted, so the test waits
        // up to 10 seconds for it.
        TestHost.waitUntil(() -> screen.findViewById(R.id.sms_giris) != null, 10_000);
        // The code the server generated for the change is read back so that the test can type both
        // a wrong code and the right one.
        String code = Landline.part().lastGsmCode(1001);
        assertNotNull(code);

        // Any code other than the sent one is wrong; using 111111 when the sent code happens to be
        // 000000 ensures a mismatch every time.
        type(screen, R.id.sms_giris, code.equals("000000") ? "111111" : "000000");
        Landline.accept(screen);
        Landline.assertDialog("Girdiğiniz onay kodu hatalıdır.");
        // The refused code leaves the line's GSM number at its original value.
        assertEquals("5321234567", Landline.part().line(Landline.LINE).gsm);

        Landline.closeDialog();
        type(screen, R.id.sms_giris, code);
        Landline.accept(screen);
        Landline.assertDialog(screen.getString(R.string.MSG_BASARILI));
        assertEquals("5559876543", Landline.part().line(Landline.LINE).gsm);
        assertEquals("5559876543", AveaOIMApplication.getSession().getGsmNo());
    }
}
