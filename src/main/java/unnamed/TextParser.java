/*
 * Finds names and dates in text read from a document. normalizeName and parseName bring a name
 * into the form it is compared in. The three date parsers each scan with one pattern and return
 * the first match that date accepts as in range, so a later valid date is found even when an
 * earlier match is out of range. All methods are static and stateless.
 */
package unnamed;

import com.cylatec.samobilecapture.helper.DebugLogger;
import com.cylatec.samobilecapture.utility.SADate;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Names and dates in text read from a document.
 */
public final class TextParser {

    private static final Locale TR = new Locale("tr", "TR");
    /**
     * Day and month take one or two digits, the year four; \b stops a longer digit run from
     * matching in part.
     */
    private static final Pattern DATE = Pattern.compile("\\b(\\d{1,2})[./](\\d{1,2})[./](\\d{4})\\b");
    /**
     * The two alternatives fill different groups: 1–3 for dd-MM-yyyy and 4–6 for yyyy-MM-dd.
     */
    private static final Pattern DATE_ALT = Pattern.compile("\\b(?:(\\d{1,2})-(\\d{1,2})-(\\d{4})|(\\d{4})-(\\d{1,2})-(\\d{1,2}))\\b");
    /**
     * The month word may contain Turkish letters; it is matched against MONTHS only after
     * conversion in parseDateLoose.
     */
    private static final Pattern DATE_LOOSE = Pattern.compile("\\b(\\d{1,2})\\s+([A-Za-zÇĞİÖŞÜçğıöşü]+)\\s+(\\d{4})\\b");
    /**
     * Month names in calendar order, so index + 1 is the month number.
     */
    private static final String[] MONTHS = {"OCAK", "SUBAT", "MART", "NISAN", "MAYIS", "HAZIRAN", "TEMMUZ", "AGUSTOS",
            "EYLUL", "EKIM", "KASIM", "ARALIK"};

    private TextParser() {
    }

    /**
     * Upper case (Turkish rules), single spaces, no surrounding blanks.
     */
    public static String normalizeName(String name) {
        if (name == null) {
            return null;
        }
        // For example "  ayşe   yılmaz " becomes "AYŞE YILMAZ"; Turkish upper-casing turns i into
        // İ, not I.
        return name.trim().replaceAll("\\s+", " ").toUpperCase(TR);
    }

    /**
     * The name as it is compared with the text read: normalized, and without accents when the
     * library reads text in its plain (NLP) form.
     */
    public static String parseName(boolean debuggable, String name, boolean supportNLP) {
        String normalized = normalizeName(name);
        // Only with NLP support is the normalized name passed through AsciiConverter; otherwise it
        // keeps its Turkish letters.
        return supportNLP ? AsciiConverter.toAscii(debuggable, normalized) : normalized;
    }

    /** The first date written as dd.MM.yyyy or dd/MM/yyyy. */
    public static SADate parseDate(boolean debuggable, String text) {
        if (text == null) {
            return null;
        }
        Matcher m = DATE.matcher(text);
        // Keeps searching past matches that date rejects, e.g. "45.13.2020 ve 01.02.2021" gives 1
        // February 2021.
        while (m.find()) {
            SADate date = date(m.group(1), m.group(2), m.group(3));
            if (date != null) {
                return date;
            }
        }
        return null;
    }

    /** The first date written as dd-MM-yyyy or yyyy-MM-dd. */
    public static SADate parseDateAlt(boolean debuggable, String text) {
        if (text == null) {
            return null;
        }
        Matcher m = DATE_ALT.matcher(text);
        while (m.find()) {
            // Group 1 tells which form matched; for "2024-03-15" groups 4, 5 and 6 hold 2024, 03
            // and 15, giving date(15, 3, 2024).
            SADate date = m.group(1) != null ? date(m.group(1), m.group(2), m.group(3)) : date(m.group(6), m.group(5), m.group(4));
            if (date != null) {
                return date;
            }
        }
        return null;
    }

    /** The first date written with the month's (Turkish) name, e.g. "14 Aralık 2026". */
    public static SADate parseDateLoose(boolean debuggable, String text) {
        if (text == null) {
            return null;
        }
        Matcher m = DATE_LOOSE.matcher(text);
        while (m.find()) {
            // Upper-cased with Turkish rules before the ASCII conversion, so "Aralık" becomes
            // "ARALIK" and matches index 11, month 12.
            String month = AsciiConverter.toAscii(debuggable, m.group(2).toUpperCase(TR));
            for (int i = 0; i < MONTHS.length; i++) {
                if (MONTHS[i].equals(month)) {
                    // The month number goes through date as text so that the same range check
                    // applies.
                    SADate date = date(m.group(1), String.valueOf(i + 1), m.group(3));
                    if (date != null) {
                        return date;
                    }
                }
            }
        }
        return null;
    }

    private static SADate date(String day, String month, String year) {
        int d = Integer.parseInt(day);
        int mo = Integer.parseInt(month);
        int y = Integer.parseInt(year);
        // Only ranges are checked: day 1–31, month 1–12, year from 1900. The patterns allow at
        // most four year digits, so parseInt cannot overflow.
        if (d < 1 || d > 31 || mo < 1 || mo > 12 || y < 1900) {
            return null;
        }
        return new SADate(d, mo, y);
    }
}
