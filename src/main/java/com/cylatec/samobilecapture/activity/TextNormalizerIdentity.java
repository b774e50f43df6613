/*
 * Maps identity-card recognizer text one character at a time. Turkish letters become their plain
 * Latin forms. MRZ filler look-alikes become '<' and spaces are dropped. A null input always
 * becomes an empty string, so callers can chain without checks.
 */
package com.cylatec.samobilecapture.activity;

/**
 * Identity card text as the text recogniser often misreads it, put right: Turkish letters in
 * plain form, and the MRZ filler '<' for the look-alikes it is read as.
 */
public final class TextNormalizerIdentity {

    private TextNormalizerIdentity() {
    }

    public static String normalizeIdentityText(String text) {
        if (text == null) {
            return "";
        }
        // Each call swaps one letter and keeps the length, so "ŞİŞLİ" becomes "SISLI" and
        // lowercase "ı" becomes "i".
        return text.replace('İ', 'I').replace('ı', 'i').replace('Ş', 'S').replace('ş', 's').replace('Ğ', 'G').replace('ğ', 'g')
                .replace('Ü', 'U').replace('ü', 'u').replace('Ö', 'O').replace('ö', 'o').replace('Ç', 'C').replace('ç', 'c');
    }

    public static String normalizeMrzLine(String line) {
        if (line == null) {
            return "";
        }
        // Look-alikes become '<' and spaces go afterwards, so the line can get shorter: "P«TUR ("
        // becomes "P<TUR<".
        return line.replace('«', '<').replace('‹', '<').replace('(', '<').replace('[', '<').replace('{', '<')
                .replace(" ", "");
    }

    /** See {@link IdentityNumberFormatter#format}. */
    public static String formatIdentityNumber(boolean debuggable, String identityNumber) {
        return IdentityNumberFormatter.format(debuggable, identityNumber);
    }
}
