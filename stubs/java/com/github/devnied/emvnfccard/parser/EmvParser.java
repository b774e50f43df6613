// Stand-in for the EMV NFC card library's com.github.devnied.emvnfccard.parser.EmvParser (2.x API, not served).
package com.github.devnied.emvnfccard.parser;

import com.github.devnied.emvnfccard.model.EmvCard;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Reads a payment card's number, expiry date and holder name through EMV commands: select the payment
 * directory (PPSE contactless, PSE contact), select each application listed there, get processing
 * options and read the records the card names, taking tags 5A (number), 5F24 (expiry), 57 (track 2
 * data, for cards without 5A/5F24) and 5F20 (holder name, "LAST/FIRST").
 */
public class EmvParser {

    private static final byte[] PPSE = "2PAY.SYS.DDF01".getBytes(StandardCharsets.US_ASCII);
    private static final byte[] PSE = "1PAY.SYS.DDF01".getBytes(StandardCharsets.US_ASCII);

    private final IProvider provider;
    private final boolean contactLess;

    public EmvParser(IProvider provider, boolean contactLess) {
        this.provider = provider;
        this.contactLess = contactLess;
    }

    /** The card read, or null when no application on the card gave a card number. */
    public EmvCard readEmvCard() throws IOException {
        byte[] directory = select(contactLess ? PPSE : PSE);
        if (directory == null) {
            return null;
        }
        for (byte[] aid : findAll(directory, 0x4F)) {
            byte[] fci = select(aid);
            if (fci == null) {
                continue;
            }
            EmvCard card = new EmvCard();
            byte[] gpo = getProcessingOptions(find(fci, 0x9F38));
            if (gpo == null) {
                continue;
            }
            readTags(gpo, card);
            for (byte[] record : readRecords(applicationFileLocator(gpo))) {
                readTags(record, card);
            }
            // Only number, expiry and holder name are read here; the library also reads the
            // transaction log and the PIN try counter.
            if (card.getCardNumber() != null) {
                return card;
            }
        }
        return null;
    }

    private byte[] select(byte[] name) throws IOException {
        ByteArrayOutputStream apdu = new ByteArrayOutputStream();
        apdu.write(new byte[]{0x00, (byte) 0xA4, 0x04, 0x00, (byte) name.length}, 0, 5);
        apdu.write(name, 0, name.length);
        apdu.write(0x00);
        return send(apdu.toByteArray());
    }

    /** GET PROCESSING OPTIONS with zeros for every data object the card's PDOL asks for. */
    private byte[] getProcessingOptions(byte[] pdol) throws IOException {
        int length = 0;
        for (int i = 0; pdol != null && i < pdol.length; i++) {
            i = skipTag(pdol, i);
            if (i < pdol.length) {
                length += pdol[i] & 0xFF;
            }
        }
        // Every PDOL field is sent as zeros here, where the library fills them with terminal data.
        byte[] apdu = new byte[length + 8];
        apdu[0] = (byte) 0x80;
        apdu[1] = (byte) 0xA8;
        apdu[4] = (byte) (length + 2);
        apdu[5] = (byte) 0x83;
        apdu[6] = (byte) length;
        return send(apdu);
    }

    /** The AFL: tag 94 of a format 2 answer, or the bytes after the 2-byte AIP of a format 1 answer (tag 80). */
    private static byte[] applicationFileLocator(byte[] gpo) {
        byte[] format1 = find(gpo, 0x80);
        if (format1 != null && format1.length > 2) {
            byte[] afl = new byte[format1.length - 2];
            System.arraycopy(format1, 2, afl, 0, afl.length);
            return afl;
        }
        return find(gpo, 0x94);
    }

    /** READ RECORD for each record of each file the AFL lists (4 bytes per file: SFI, first, last, offline count). */
    private List<byte[]> readRecords(byte[] afl) throws IOException {
        List<byte[]> records = new ArrayList<>();
        for (int i = 0; afl != null && i + 3 < afl.length; i += 4) {
            int sfi = (afl[i] & 0xFF) >> 3;
            for (int record = afl[i + 1] & 0xFF; record <= (afl[i + 2] & 0xFF); record++) {
                byte[] data = send(new byte[]{0x00, (byte) 0xB2, (byte) record, (byte) ((sfi << 3) | 4), 0x00});
                if (data != null) {
                    records.add(data);
                }
            }
        }
        return records;
    }

