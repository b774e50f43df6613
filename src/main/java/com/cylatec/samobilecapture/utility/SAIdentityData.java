/*
 * Mutable, Parcelable carrier for the text fields read from an identity document, plus the path of
 * the cropped face image. Every field except the document type is a plain string, so dates,
 * numbers and names are kept exactly as the reader produced them. Nothing here parses or checks
 * them. The constructor sets all values at once, and the setters can then change them one by one.
 * Parceling writes the twelve fields in declaration order, and the Parcel constructor reads them
 * back in that same order.
 */
package com.cylatec.samobilecapture.utility;

import android.os.Parcel;
import android.os.Parcelable;
import com.cylatec.samobilecapture.define.SADefineIdentity.SAIdentityType;

/**
 * The data read from an identity document (dates as dd.MM.yyyy), with the face image cut out of it.
 */
public class SAIdentityData implements Parcelable {

    /**
     * Path to an image file; this class never reads or writes the file itself.
     */
    private String faceImagePath;
    /**
     * The only non-string field; it is parceled through Java serialization.
     */
    private SAIdentityType identityType;
    private String identityNumber;
    private String firstName;
    private String lastName;
    /**
     * The dates are strings, so they must be parsed before they can be compared: as text,
     * "02.01.2030" sorts before "31.12.2025".
     */
    private String dateOfBirth;
    private String serialNumber;
    /**
     * Fields that a given document type does not carry can stay null; strings, null included,
     * survive parceling unchanged.
     */
    private String licenceNumber;
    private String fatherName;
    private String motherName;
    private String issueDate;
    private String expirationDate;

    /**
     * Takes the values by position. Several adjacent parameters are all String, so swapping two of
     * them still compiles without error.
     */
    public SAIdentityData(String faceImagePath, SAIdentityType identityType, String identityNumber, String firstName, String lastName, String dateOfBirth, String serialNumber, String licenceNumber, String fatherName, String motherName, String issueDate, String expirationDate) {
        this.faceImagePath = faceImagePath;
        this.identityType = identityType;
        this.identityNumber = identityNumber;
        this.firstName = firstName;
        this.lastName = lastName;
        this.dateOfBirth = dateOfBirth;
        this.serialNumber = serialNumber;
        this.licenceNumber = licenceNumber;
        this.fatherName = fatherName;
        this.motherName = motherName;
        this.issueDate = issueDate;
        this.expirationDate = expirationDate;
    }

    /**
     * The read order must match writeToParcel one for one, because a Parcel holds values by
     * position only.
     */
    protected SAIdentityData(Parcel in) {
        faceImagePath = in.readString();
        // The cast assumes the second value written was an SAIdentityType or null.
        identityType = (SAIdentityType) in.readSerializable();
        identityNumber = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        dateOfBirth = in.readString();
        serialNumber = in.readString();
        licenceNumber = in.readString();
        fatherName = in.readString();
        motherName = in.readString();
        issueDate = in.readString();
        expirationDate = in.readString();
    }

    public String getFaceImagePath() {
        return faceImagePath;
    }

    /**
     * Each setter replaces one field and accepts any value, null included.
     */
    public void setFaceImagePath(String faceImagePath) {
        this.faceImagePath = faceImagePath;
    }

    public SAIdentityType getIdentityType() {
        return identityType;
    }

    public void setIdentityType(SAIdentityType identityType) {
        this.identityType = identityType;
    }

    public String getIdentityNumber() {
        return identityNumber;
    }

    public void setIdentityNumber(String identityNumber) {
        this.identityNumber = identityNumber;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getLicenceNumber() {
        return licenceNumber;
    }

    public void setLicenceNumber(String licenceNumber) {
        this.licenceNumber = licenceNumber;
    }

    public String getFatherName() {
        return fatherName;
    }

    public void setFatherName(String fatherName) {
        this.fatherName = fatherName;
    }

    public String getMotherName() {
        return motherName;
    }

    public void setMotherName(String motherName) {
        this.motherName = motherName;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    /**
     * Writes in declaration order, so a new field has to be added at the same position here and in
     * the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(faceImagePath);
        // writeSerializable also handles a null type, which reads back as null.
        dest.writeSerializable(identityType);
        dest.writeString(identityNumber);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(dateOfBirth);
        dest.writeString(serialNumber);
        dest.writeString(licenceNumber);
        dest.writeString(fatherName);
        dest.writeString(motherName);
        dest.writeString(issueDate);
        dest.writeString(expirationDate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order, including the names and numbers.
        return "SAIdentityData{"
                + "faceImagePath=" + faceImagePath
                + ", identityType=" + identityType
                + ", identityNumber=" + identityNumber
                + ", firstName=" + firstName
                + ", lastName=" + lastName
                + ", dateOfBirth=" + dateOfBirth
                + ", serialNumber=" + serialNumber
                + ", licenceNumber=" + licenceNumber
                + ", fatherName=" + fatherName
                + ", motherName=" + motherName
                + ", issueDate=" + issueDate
                + ", expirationDate=" + expirationDate
                + "}";
    }

    /**
     * Rebuilds instances through the protected Parcel constructor.
     */
    public static final Creator<SAIdentityData> CREATOR = new Creator<SAIdentityData>() {
        @Override
        public SAIdentityData createFromParcel(Parcel in) {
            return new SAIdentityData(in);
        }

        @Override
        public SAIdentityData[] newArray(int size) {
            return new SAIdentityData[size];
        }
    };
}
