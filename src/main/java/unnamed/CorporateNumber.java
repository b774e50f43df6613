/*
 * Holds three immutable strings. User-code entries built by CorporateRepository leave msisdn null,
 * while line entries carry the chosen user code as code and the person's name as label.
 */
package unnamed;

/**
 * A corporate customer's entry: one of the firm's user codes (code and its label), or one of the
 * firm's lines under the chosen code (number and the line user's name).
 */
public class CorporateNumber {

    private final String code;
    private final String label;
    private final String msisdn;

    public CorporateNumber(String code, String label, String msisdn) {
        this.code = code;
        this.label = label;
        this.msisdn = msisdn;
    }

    public String getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }

    public String getMsisdn() {
        return msisdn;
    }
}
