/*
 * Normalizes text through AsciiConverter and then keeps only the characters it compares on. Null
 * always gives the empty string.
 */
package com.cylatec.samobilecapture.activity;

import com.cylatec.samobilecapture.helper.DebugLogger;

import unnamed.AsciiConverter;

import java.util.Locale;

/**
 * Text read from a document made comparable: plain lower-case letters and digits, or an MRZ line
 * (upper case, digits and '<').
 */
public final class TextNormalizer {

    private TextNormalizer() {
    }

    public static String normalizeText(boolean debuggable, String text) {
        if (text == null) {
            return "";
        }
        String ascii = AsciiConverter.toAscii(debuggable, text);
        // Locale.ROOT keeps case mapping the same on every device. An ASCII input such as "Van der
        // Berg-1" becomes "vanderberg1". Unlike the MRZ method, this one lets exceptions reach the
        // caller.
        return ascii.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]", "");
    }

    public static String normalizeMrzText(boolean debuggable, String text) {
        if (text == null) {
            return "";
        }
        try {
            // Spaces and punctuation are dropped, while the '<' fillers are kept, so "p<doe<<anna"
            // becomes "P<DOE<<ANNA".
            return AsciiConverter.toAscii(debuggable, text).toUpperCase(Locale.ROOT).replaceAll("[^A-Z0-9<]", "");
        } catch (RuntimeException e) {
            DebugLogger.logException(debuggable, e);
            // On failure the original text is returned unnormalized.
            return text;
        }
    }
}
