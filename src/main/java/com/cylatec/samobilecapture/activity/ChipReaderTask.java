/*
 * Reads an identity document's chip over NFC on a background thread and gives the listener either
 * a parsed result or a failure. doInBackground connects, selects the document application and runs
 * basicAccessControl, which derives the session keys ksEnc and ksMac and the counter ssc. It then
 * reads data groups through readFile, which sends every command through secure. Those three fields
 * are shared state: secure raises ssc twice per exchange, so commands must go one at a time and
 * only after basicAccessControl returned true. mrzOf and imageOf pick out the MRZ text and the
 * face image, and result turns them into an SAChipReaderResult, writing the image to the cache
 * folder; progress and outcome reach the listener on the main thread.
 */
package com.cylatec.samobilecapture.activity;

import android.content.Context;
import android.nfc.tech.IsoDep;
import android.os.AsyncTask;

import com.cylatec.samobilecapture.helper.DebugLogger;
import com.cylatec.samobilecapture.helper.SAAuthenticityStatus;
import com.cylatec.samobilecapture.helper.SACertificate;
import com.cylatec.samobilecapture.helper.SAChipReaderException;
import com.cylatec.samobilecapture.helper.SAChipReaderListener;
import com.cylatec.samobilecapture.helper.SAChipReaderStep;
import com.cylatec.samobilecapture.helper.SACloningStatus;
import com.cylatec.samobilecapture.helper.SAGender;
import com.cylatec.samobilecapture.utility.SAChipReaderResult;
import com.cylatec.samobilecapture.utility.SADate;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Reads an identity document's chip over NFC (ICAO 9303): opens it with the basic access key
 * (BAC, then secure messaging), reads the holder's data (DG1, the machine readable zone) and the
 * face image (DG2, or DG5 when asked), and reports each step to the listener. The chip's data is
 * not signature-checked here, so authenticity and cloning stay UNKNOWN.
 */
public class ChipReaderTask extends AsyncTask<Void, Object, SAChipReaderResult> {

    /**
     * Application identifier sent in the first SELECT, before any access control has taken place.
     */
    private static final byte[] MRTD_AID = {(byte) 0xA0, 0x00, 0x00, 0x02, 0x47, 0x10, 0x01};

    private final Context context;
    private final IsoDep isoDep;
    private final AccessKey accessKey;
    private final SACertificate certificate;
    private final SAChipReaderListener listener;
    private final boolean supportDG5File;
    /**
     * Set by doInBackground whenever it returns null and read by onPostExecute on the main thread;
     * left null for an IO failure after cancellation, so nothing is reported in that case.
     */
    private SAChipReaderException failure;
    private String failureMessage;

    /**
     * Session keys written by basicAccessControl as 24-byte two-key 3DES keys built by key; secure
     * encrypts with ksEnc and computes checksums with ksMac.
     */
    private byte[] ksEnc;
    private byte[] ksMac;
    /**
     * Send sequence counter for secure messaging: seeded from both random numbers in
     * basicAccessControl, then raised once before each command's MAC and once before each
     * response's MAC.
     */
    private long ssc;

    public ChipReaderTask(Context context, IsoDep isoDep, AccessKey accessKey, SACertificate certificate,
                          SAChipReaderListener listener, boolean supportDG5File) {
        this.context = context;
        this.isoDep = isoDep;
        this.accessKey = accessKey;
        this.certificate = certificate;
        this.listener = listener;
        this.supportDG5File = supportDG5File;
    }

    @Override
    protected void onPreExecute() {
        listener.onChipReaderStart();
    }

