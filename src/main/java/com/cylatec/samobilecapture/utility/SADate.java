/*
 * Value type for a day, month and year that can travel in an Intent or Bundle as a Parcelable and
 * be printed in two fixed layouts. The fields are final and never checked, so SADate(31, 2, 2025)
 * is stored as it is.
 */
package com.cylatec.samobilecapture.utility;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A calendar date (day, month 1-12, four-digit year) read from a document.
 */
public class SADate implements Parcelable {

    private final int day;
    private final int month;
    private final int year;

    public SADate(int day, int month, int year) {
        this.day = day;
        this.month = month;
        this.year = year;
    }

    /**
     * Reads the three ints in the order writeToParcel wrote them; changing one order without the
     * other silently swaps fields.
     */
    protected SADate(Parcel in) {
        day = in.readInt();
        month = in.readInt();
        year = in.readInt();
    }

    public int getDay() {
        return day;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }

    /**
     * The date as a machine readable zone writes it: yyMMdd.
     */
    public String convertToMrzFormat() {
        // Only the last two year digits survive: SADate(5, 3, 2027) gives "270305", and a year of
        // 1927 gives the same string.
        return String.format(java.util.Locale.US, "%02d%02d%02d", year % 100, month, day);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(day);
        dest.writeInt(month);
        dest.writeInt(year);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Day first with a four-digit year, so SADate(5, 3, 2027) prints "05.03.2027"; Locale.US
        // keeps the digits ASCII on any device.
        return String.format(java.util.Locale.US, "%02d.%02d.%04d", day, month, year);
    }

    public static final Creator<SADate> CREATOR = new Creator<SADate>() {
        @Override
        public SADate createFromParcel(Parcel in) {
            return new SADate(in);
        }

        @Override
        public SADate[] newArray(int size) {
            return new SADate[size];
        }
    };
}