    /** The response without its status word, or null unless the status word is 90 00. */
    private byte[] send(byte[] command) throws IOException {
        byte[] response = provider.transceive(command);
        int n = response == null ? 0 : response.length;
        if (n < 2 || response[n - 2] != (byte) 0x90 || response[n - 1] != 0x00) {
            return null;
        }
        byte[] data = new byte[n - 2];
        System.arraycopy(response, 0, data, 0, n - 2);
        return data;
    }

    private static void readTags(byte[] data, EmvCard card) {
        byte[] pan = find(data, 0x5A);
        if (pan != null && card.getCardNumber() == null) {
            card.setCardNumber(trimF(hex(pan)));
        }
        byte[] expiry = find(data, 0x5F24);
        if (expiry != null && expiry.length >= 2 && card.getExpireDate() == null) {
            String yymm = hex(expiry);
            card.setExpireDate(date(yymm.substring(0, 2), yymm.substring(2, 4)));
        }
        byte[] track2 = find(data, 0x57);
        if (track2 != null) {
            // PAN, separator D, then YYMM
            String t = hex(track2);
            int d = t.indexOf('D');
            if (d > 0) {
                if (card.getCardNumber() == null) {
                    card.setCardNumber(t.substring(0, d));
                }
                if (card.getExpireDate() == null && t.length() >= d + 5) {
                    card.setExpireDate(date(t.substring(d + 1, d + 3), t.substring(d + 3, d + 5)));
                }
            }
        }
        byte[] name = find(data, 0x5F20);
        if (name != null && card.getHolderLastname() == null) {
            String[] parts = new String(name, StandardCharsets.ISO_8859_1).trim().split("/", 2);
            card.setHolderLastname(parts[0].trim());
            card.setHolderFirstname(parts.length > 1 ? parts[1].trim() : null);
        }
    }

    /** The first day of the month, or null when the digits are not a month. */
    private static Date date(String yy, String mm) {
        if (!(yy + mm).matches("\\d{4}")) {
            return null;
        }
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(2000 + Integer.parseInt(yy), Integer.parseInt(mm) - 1, 1);
        return cal.getTime();
    }

    /** The value of the first tag found, searching constructed tags (bit 6 of the first byte) depth first. */
    private static byte[] find(byte[] data, int tag) {
        List<byte[]> all = findAll(data, tag);
        return all.isEmpty() ? null : all.get(0);
    }

    private static List<byte[]> findAll(byte[] data, int tag) {
        List<byte[]> found = new ArrayList<>();
        collect(data, 0, data.length, tag, found);
        return found;
    }

    private static void collect(byte[] data, int from, int to, int tag, List<byte[]> found) {
        int i = from;
        while (i < to) {
            if (data[i] == 0x00 || data[i] == (byte) 0xFF) {
                i++; // padding between objects
                continue;
            }
            int start = i;
            i = skipTag(data, i);
            int value = 0;
            for (int k = start; k < i; k++) {
                value = (value << 8) | (data[k] & 0xFF);
            }
            if (i >= to) {
                return;
            }
            int length = data[i] & 0xFF;
            i++;
            if (length >= 0x80) {
                int bytes = length & 0x7F;
                length = 0;
                for (int k = 0; k < bytes && i < to; k++) {
                    length = (length << 8) | (data[i++] & 0xFF);
                }
            }
            int end = Math.min(to, i + length);
            if (value == tag) {
                byte[] v = new byte[end - i];
                System.arraycopy(data, i, v, 0, v.length);
                found.add(v);
            } else if ((data[start] & 0x20) != 0) {
                collect(data, i, end, tag, found);
            }
            i = end;
        }
    }

    /** Index after the tag starting at i (multi-byte when the low 5 bits are all set). */
    private static int skipTag(byte[] data, int i) {
        if ((data[i++] & 0x1F) == 0x1F) {
            while (i < data.length && (data[i] & 0x80) != 0) {
                i++;
            }
            i++;
        }
        return i;
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }

    private static String trimF(String digits) {
        int end = digits.length();
        while (end > 0 && digits.charAt(end - 1) == 'F') {
            end--;
        }
        return digits.substring(0, end);
    }
}