    @Override
    protected SAChipReaderResult doInBackground(Void... voids) {
        try {
            // Progress values are (step, done, total), the order onProgressUpdate casts them back
            // in.
            publishProgress(SAChipReaderStep.ACCESSING_NFC_CHIP, 0, 0);
            isoDep.connect();
            // SELECT by application name with P2 0x0C, so no response data is asked for; check
            // throws unless the status is 90 00, so a card without this application ends as
            // CARD_SERVICE.
            check(isoDep.transceive(concat(new byte[]{0x00, (byte) 0xA4, 0x04, 0x0C, 0x07}, MRTD_AID)), "SELECT");
            if (!basicAccessControl()) {
                failure = SAChipReaderException.BAC_DENIED;
                failureMessage = "Basic access control denied";
                return null;
            }
            // Total step count: DG1 and DG2, plus DG5 when it may be read.
            int count = supportDG5File ? 3 : 2;
            publishProgress(SAChipReaderStep.READING_PERSONAL_DATA, 1, count);
            String mrz = mrzOf(readFile(0x01, 0x01));
            publishProgress(SAChipReaderStep.READING_IMAGES, 2, count);
            // imageOf returns null when DG2 has no JPEG or JPEG 2000 start, and that is the only
            // case in which DG5 is tried.
            byte[] face = imageOf(readFile(0x01, 0x02));
            if (supportDG5File && face == null) {
                publishProgress(SAChipReaderStep.READING_IMAGES, 3, count);
                face = imageOf(readFile(0x01, 0x05));
            }
            publishProgress(SAChipReaderStep.CHECKING_VALIDITY, count, count);
            // result throws an IOException when the MRZ text is shorter than 88 characters, and
            // that is reported as CARD_SERVICE.
            return result(mrz, face);
        } catch (IOException e) {
            // A cancelled task usually fails here because the tag was lost or closed; failure
            // stays null so that onPostExecute stays silent.
            failure = isCancelled() ? null : SAChipReaderException.CARD_SERVICE;
            failureMessage = e.getMessage();
            return null;
        } catch (Exception e) {
            failure = SAChipReaderException.GENERAL;
            failureMessage = e.getMessage();
            return null;
        } finally {
            try {
                // Runs on every path, including BAC denial, so the tag is always released.
                isoDep.close();
            } catch (IOException e) {
                DebugLogger.log(e);
            }
        }
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        listener.onChipReaderProgress((SAChipReaderStep) values[0], (Integer) values[1], (Integer) values[2]);
    }

    @Override
    protected void onPostExecute(SAChipReaderResult result) {
        // When there is no result and no failure, which happens after cancellation, neither
        // callback runs.
        if (result != null) {
            listener.onChipReaderFinish(result);
        } else if (failure != null) {
            listener.onChipReaderException(true, failure, failureMessage);
        }
    }

    // ---- BAC and secure messaging ----

    private boolean basicAccessControl() throws IOException, GeneralSecurityException {
        // First 16 bytes of SHA-1 over the access key's MRZ information string; key counter 1
        // gives the encryption key and counter 2 the MAC key.
        byte[] seed = Arrays.copyOf(sha1(accessKey.mrzInformation().getBytes("US-ASCII")), 16);
        byte[] kEnc = key(seed, 1);
        byte[] kMac = key(seed, 2);
        // GET CHALLENGE returns the chip's 8-byte random number, rndIc.
        byte[] rndIc = check(isoDep.transceive(new byte[]{0x00, (byte) 0x84, 0x00, 0x00, 0x08}), "GET CHALLENGE");
        SecureRandom random = new SecureRandom();
        byte[] rndIfd = new byte[8];
        byte[] kIfd = new byte[16];
        random.nextBytes(rndIfd);
        random.nextBytes(kIfd);
        // rndIfd, rndIc and kIfd make 32 bytes, four whole 3DES blocks, so they are encrypted
        // without padding; the MAC is taken over the 40-byte padded form.
        byte[] eIfd = tripleDes(Cipher.ENCRYPT_MODE, kEnc, concat(rndIfd, rndIc, kIfd));
        byte[] mIfd = mac(kMac, pad(eIfd));
        // EXTERNAL AUTHENTICATE carrying 0x28 (40) bytes, 32 encrypted plus an 8-byte MAC, with Le
        // 0x28 for a reply of the same size.
        byte[] command = concat(new byte[]{0x00, (byte) 0x82, 0x00, 0x00, 0x28}, eIfd, mIfd, new byte[]{0x28});
        byte[] response = isoDep.transceive(command);
        // 40 data bytes plus two status bytes make 42; a shorter reply or a status other than 90
        // 00 means the key did not match, and gives false rather than an exception.
        if (!ok(response) || response.length < 42) {
            return false;
        }
        byte[] eIc = Arrays.copyOfRange(response, 0, 32);
        byte[] mIc = Arrays.copyOfRange(response, 32, 40);
        // The chip's MAC is checked before decrypting, so a reply not made with the same keys is
        // rejected.
        if (!Arrays.equals(mIc, mac(kMac, pad(eIc)))) {
            return false;
        }
        byte[] r = tripleDes(Cipher.DECRYPT_MODE, kEnc, eIc);
        // The decrypted reply is rndIc, rndIfd and kIc in that order; bytes 8 to 16 must echo this
        // side's random number.
        if (!Arrays.equals(Arrays.copyOfRange(r, 8, 16), rndIfd)) {
            return false;
        }
        byte[] kIc = Arrays.copyOfRange(r, 16, 32);
        // The session seed is kIfd XOR kIc, expanded with counters 1 and 2 just like the basic
        // keys.
        byte[] ksSeed = new byte[16];
        for (int i = 0; i < 16; i++) {
            ksSeed[i] = (byte) (kIfd[i] ^ kIc[i]);
        }
        ksEnc = key(ksSeed, 1);
        ksMac = key(ksSeed, 2);
        // The initial counter is the last four bytes of rndIc followed by the last four of rndIfd,
        // read big-endian; for example endings 01 02 03 04 and 05 06 07 08 give
        // 0x0102030405060708.
        ssc = 0;
        for (int i = 4; i < 8; i++) {
            ssc = (ssc << 8) | (rndIc[i] & 0xFF);
        }
        for (int i = 4; i < 8; i++) {
            ssc = (ssc << 8) | (rndIfd[i] & 0xFF);
        }
        return true;
    }

