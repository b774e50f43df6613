/*
 * Keeps, in static fields shared by the whole process, what the screens of one capture have read
 * from the identity document. Every lettered setter and every getter that reads a field is
 * synchronized on the class, so a write from a recognition thread and a read from the UI thread
 * see whole values. The named setters only call the lettered ones, so both names land in the same
 * field. clear() must be called between captures, or values from the previous document stay and
 * are read as if they belonged to the new one.
 */
package com.cylatec.samobilecapture.activity;

import com.cylatec.samobilecapture.define.SADefineIdentity.SAIdentityType;
import com.cylatec.samobilecapture.utility.SADate;

import org.apache.commons.lang3.StringUtils;

/**
 * What has been read from the identity document being captured, kept for the screens of one
 * capture (front, back, folio). The screens write under two sets of names (setFieldA..G and the
 * named setters: A last name, B given name or expiry date, C birth date, D identity number,
 * E personal number, F first name, G secondary number); a later write replaces an earlier one.
 * Dates are given back as dd.MM.yyyy where a text is asked for.
 */
public final class DocumentFieldStore {

    /**
     * These fields are static, so there is one set for the whole process rather than one per
     * screen or per capture.
     */
    private static String lastName;
    private static String givenName;
    private static SADate expiryDate;
    private static SADate birthDate;
    private static String identityNumber;
    private static String personalNumber;
    private static String firstName;
    private static String secondaryNumber;
    private static SAIdentityType identityType;

    private DocumentFieldStore() {
    }

    /**
     * Resets every field, including the identity type, so that each getter gives null until a
     * screen writes again.
     */
    public static synchronized void clear() {
        lastName = null;
        givenName = null;
        expiryDate = null;
        birthDate = null;
        identityNumber = null;
        personalNumber = null;
        firstName = null;
        secondaryNumber = null;
        identityType = null;
    }

    public static synchronized void setFieldA(String value) {
        lastName = value;
    }

    /**
     * Overloaded on the argument type: a String sets the given name, while an SADate sets the
     * expiry date. The two never touch each other.
     */
    public static synchronized void setFieldB(String value) {
        givenName = value;
    }

    public static synchronized void setFieldB(SADate value) {
        expiryDate = value;
    }

    public static synchronized void setFieldC(SADate value) {
        birthDate = value;
    }

    public static synchronized void setFieldD(String value) {
        identityNumber = value;
    }

    public static synchronized void setFieldE(String value) {
        personalNumber = value;
    }

    public static synchronized void setFieldF(String value) {
        firstName = value;
    }

    public static synchronized void setFieldG(String value) {
        secondaryNumber = value;
    }

    /**
     * The named setters are not synchronized themselves; the lettered setter they call holds the
     * lock.
     */
    public static void setLastName(String value) {
        setFieldA(value);
    }

    public static void setGivenName(String value) {
        setFieldB(value);
    }

    public static void setExpiryDate(SADate value) {
        setFieldB(value);
    }

    public static void setBirthDate(SADate value) {
        setFieldC(value);
    }

    public static void setIdentityNumber(String value) {
        setFieldD(value);
    }

    public static void setPersonalNumber(String value) {
        setFieldE(value);
    }

    public static void setFirstName(String value) {
        setFieldF(value);
    }

    public static void setSecondaryNumber(String value) {
        setFieldG(value);
    }

    /** The kind of identity document the data came from. */
    public static synchronized void setIdentityType(SAIdentityType value) {
        identityType = value;
    }

    public static synchronized String getLastName() {
        return lastName;
    }

    public static synchronized String getFirstName() {
        return firstName;
    }

    /** The identity number: a driving licence's, else the one an identity card carries (personal number). */
    public static synchronized String getIdentityNumber() {
        // Falls back to the personal number when the identity number is null or empty. For
        // example, if identityNumber is "" and personalNumber is "12345678901", the result is
        // "12345678901"; if both are null, the result is null.
        return StringUtils.isEmpty(identityNumber) ? personalNumber : identityNumber;
    }

    public static String getFieldJ() {
        return getIdentityNumber();
    }

    public static synchronized String getSecondaryNumber() {
        return secondaryNumber;
    }

    public static String getSerialNumber() {
        return getSecondaryNumber();
    }

    /** A driving licence's number (its personal number). */
    public static synchronized String getLicenceNumber() {
        return personalNumber;
    }

    /** The father's name an old identity card shows (its given name). */
    public static synchronized String getFatherName() {
        return givenName;
    }

    /** No screen writes the mother's name: null. */
    public static String getMotherName() {
        // Always returns null, whatever the screens have written.
        return null;
    }

    /** No screen writes the issue date apart from the birth date: null. */
    public static String getIssueDate() {
        // Always returns null; the birth date is only available through getBirthDate and
        // getDateOfBirth.
        return null;
    }

    public static synchronized SADate getBirthDate() {
        return birthDate;
    }

    public static synchronized String getDateOfBirth() {
        // Gives the text form of the SADate, or null when no birth date has been written.
        return birthDate == null ? null : birthDate.toString();
    }

    public static synchronized SADate getExpiryDate() {
        return expiryDate;
    }

    public static synchronized String getExpirationDate() {
        return expiryDate == null ? null : expiryDate.toString();
    }

    public static synchronized SAIdentityType getIdentityType() {
        return identityType;
    }
}
