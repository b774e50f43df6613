/*
 * Pays an unpaid bill with card details read over NFC, using a shadowed IsoDep that plays a
 * contactless card. The test picks a bill, chooses the NFC reader, and captures the intent that
 * starts NfcActivity. It then runs that activity itself with a mock tag attached. The reader talks
 * to ContactlessCard through transceive and finishes with its result, which the test hands back to
 * the payment screen. The @Config line makes every IsoDep in this class use the shadow, and the
 * @Before method turns NFC on before the payment screen looks for it.
 */
package com.obvevex.AveaOIM.homephonefeatures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.os.Bundle;
import android.widget.EditText;

import com.norroto.common.monthyearpicker.MonthYearTextView;
import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.tt.ohm.faturalar.NfcActivity;
import com.tt.ohm.menu.MenuTabFragmentActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowIsoDep;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** A bill paid with the card read from its chip over NFC. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NfcCardTest.ContactlessCard.class)
public class NfcCardTest {

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    /** A contactless payment card held to the phone: it answers the EMV commands (PPSE, SELECT, GPO, READ RECORD). */
    @Implements(IsoDep.class)
    public static class ContactlessCard extends ShadowIsoDep {
        /**
         * The application identifier carried by both the directory answer and the application's
         * SELECT answer, so the reader selects what the directory listed.
         */
        static final byte[] AID = {(byte) 0xA0, 0, 0, 0, 0x03, 0x10, 0x10};

        @Implementation
        @Override
        protected byte[] transceive(byte[] apdu) {
            // Byte 1 is the instruction, and 0xA4 is SELECT. Byte 4 is the data length and the
            // data starts at byte 5, so this matches a SELECT naming the payment directory. It
            // must come before the plain SELECT test below, which would also catch it.
            if (apdu[1] == (byte) 0xA4 && Arrays.equals(Arrays.copyOfRange(apdu, 5, 5 + apdu[4]), "2PAY.SYS.DDF01".getBytes(StandardCharsets.US_ASCII))) {
                // Nests the AID under tags 0x4F, 0x61, 0xBF0C, 0xA5 and 0x6F, innermost first.
                return ok(tlv(0x6F, tlv(0xA5, tlv(0xBF0C, tlv(0x61, tlv(0x4F, AID))))));
            }
            if (apdu[1] == (byte) 0xA4) {
                // Any other SELECT gets the application's answer: the AID under 0x84 and the label
                // under 0x50, both inside 0x6F.
                return ok(tlv(0x6F, concat(tlv(0x84, AID), tlv(0xA5, tlv(0x50, "VISA".getBytes(StandardCharsets.US_ASCII))))));
            }
            // Class byte 0x80 with instruction 0xA8 is GET PROCESSING OPTIONS. The answer is a
            // fixed six-byte value under tag 0x80.
            if (apdu[0] == (byte) 0x80 && apdu[1] == (byte) 0xA8) {
                return ok(tlv(0x80, new byte[]{0x00, 0x00, 0x08, 0x01, 0x01, 0x00}));
            }
            // READ RECORD (0xB2) of record 1 only, byte 2 being the record number. It returns tag
            // 0x57 and the cardholder name under 0x5F20, inside a 0x70 template.
            if (apdu[1] == (byte) 0xB2 && apdu[2] == 1) {
                byte[] track2 = {0x45, 0x46, 0x71, 0x12, 0x34, 0x56, 0x78, (byte) 0x94, (byte) 0xD3, 0x01, 0x22, 0x01, 0x00, 0x00, 0x0F};
                return ok(tlv(0x70, concat(tlv(0x57, track2), tlv(0x5F20, "YILMAZ/ALI".getBytes(StandardCharsets.US_ASCII)))));
            }
            // Any other command gets this two-byte status instead of the 0x90 0x00 that ok()
            // appends.
            return new byte[]{0x6A, (byte) 0x82};
        }

        static byte[] ok(byte[] data) {
            // Every answer the card accepts ends with the status 0x90 0x00.
            return concat(data, new byte[]{(byte) 0x90, 0x00});
        }

        /**
         * A tag above 0xFF is written as two bytes, high byte first, followed by one length byte
         * and the value. For example, tlv(0x5F20, the ten bytes of "YILMAZ/ALI") gives 0x5F 0x20
         * 0x0A and then the ten bytes, thirteen in all.
         */
        static byte[] tlv(int tag, byte[] value) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (tag > 0xFF) {
                out.write(tag >> 8);
            }
            out.write(tag & 0xFF);
            out.write(value.length);
            out.write(value, 0, value.length);
            return out.toByteArray();
        }

