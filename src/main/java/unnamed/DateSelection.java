/*
 * Holds a picked day, zero-based month and year, and writes them as zero-padded day.month.year
 * text for subclasses that attach a title.
 */
package unnamed;

import java.util.Locale;

/** A date picked for a subscription's value, written day.month.year. */
public abstract class DateSelection {

    private int day;
    private int month;
    private int year;

    /** The month is zero-based, as the picker gives it. */
    public void setDate(int day, int month, int year) {
        this.day = day;
        this.month = month;
        this.year = year;
    }

    public String getDate() {
        // Adds one to the month and pads the fields to 2, 2 and 4 digits; fields never set print
        // as 00.01.0000.
        return String.format(Locale.ROOT, "%02d.%02d.%04d", day, month + 1, year);
    }
}
