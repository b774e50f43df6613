/*
 * Holds a campaign code's display values and hands the code to the OnCopy callback it was built
 * with, so the row does not decide how copying is done.
 */
package unnamed;

/** A campaign code the line got by joining a campaign: the campaign, the code, until when; tapping it asks to copy it. */
public class CodeItem {

    public interface OnCopy {
        void copy(String code);
    }

    private final String title;
    private final String code;
    private final String expiryDate;
    private final OnCopy onCopy;

    public CodeItem(String title, String code, String expiryDate, OnCopy onCopy) {
        this.title = title;
        this.code = code;
        this.expiryDate = expiryDate;
        this.onCopy = onCopy;
    }

    public String getTitle() {
        return title;
    }

    public String getCode() {
        return code;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void copy() {
        // The callback is called without a null check, so the item has to be built with one before
        // copy runs.
        onCopy.copy(code);
    }
}
