/*
 * Immutable result of a name search: the name looked for and what was found. The two-argument
 * constructor gives the not-found state, with no match, confidence 0, and null found name and
 * address, so callers check isMatch before reading those.
 */
package unnamed;

/**
 * A name looked for in a document, and what the search found: whether it matched, how well
 * (0-1), the line it was found on and the address lines that follow it.
 */
public class NameMatch {

    private final String firstName;
    private final String lastName;
    private final boolean match;
    /**
     * Between 0 and 1 by the class comment; nothing here clamps it.
     */
    private final double confidence;
    private final String matchedName;
    private final String matchedAddress;

    /** The name looked for. */
    public NameMatch(String firstName, String lastName) {
        this(firstName, lastName, false, 0.0, null, null);
    }

    public NameMatch(String firstName, String lastName, boolean match, double confidence, String matchedName, String matchedAddress) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.match = match;
        this.confidence = confidence;
        this.matchedName = matchedName;
        this.matchedAddress = matchedAddress;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public boolean isMatch() {
        return match;
    }

    public double getConfidence() {
        return confidence;
    }

    public String getMatchedName() {
        return matchedName;
    }

    public String getMatchedAddress() {
        return matchedAddress;
    }
}
