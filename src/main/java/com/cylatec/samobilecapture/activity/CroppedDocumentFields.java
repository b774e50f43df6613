/*
 * Holds the fields read from one cropped identity document picture and hands each one out under
 * two names: a named getter, and a lettered getFieldA to getFieldK that only calls the named one.
 * Because of that, both names always give the same value. The fields have no setters, so only code
 * in this package can fill them, and any field that was never filled reads as null.
 */
package com.cylatec.samobilecapture.activity;

import com.cylatec.samobilecapture.utility.SADate;

/**
 * The fields read from an identity document's picture. The screens read them under two sets of
 * names: A alternate name, B expiry date, C document number, D given name (e.g. the father's name),
 * E first name, F last name, G birth date, H issue date, I identity number (driving licences),
 * J personal number (the identity number an identity card carries), K secondary number (serial).
 */
public class CroppedDocumentFields {

    /**
     * The fields are package-private so that classes in this package can fill them directly. The
     * three dates are SADate values and the rest are plain strings.
     */
    String alternateName;
    SADate expiryDate;
    String documentNumber;
    String givenName;
    String firstName;
    String lastName;
    SADate birthDate;
    SADate issueDate;
    String identityNumber;
    String personalNumber;
    String secondaryNumber;

    public String getAlternateName() {
        return alternateName;
    }

    public SADate getExpiryDate() {
        return expiryDate;
    }

    public String getDocumentNumber() {
        return documentNumber;
    }

    public String getGivenName() {
        return givenName;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public SADate getBirthDate() {
        return birthDate;
    }

    public SADate getIssueDate() {
        return issueDate;
    }

    public String getIdentityNumber() {
        return identityNumber;
    }

    public String getPersonalNumber() {
        return personalNumber;
    }

    public String getSecondaryNumber() {
        return secondaryNumber;
    }

    /**
     * Each lettered getter only calls its named getter, so changing what a named getter returns
     * also changes its letter.
     */
    public String getFieldA() {
        return getAlternateName();
    }

    public SADate getFieldB() {
        return getExpiryDate();
    }

    public String getFieldC() {
        return getDocumentNumber();
    }

    public String getFieldD() {
        return getGivenName();
    }

    public String getFieldE() {
        return getFirstName();
    }

    public String getFieldF() {
        return getLastName();
    }

    public SADate getFieldG() {
        return getBirthDate();
    }

    public SADate getFieldH() {
        return getIssueDate();
    }

    public String getFieldI() {
        return getIdentityNumber();
    }

    public String getFieldJ() {
        return getPersonalNumber();
    }

    public String getFieldK() {
        return getSecondaryNumber();
    }

    @Override
    public String toString() {
        // Leaves out alternateName, givenName and issueDate, and prints null for any field that
        // was not filled.
        return "CroppedDocumentFields{lastName=" + lastName + ", firstName=" + firstName + ", identityNumber=" + identityNumber
                + ", personalNumber=" + personalNumber + ", documentNumber=" + documentNumber + ", secondaryNumber=" + secondaryNumber
                + ", birthDate=" + birthDate + ", expiryDate=" + expiryDate + "}";
    }
}
