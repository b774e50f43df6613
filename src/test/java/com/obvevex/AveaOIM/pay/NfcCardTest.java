/*
 * Tests card reading over NFC on the payment screen, with a shadowed IsoDep that answers fixed
 * chip commands. The bill test goes from the postpaid bill list to the card payment and captures
 * the intent for the reader. It builds the reader with that intent and hands it a discovered tag.
 * It then feeds the reader's result back to the payment screen, whose card fields must be filled.
 * The second test gives a tag without IsoDep and expects an error while the reader stays open.
 * nfcOn and tag set up the Robolectric NFC state these steps depend on.
 */
package com.obvevex.AveaOIM.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.zenmefen.oim.odemeler.FaturaPostpaidActivity;
import com.zenmefen.oim.odemeler.NfcActivity;
import com.zenmefen.oim.payment.view.PayWithCreditCardActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowIsoDep;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.HashMap;
import java.util.Map;

/** A contactless card read from its chip fills the card fields of a payment. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NfcCardTest.ChipCard.class)
public class NfcCardTest {

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    /** A payment card held to the phone: it answers the EMV commands by their bytes (hex). */
    @Implements(IsoDep.class)
    public static class ChipCard extends ShadowIsoDep {
        /**
         * Keys are commands as uppercase hex strings, the form transceive builds. The map is
         * static, so the shadow instance Robolectric creates needs no setup.
         */
        static final Map<String, String> ANSWERS = new HashMap<>();
        static {
            // the payment directory lists one application, which has no processing options list
            ANSWERS.put("00A404000E325041592E5359532E444446303100",
                    "6F1A840E325041592E5359532E4444463031A5086106" + "4F04A0000001" + "9000");
            ANSWERS.put("00A4040004A000000100", "6F0A8404A0000001A5025000" + "9000");
            // its one record file: SFI 1, record 1
            ANSWERS.put("80A8000002830000", "80060000" + "08010100" + "9000");
            ANSWERS.put("00B2010C00", "70205A0841111111111111115F24033012315F200D44454D49522F414C4920202020" + "9000");
        }

        @Implementation
        @Override
        protected byte[] transceive(byte[] command) {
            // Each byte becomes two uppercase hex digits; Formatter prints a negative Byte by its
            // unsigned value, so 0xA4 gives "A4" and not a sign-extended int.
            StringBuilder hex = new StringBuilder();
            for (byte b : command) {
                hex.append(String.format("%02X", b));
            }
            // A command missing from the map gets the fallback answer instead of an exception.
            return bytes(ANSWERS.getOrDefault(hex.toString(), "6A82"));
        }

        static byte[] bytes(String hex) {
            // Two hex digits per byte, so an odd-length string drops its last digit. The cast
            // keeps the low 8 bits, so "FF" parses to 255 and is stored as -1.
            byte[] bytes = new byte[hex.length() / 2];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            }
            return bytes;
        }
    }

    @Test
    public void aCardHeldToThePhoneFillsTheBillPayment() {
        Pay.startSignedIn(Pay.POSTPAID);
        FaturaPostpaidActivity bills = Robolectric.buildActivity(FaturaPostpaidActivity.class).setup().get();
        RecyclerView list = bills.findViewById(R.id.rv_fatura_odeme_bills);
        // Waits until both bills of the POSTPAID line are laid out before the first one's checkbox
        // is changed.
        assertTrue(TestHost.waitUntil(() -> list.getChildCount() == 2, 10_000));
        ((CheckBox) list.getChildAt(0).findViewById(R.id.cb_bulk_invoice)).setChecked(false);
        Screens.clickText(bills.getWindow().getDecorView(), "Devam");
        PayWithCreditCardActivity payment = Screens.open(bills, PayWithCreditCardActivity.class);
        Pay.clickRow(payment.getWindow().getDecorView(), "Kartı NFC ile okut");
        // Robolectric records the started intent instead of opening the reader. It must name
        // NfcActivity, and it is reused below so the reader gets the same extras.
        Intent readerIntent = shadowOf(payment).getNextStartedActivityForResult().intent;
        assertEquals(NfcActivity.class.getName(), readerIntent.getComponent().getClassName());

        // The NFC feature and an enabled adapter are set before the reader activity is created.
        nfcOn();
        NfcActivity reader = Robolectric.buildActivity(NfcActivity.class, readerIntent).setup().get();
        Intent discovered = new Intent(NfcAdapter.ACTION_TECH_DISCOVERED);
        discovered.putExtra(NfcAdapter.EXTRA_TAG, isoDepTag());
        // onNewIntent is called directly, the way a tag discovered while the reader runs is
        // delivered to it.
        reader.onNewIntent(discovered);
        // The reader finishing marks the end of the read; its result code and intent are then
        // taken from its shadow.
        assertTrue(TestHost.waitUntil(reader::isFinishing, 10_000));

        // Robolectric passes no result between activities on its own, so the reader's result is
        // handed to the payment screen by hand.
        shadowOf(payment).receiveResult(readerIntent, shadowOf(reader).getResultCode(), shadowOf(reader).getResultIntent());
        // The short wait's result is ignored; the assertions below report what the fields hold.
        TestHost.waitUntil(() -> !text(payment, R.id.card_number_input).isEmpty(), 2_000);
        assertEquals("4111111111111111", text(payment, R.id.card_number_input));
        // The expiry is shown as month, a spaced slash and a four-digit year.
        assertEquals("12 / 2030", text(payment, R.id.expiry_input));
    }

    @Test
    public void aTagThatIsNoPaymentCardShowsItIsNotSupported() {
        Pay.startSignedIn(Pay.POSTPAID);
        nfcOn();
        NfcActivity reader = Robolectric.buildActivity(NfcActivity.class).setup().get();
        Intent discovered = new Intent(NfcAdapter.ACTION_TECH_DISCOVERED);
        // Technology 1 alone, with no IsoDep, is not a tag the reader can treat as a payment card.
        discovered.putExtra(NfcAdapter.EXTRA_TAG, tag(new int[]{1}));
        reader.onNewIntent(discovered);
        assertTrue(TestHost.waitUntil(() -> Screens.texts(reader).contains("Kartınız NFC ile okunamadı."), 10_000));
        // The failure keeps the reader open instead of finishing it with a result.
        assertFalse(reader.isFinishing());
    }

    /** The phone has NFC, switched on. */
    private static void nfcOn() {
        Application app = RuntimeEnvironment.getApplication();
        // The package manager must report the NFC feature, and the default adapter must report
        // itself enabled.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true);
    }

    private static Tag isoDepTag() {
        // Technology 3 makes the tag an IsoDep tag, so connecting to it reaches ChipCard.
        return tag(new int[]{3});
    }

    /** A tag with the technologies (3: IsoDep, 1: NfcA). */
    private static Tag tag(int[] technologies) {
        // createMockTag takes one extras Bundle per technology, so an empty one is made for each.
        Bundle[] extras = new Bundle[technologies.length];
        for (int i = 0; i < extras.length; i++) {
            extras[i] = new Bundle();
        }
        // createMockTag is a hidden static method of Tag, reached through reflection; the four id
        // bytes and the final 0 are fixed values the tests never check.
        return ReflectionHelpers.callStaticMethod(Tag.class, "createMockTag",
                ClassParameter.from(byte[].class, new byte[]{1, 2, 3, 4}),
                ClassParameter.from(int[].class, technologies),
                ClassParameter.from(Bundle[].class, extras),
                ClassParameter.from(long.class, 0L));
    }

    private static String text(android.app.Activity activity, int id) {
        // Fails with a ClassCastException if the view with the id is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
