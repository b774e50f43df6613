/*
 * Masks an identity number for display, keeping its first three and last two characters and
 * putting one star in place of each character between them.
 */
package com.cylatec.samobilecapture.activity;

import com.cylatec.samobilecapture.helper.DebugLogger;

/**
 * An identity number as shown in a message: all but its first three and last two digits hidden
 * (e.g. 100******46).
 */
public final class IdentityNumberFormatter {

    private IdentityNumberFormatter() {
    }

    public static String format(boolean debuggable, String identityNumber) {
        // Null, and anything shorter than six characters, is returned unmasked.
        if (identityNumber == null || identityNumber.length() < 6) {
            return identityNumber;
        }
        try {
            StringBuilder masked = new StringBuilder(identityNumber.substring(0, 3));
            // For "10012345646" (11 characters), indices 3 to 8 each become a star, which gives
            // "100******46".
            for (int i = 3; i < identityNumber.length() - 2; i++) {
                masked.append('*');
            }
            return masked.append(identityNumber.substring(identityNumber.length() - 2)).toString();
        } catch (RuntimeException e) {
            DebugLogger.logException(debuggable, e);
            return identityNumber;
        }
    }
}
