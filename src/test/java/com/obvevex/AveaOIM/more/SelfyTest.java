/*
 * Walks the Selfy join form through each validation message in turn, then through a join the
 * server accepts. The user is replaced with one whose selfyBean supplies the page's description
 * and both identity-number messages, so those texts come from the bean. submit taps the button,
 * waits for the expected dialog and dismisses it. birthDate opens the date picker and confirms a
 * day.
 */
package com.obvevex.AveaOIM.more;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.Gson;
import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.zenmefen.oim.models.User;
import com.zenmefen.oim.more.SelfyActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.server.MorePart;

/** The Selfy page: the line's owner joins with the identity number and birth date, checked by the server. */
@RunWith(RobolectricTestRunner.class)
public class SelfyTest {

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    /**
     * Shared by both helpers; the test sets it before calling either.
     */
    private SelfyActivity page;

    private void submit(String expected) {
        page.findViewById(R.id.selfyliOl_submit).performClick();
        // The expected text doubles as the failure message, so a failed wait names the missing
        // dialog.
        assertTrue(expected, Screens.waitForDialog(page, expected));
        Screens.clickDialogText(page, "Tamam");
        // This lets the dismissed dialog go before the next step.
        TestHost.waitUntil(() -> false, 200);
    }

    private void birthDate(int year, int month, int day) {
        page.findViewById(R.id.textView_birthDate).performClick();
        // The tap must show the picker as the latest dialog; otherwise the cast fails.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate counts months from zero.
        picker.updateDate(year, month, day);
        // onClick with BUTTON_POSITIVE delivers the date to the page's listener, and dismiss only
        // closes the dialog.
        picker.onClick(picker, DialogInterface.BUTTON_POSITIVE);
        picker.dismiss();
    }

    @Test
    public void theOwnerJoinsWithTheIdentityNumberAndBirthDate() {
        Screens.signIn("5321234567");
        User.set(new Gson().fromJson("{\"customerBean\": {\"msisdn\": \"5321234567\", \"customerGroup\": 1, \"prepaid\": false},"
                + " \"userToken\": \"test-token\", \"showSelfy\": true, \"selfyBean\": {\"title\": \"Selfy'li ol\","
                + " \"description\": \"Gençlere özel paketler\", \"tcknIsEmptyText\": \"Kimlik numaranızı yazın.\","
                + " \"tcknNotValidText\": \"Kimlik numaranız geçersiz.\", \"website\": \"https://selfy.example\"}}", User.class));
        page = Robolectric.buildActivity(SelfyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SelfyActivity.class)).setup().get();
        assertTrue(Screens.texts(page).contains("Gençlere özel paketler"));

        // With the field empty, the bean's empty-number text is shown.
        submit("Kimlik numaranızı yazın.");
        EditText tckn = page.findViewById(R.id.TCKNEditText);
        tckn.setText("10000000147");
        // This number is refused with the bean's invalid-number text. The next one, differing only
        // in its last digit, passes that check, and the missing date is reported instead.
        submit("Kimlik numaranız geçersiz.");
        tckn.setText("10000000146");
        submit("Lütfen doğum tarihinizi seçin.");

        birthDate(2001, 2, 8);
        // A date one day off from the server's record is refused, and no membership is stored.
        submit("bilgileriyle eşleşmiyor");
        assertFalse(TestHost.server().part(MorePart.class).selfyMember("5321234567"));

        birthDate(2001, 2, 7);
        page.findViewById(R.id.selfyliOl_submit).performClick();
        // The matching date starts the membership on the server.
        assertTrue(Screens.waitForDialog(page, "Selfy üyeliğiniz başladı."));
        assertTrue(TestHost.server().part(MorePart.class).selfyMember("5321234567"));
        Screens.clickDialogText(page, "Tamam");
        // Dismissing the success dialog starts another screen.
        assertNotNull(Screens.waitForStart(page));
    }
}