    /** A command sent under secure messaging; the plain response data back. */
    private byte[] secure(byte ins, byte p1, byte p2, byte[] data, int le) throws IOException, GeneralSecurityException {
        // The counter rises before the command MAC and again before the response MAC, and the chip
        // counts the same way; a missed step fails the next check.
        ssc++;
        // CLA 0x0C marks secure messaging with the header included in the MAC.
        byte[] header = {0x0C, ins, p1, p2};
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // Command data goes in tag 87: a 0x01 padding indicator, then the padded data encrypted
        // under ksEnc; the length byte counts the indicator as well.
        if (data != null && data.length > 0) {
            byte[] encrypted = tripleDes(Cipher.ENCRYPT_MODE, ksEnc, pad(data));
            body.write(0x87);
            body.write(encrypted.length + 1);
            body.write(0x01);
            body.write(encrypted);
        }
        // An le of -1 sends no expected length; otherwise tag 97 carries it in one byte, so it
        // must lie between 0 and 255.
        if (le >= 0) {
            body.write(new byte[]{(byte) 0x97, 0x01, (byte) le});
        }
        // MAC input is the 8-byte counter, then the header padded to 8 bytes, then the data
        // objects; the whole is padded again before mac.
        byte[] macInput = concat(longBytes(ssc), pad(header), body.toByteArray());
        byte[] cc = mac(ksMac, pad(macInput));
        body.write(new byte[]{(byte) 0x8E, 0x08});
        body.write(cc);
        byte[] fields = body.toByteArray();
        // Lc is a single byte, so the data objects must stay under 256 bytes; the trailing Le of
        // 00 accepts whatever the chip returns.
        byte[] apdu = concat(header, new byte[]{(byte) fields.length}, fields, new byte[]{0x00});
        byte[] response = check(isoDep.transceive(apdu), "secure command");
        ssc++;
        byte[] plain = null;
        ByteArrayOutputStream checked = new ByteArrayOutputStream();
        int i = 0;
        byte[] mac = null;
        // Walks the response TLVs: 87 (encrypted data) and 99 (status) go into the checked bytes
        // with their tags and lengths, and 8E holds the chip's MAC.
        while (i < response.length) {
            int tag = response[i] & 0xFF;
            int[] len = length(response, i + 1);
            int start = i + 1 + len[1];
            byte[] value = Arrays.copyOfRange(response, start, start + len[0]);
            if (tag == 0x87) {
                checked.write(response, i, start + len[0] - i);
                // The first byte of an 87 value is the padding indicator and is skipped before
                // decrypting.
                plain = unpad(tripleDes(Cipher.DECRYPT_MODE, ksEnc, Arrays.copyOfRange(value, 1, value.length)));
            } else if (tag == 0x99) {
                checked.write(response, i, start + len[0] - i);
            } else if (tag == 0x8E) {
                mac = value;
            }
            i = start + len[0];
        }
        // A missing or differing MAC throws, so data that fails the check is never returned.
        if (mac == null || !Arrays.equals(mac, mac(ksMac, pad(concat(longBytes(ssc), checked.toByteArray()))))) {
            throw new IOException("Secure messaging checksum failed");
        }
        // Commands with no response data, such as SELECT, give an empty array.
        return plain == null ? new byte[0] : plain;
    }

