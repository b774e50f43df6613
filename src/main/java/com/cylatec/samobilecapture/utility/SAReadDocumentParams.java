/*
 * Parcelable set of options for reading a bill, built from the expected holder name and the
 * device's current date. Only some options have setters. detectionWarningThreshold,
 * similarityAlgorithm, similarityThreshold and previewScaleType keep their declared defaults and
 * are only carried through the Parcel. Enums are parceled as ordinals rather than serialized, so
 * the receiving side must use the same constant order.
 */
package com.cylatec.samobilecapture.utility;

import android.os.Parcel;
import android.os.Parcelable;

import com.cylatec.samobilecapture.helper.SAOCRAccuracyLevel;
import com.cylatec.samobilecapture.helper.SAScaleType;

import java.util.Calendar;

/**
 * The parameters of reading a utility bill (SAReadDocument, extra "SAReadDocumentParams"): whose
 * bill it must be, how recent (maxDayCount days before dateOfToday) and how strictly the text is
 * read and the name compared.
 */
public class SAReadDocumentParams implements Parcelable {

    private String firstName;
    private String lastName;
    /**
     * The field initializers set the defaults, which stay in effect unless a setter or the Parcel
     * constructor replaces them.
     */
    private SAOCRAccuracyLevel ocrAccuracyLevel = SAOCRAccuracyLevel.Medium;
    private boolean classifyBill = true;
    /**
     * No setter exists, so outside a Parcel this is always 10; similarityAlgorithm and
     * similarityThreshold are likewise fixed.
     */
    private int detectionWarningThreshold = 10;
    /** 0: Levenshtein, 1: common prefix (unnamed.BillMatcher). */
    private int similarityAlgorithm = 0;
    private double similarityThreshold = 0.8;
    /**
     * Captured once at construction, so a params object built before midnight and used after it
     * still holds the earlier day.
     */
    private SADate dateOfToday;
    private int maxDayCount = 90;
    private SAScaleType previewScaleType = SAScaleType.CenterCrop;
    private String readDocumentNavBarTitle = "";

    public SAReadDocumentParams(String firstName, String lastName) {
        this.firstName = firstName;
        this.lastName = lastName;
        Calendar today = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so the + 1 gives the 1-12 range SADate uses: March is 2
        // here and becomes 3. getInstance() uses the device's default time zone.
        this.dateOfToday = new SADate(today.get(Calendar.DAY_OF_MONTH), today.get(Calendar.MONTH) + 1, today.get(Calendar.YEAR));
    }

    protected SAReadDocumentParams(Parcel in) {
        firstName = in.readString();
        lastName = in.readString();
        // Decodes the ordinal by indexing values(); a value out of range throws
        // ArrayIndexOutOfBoundsException.
        ocrAccuracyLevel = SAOCRAccuracyLevel.values()[in.readInt()];
        classifyBill = in.readByte() != 0;
        detectionWarningThreshold = in.readInt();
        similarityAlgorithm = in.readInt();
        similarityThreshold = in.readDouble();
        // Reads null back if dateOfToday was null when written; the public constructor never
        // leaves it null.
        dateOfToday = in.readParcelable(SADate.class.getClassLoader());
        maxDayCount = in.readInt();
        previewScaleType = SAScaleType.values()[in.readInt()];
        readDocumentNavBarTitle = in.readString();
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public SAOCRAccuracyLevel getOcrAccuracyLevel() {
        return ocrAccuracyLevel;
    }

    /**
     * Must not be given null, because writeToParcel calls ordinal() on this value.
     */
    public void setOcrAccuracyLevel(SAOCRAccuracyLevel ocrAccuracyLevel) {
        this.ocrAccuracyLevel = ocrAccuracyLevel;
    }

    public boolean isClassifyBill() {
        return classifyBill;
    }

    public void setClassifyBill(boolean classifyBill) {
        this.classifyBill = classifyBill;
    }

    public int getDetectionWarningThreshold() {
        return detectionWarningThreshold;
    }

    public int getSimilarityAlgorithm() {
        return similarityAlgorithm;
    }

    public double getSimilarityThreshold() {
        return similarityThreshold;
    }

    public SADate getDateOfToday() {
        return dateOfToday;
    }

    public int getMaxDayCount() {
        return maxDayCount;
    }

    /**
     * Stored without a check, so zero or negative values are accepted.
     */
    public void setMaxDayCount(int maxDayCount) {
        this.maxDayCount = maxDayCount;
    }

    public SAScaleType getPreviewScaleType() {
        return previewScaleType;
    }

    public String getReadDocumentNavBarTitle() {
        return readDocumentNavBarTitle;
    }

    public void setReadDocumentNavBarTitle(String readDocumentNavBarTitle) {
        this.readDocumentNavBarTitle = readDocumentNavBarTitle;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads. The boolean goes out as a byte of 1 or 0,
        // and the enums as their ordinals.
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeInt(ocrAccuracyLevel.ordinal());
        dest.writeByte((byte) (classifyBill ? 1 : 0));
        dest.writeInt(detectionWarningThreshold);
        dest.writeInt(similarityAlgorithm);
        dest.writeDouble(similarityThreshold);
        dest.writeParcelable(dateOfToday, flags);
        dest.writeInt(maxDayCount);
        dest.writeInt(previewScaleType.ordinal());
        dest.writeString(readDocumentNavBarTitle);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Omits detectionWarningThreshold, the similarity settings, previewScaleType and the
        // title.
        return "SAReadDocumentParams{firstName=" + firstName + ", lastName=" + lastName + ", ocrAccuracyLevel=" + ocrAccuracyLevel
                + ", classifyBill=" + classifyBill + ", maxDayCount=" + maxDayCount + ", dateOfToday=" + dateOfToday + "}";
    }

    public static final Creator<SAReadDocumentParams> CREATOR = new Creator<SAReadDocumentParams>() {
        @Override
        public SAReadDocumentParams createFromParcel(Parcel in) {
            return new SAReadDocumentParams(in);
        }

        @Override
        public SAReadDocumentParams[] newArray(int size) {
            return new SAReadDocumentParams[size];
        }
    };
}
