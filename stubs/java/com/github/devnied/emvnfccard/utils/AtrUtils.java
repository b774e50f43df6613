// Stand-in for the EMV NFC card library's com.github.devnied.emvnfccard.utils.AtrUtils (the library is not served).
package com.github.devnied.emvnfccard.utils;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Looks a card's ATS up in a list of known cards. The stand-in ships no such list, so every lookup finds
 * no description.
 */
public final class AtrUtils {

    private AtrUtils() {
    }

    public static Collection<String> getDescriptionFromAts(String ats) {
        // The library searches a bundled list instead.
        return new ArrayList<>();
    }
}