    private byte[] readFile(int fid1, int fid2) throws IOException, GeneralSecurityException {
        // Selects the file by its two-byte id under secure messaging; no response data is
        // expected.
        secure((byte) 0xA4, (byte) 0x02, (byte) 0x0C, new byte[]{(byte) fid1, (byte) fid2}, -1);
        // The first 4 bytes hold the file's tag and the start of its BER length, enough for a
        // length field of up to three bytes.
        byte[] head = secure((byte) 0xB0, (byte) 0x00, (byte) 0x00, null, 4);
        int[] len = length(head, 1);
        // File size is tag plus length bytes plus content; for example a head of 61 82 01 23 gives
        // length 0x123 in 3 bytes, so the total is 1 + 3 + 291 = 295.
        int total = 1 + len[1] + len[0];
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        file.write(head);
        // Cancellation ends the loop early and leaves a shorter file.
        while (file.size() < total && !isCancelled()) {
            int offset = file.size();
            // At most 0xDF (223) bytes are read per READ BINARY, with the offset in P1 and P2,
            // high byte first.
            int chunk = Math.min(0xDF, total - offset);
            file.write(secure((byte) 0xB0, (byte) (offset >> 8), (byte) offset, null, chunk));
        }
        // Cuts off anything the chip returned past the declared length.
        return Arrays.copyOf(file.toByteArray(), Math.min(total, file.size()));
    }

    // ---- the data groups ----

    /** The MRZ text of DG1 (tag 5F1F). */
    private static String mrzOf(byte[] dg1) {
        // Scans for the two tag bytes instead of parsing the TLV tree, and the first match wins;
        // with no match the text is empty, which result then rejects.
        for (int i = 0; i + 2 < dg1.length; i++) {
            if ((dg1[i] & 0xFF) == 0x5F && (dg1[i + 1] & 0xFF) == 0x1F) {
                int[] len = length(dg1, i + 2);
                int start = i + 2 + len[1];
                // The length is capped at the bytes left, so a truncated DG1 gives a shorter text
                // instead of an exception.
                return new String(dg1, start, Math.min(len[0], dg1.length - start), java.nio.charset.StandardCharsets.US_ASCII);
            }
        }
        return "";
    }

    /** The JPEG or JPEG 2000 image inside a biometric data group, or null. */
    private static byte[] imageOf(byte[] dg) {
        // Looks for the JPEG start FF D8 FF or the JPEG 2000 signature box start 00 00 00 0C, and
        // returns everything from the first hit to the end of the data group.
        for (int i = 0; i + 3 < dg.length; i++) {
            boolean jpeg = (dg[i] & 0xFF) == 0xFF && (dg[i + 1] & 0xFF) == 0xD8 && (dg[i + 2] & 0xFF) == 0xFF;
            boolean jp2 = (dg[i] & 0xFF) == 0x00 && dg[i + 1] == 0x00 && dg[i + 2] == 0x00 && (dg[i + 3] & 0xFF) == 0x0C;
            if (jpeg || jp2) {
                return Arrays.copyOfRange(dg, i, dg.length);
            }
        }
        return null;
    }