        static byte[] concat(byte[] a, byte[] b) {
            // copyOf pads with zeros up to the joint length, and the bytes of b then overwrite
            // that tail.
            byte[] all = Arrays.copyOf(a, a.length + b.length);
            System.arraycopy(b, 0, all, a.length, b.length);
            return all;
        }
    }

    /** The card held to the phone while the reader screen that {@code read} opens is up; the reader once it finished. */
    public static NfcActivity readCard(Intent read) {
        // Tag.createMockTag is a hidden platform method, so it is reached by reflection. It gets a
        // four-byte id, one technology entry with an empty extras bundle, and a zero service
        // handle.
        Tag tag = ReflectionHelpers.callStaticMethod(Tag.class, "createMockTag",
                ReflectionHelpers.ClassParameter.from(byte[].class, new byte[]{1, 2, 3, 4}),
                ReflectionHelpers.ClassParameter.from(int[].class, new int[]{3}),
                ReflectionHelpers.ClassParameter.from(Bundle[].class, new Bundle[]{new Bundle()}),
                ReflectionHelpers.ClassParameter.from(long.class, 0L));
        // The reader starts with a copy of the screen's own intent plus the tag-discovered action
        // and the tag, as when a card is held to the phone.
        Intent held = new Intent(read).setAction(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag);
        NfcActivity reader = Robolectric.buildActivity(NfcActivity.class, held).setup().get();
        // The wait ends once the reader calls finish, and only then are its result code and intent
        // read.
        TestHost.waitUntil(reader::isFinishing, 10_000);
        return reader;
    }

    @Before
    public void signedInOnAPhoneWithNfc() {
        Landline.signIn();
        // Together with the next line, this makes the app find an NFC adapter that is present and
        // switched on.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication())).setEnabled(true);
    }

    @Test
    public void theCardReadFromItsChipPaysTheBill() {
        MenuTabFragmentActivity screen = Landline.open("tabFaturalarim", "Ödenmemiş Faturalar");
        TestHost.waitUntil(() -> Screens.texts(screen).contains("Tümünü Seç") && screen.findViewById(R.id.lv_odenmemis_fatura) != null, 10_000);
        TestHost.waitUntil(() -> false, 500);
        ((android.widget.CheckBox) screen.findViewById(R.id.cb_invoice)).setChecked(true);
        Landline.accept(screen);
        TestHost.waitUntil(() -> screen.findViewById(R.id.btn_nfc) != null, 10_000);

        screen.findViewById(R.id.btn_nfc).performClick();
        Landline.waitForDialog();
        // The first dialog is closed with its OK button. The card reader choice then shows as the
        // latest dialog.
        Landline.clickDialogButton(screen.getString(R.string.tamam));
        AlertDialog readers = ShadowAlertDialog.getLatestAlertDialog();
        readers.findViewById(R.id.lyt_cardreader_nfc).performClick();
        // The reader is only requested here; readCard runs it.
        Intent read = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(NfcActivity.class.getName(), read.getComponent().getClassName());

        NfcActivity reader = readCard(read);
        assertEquals(Activity.RESULT_OK, shadowOf(reader).getResultCode());
        // The two activities were built separately, so the reader's result is delivered to the
        // payment screen by hand.
        shadowOf(screen).receiveResult(read, Activity.RESULT_OK, shadowOf(reader).getResultIntent());
        TestHost.waitUntil(() -> false, 300);
        assertTrue(Screens.texts(screen).contains("12/2030"));
        // Spaces are removed before comparing, so a number shown in groups still matches.
        assertEquals("4546711234567894", ((EditText) screen.findViewById(R.id.et_card_number)).getText().toString().replace(" ", ""));
        ((EditText) screen.findViewById(R.id.et_cvv)).setText("123");
        // Forgets earlier dialogs so that the wait below ends on the payment's answer.
        Landline.resetDialogs();
        screen.findViewById(R.id.btn_submit_payment).performClick();
        Landline.waitForDialog();
        Landline.assertDialog("189,90 TL tutarındaki ödemeniz alınmıştır. Teşekkür ederiz.");
        assertTrue(Landline.part().line(Landline.LINE).bills.get(0).paid);
    }
}