    private SAChipReaderResult result(String mrz, byte[] face) throws IOException {
        String facePath = null;
        if (face != null) {
            // A first byte of FF means JPEG and anything else JPEG 2000; the fixed names mean each
            // read overwrites the previous image.
            File file = new File(context.getCacheDir(), face[0] == (byte) 0xFF ? "sa_chip_face.jpg" : "sa_chip_face.jp2");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(face);
            }
            facePath = file.getAbsolutePath();
        }
        // Line breaks are dropped so the lengths count only MRZ characters: 3 x 30 = 90 for TD1
        // and 2 x 44 = 88 for TD3.
        String text = mrz.replace("\n", "");
        // Tested before TD3 because any text of 90 or more characters would also pass the 88 test.
        if (text.length() >= 90) {
            // TD1 (identity cards): 3 lines of 30; the Turkish identity number is in the optional data
            String l1 = text.substring(0, 30);
            String l2 = text.substring(30, 60);
            String l3 = text.substring(60, 90);
            // The third line is surname, "<<", then given names; with no "<<" the given names are
            // null.
            String[] names = l3.split("<<", 2);
            // TD1 positions: document number 5-14 and optional data 15-30 of line one; birth 0-6,
            // sex 7, expiry 8-14 and nationality 15-18 of line two.
            return new SAChipReaderResult(clean(l1.substring(5, 14)), clean(l1.substring(15, 30)), names.length > 1 ? clean(names[1]) : null,
                    clean(names[0]), gender(l2.charAt(7)), clean(l2.substring(15, 18)), date(l2.substring(0, 6), true),
                    date(l2.substring(8, 14), false), facePath, SAAuthenticityStatus.UNKNOWN, SACloningStatus.UNKNOWN);
        }
        if (text.length() >= 88) {
            // TD3 (passports): 2 lines of 44
            String l1 = text.substring(0, 44);
            String l2 = text.substring(44, 88);
            // Names follow the 5-character document type and issuing state on the first line.
            String[] names = l1.substring(5).split("<<", 2);
            // TD3 line two: document number 0-9, nationality 10-13, birth 13-19, sex 20, expiry
            // 21-27, personal number 28-42.
            return new SAChipReaderResult(clean(l2.substring(0, 9)), clean(l2.substring(28, 42)), names.length > 1 ? clean(names[1]) : null,
                    clean(names[0]), gender(l2.charAt(20)), clean(l2.substring(10, 13)), date(l2.substring(13, 19), true),
                    date(l2.substring(21, 27), false), facePath, SAAuthenticityStatus.UNKNOWN, SACloningStatus.UNKNOWN);
        }
        throw new IOException("Unreadable machine readable zone");
    }

    private static String clean(String value) {
        // Fillers become spaces and runs of spaces collapse, so "AB<<CD" gives "AB CD"; a field
        // made only of fillers gives null.
        String s = value.replace('<', ' ').trim().replaceAll("\\s+", " ");
        return s.isEmpty() ? null : s;
    }

    private static SAGender gender(char c) {
        // '<' means not specified in the MRZ, and any other character maps to UNKNOWN.
        return c == 'M' ? SAGender.MALE : c == 'F' ? SAGender.FEMALE : c == '<' ? SAGender.UNSPECIFIED : SAGender.UNKNOWN;
    }

    /** yyMMdd; a birth year after this year's two digits is in the 1900s. */
    private static SADate date(String yymmdd, boolean past) {
        int yy = Integer.parseInt(yymmdd.substring(0, 2));
        int now = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) % 100;
        // Only past dates can fall in the 1900s: with this year's two digits at 25, 85 gives 1985
        // and 12 gives 2012, while expiry years always land in the 2000s.
        int year = (past && yy > now ? 1900 : 2000) + yy;
        // SADate takes day, month and year, the same order ClassificationResolver uses.
        return new SADate(Integer.parseInt(yymmdd.substring(4, 6)), Integer.parseInt(yymmdd.substring(2, 4)), year);
    }

    // ---- helpers ----

    private static byte[] check(byte[] response, String what) throws IOException {
        // Needs the status word 90 00; any other status, or a reply under 2 bytes, throws with the
        // command's name.
        if (!ok(response)) {
            throw new IOException(what + " failed");
        }
        return Arrays.copyOf(response, response.length - 2);
    }

    private static boolean ok(byte[] response) {
        return response != null && response.length >= 2 && (response[response.length - 2] & 0xFF) == 0x90 && response[response.length - 1] == 0x00;
    }

    /** BER length at offset: {length, bytes used}. */
    private static int[] length(byte[] data, int offset) {
        // Short form (below 0x80) is the length itself; in long form the low 7 bits count the
        // big-endian length bytes that follow, so 82 01 23 gives {291, 3}.
        int first = data[offset] & 0xFF;
        if (first < 0x80) {
            return new int[]{first, 1};
        }
        int count = first & 0x7F;
        int len = 0;
        for (int i = 1; i <= count; i++) {
            len = (len << 8) | (data[offset + i] & 0xFF);
        }
        return new int[]{len, count + 1};
    }

    private static byte[] key(byte[] seed, int counter) throws GeneralSecurityException {
        // SHA-1 of the seed and a 32-bit big-endian counter; bytes 0-16 become K1 and K2, and K1
        // is repeated as the third DES key.
        byte[] h = sha1(concat(seed, new byte[]{0, 0, 0, (byte) counter}));
        byte[] k = new byte[24];
        System.arraycopy(h, 0, k, 0, 16);
        System.arraycopy(h, 0, k, 16, 8);
        // Each byte's low bit is reset so the byte gets odd parity, as DES keys expect.
        for (int i = 0; i < 24; i++) {
            int b = k[i] & 0xFE;
            k[i] = (byte) (b | ((Integer.bitCount(b) & 1) == 0 ? 1 : 0));
        }
        return k;
    }

    private static byte[] sha1(byte[] data) throws GeneralSecurityException {
        return MessageDigest.getInstance("SHA-1").digest(data);
    }

    private static byte[] tripleDes(int mode, byte[] key, byte[] data) throws GeneralSecurityException {
        // Zero IV and no padding, so input must be a multiple of 8 bytes, which pad and the
        // 32-byte BAC blocks ensure.
        Cipher cipher = Cipher.getInstance("DESede/CBC/NoPadding");
        cipher.init(mode, new SecretKeySpec(key, "DESede"), new IvParameterSpec(new byte[8]));
        return cipher.doFinal(data);
    }

    /** ISO 9797-1 MAC algorithm 3 (retail MAC) over padded data. */
    private static byte[] mac(byte[] key, byte[] data) throws GeneralSecurityException {
        Cipher des = Cipher.getInstance("DES/CBC/NoPadding");
        des.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOfRange(key, 0, 8), "DES"), new IvParameterSpec(new byte[8]));
        // Single DES CBC with K1 runs over all blocks and only the last block is kept; that block
        // is decrypted with K2 and encrypted again with K1.
        byte[] chain = des.doFinal(data);
        byte[] last = Arrays.copyOfRange(chain, chain.length - 8, chain.length);
        Cipher single = Cipher.getInstance("DES/ECB/NoPadding");
        single.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOfRange(key, 8, 16), "DES"));
        last = single.doFinal(last);
        single.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOfRange(key, 0, 8), "DES"));
        return single.doFinal(last);
    }

    private static byte[] pad(byte[] data) {
        // Always adds 0x80 and then zeros up to the next multiple of 8, so 8 input bytes become 16
        // and 5 become 8.
        int padded = (data.length / 8 + 1) * 8;
        byte[] out = Arrays.copyOf(data, padded);
        out[data.length] = (byte) 0x80;
        return out;
    }

    private static byte[] unpad(byte[] data) {
        int i = data.length - 1;
        // Cuts at the last non-zero byte, which pad made 0x80, dropping it and the zeros after it.
        while (i > 0 && data[i] == 0x00) {
            i--;
        }
        return Arrays.copyOf(data, i);
    }

    private static byte[] longBytes(long value) {
        byte[] out = new byte[8];
        // Big-endian, the byte order in which the counter enters the MAC.
        for (int i = 7; i >= 0; i--) {
            out[i] = (byte) value;
            value >>= 8;
        }
        return out;
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) {
            out.write(p, 0, p.length);
        }
        return out.toByteArray();
    }
}
