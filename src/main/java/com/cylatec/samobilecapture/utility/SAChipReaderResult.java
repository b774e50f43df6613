/*
 * Immutable record of what a chip read produced, handed from the reader to its caller as one
 * object. The constructor stores each of its eleven arguments as given, with no null or format
 * check, and every field is final, so a result never changes after it is built. The getters only
 * hand the stored references back. Unlike SAFolioPageResult, this type is not Parcelable, so it
 * cannot go into an Intent extra as it stands.
 */
package com.cylatec.samobilecapture.utility;

import com.cylatec.samobilecapture.helper.SAAuthenticityStatus;
import com.cylatec.samobilecapture.helper.SACloningStatus;
import com.cylatec.samobilecapture.helper.SAGender;

/**
 * What the NFC chip of an identity document gave: the holder's data, the face image file and the
 * result of the authenticity and cloning checks.
 */
public class SAChipReaderResult {

    /**
     * Final fields, each set exactly once in the constructor; a null argument stays null and the
     * matching getter then returns null.
     */
    private final String documentNumber;
    private final String identityNumber;
    private final String firstName;
    private final String lastName;
    private final SAGender gender;
    private final String nationality;
    private final SADate birthDate;
    private final SADate expiryDate;
    /**
     * A path to an image file, not the image itself; nothing in this class opens, copies or
     * deletes that file.
     */
    private final String faceImagePath;
    private final SAAuthenticityStatus authenticityStatus;
    private final SACloningStatus cloningStatus;

    public SAChipReaderResult(String documentNumber, String identityNumber, String firstName, String lastName, SAGender gender,
                              String nationality, SADate birthDate, SADate expiryDate, String faceImagePath,
                              SAAuthenticityStatus authenticityStatus, SACloningStatus cloningStatus) {
        this.documentNumber = documentNumber;
        this.identityNumber = identityNumber;
        this.firstName = firstName;
        this.lastName = lastName;
        this.gender = gender;
        this.nationality = nationality;
        this.birthDate = birthDate;
        this.expiryDate = expiryDate;
        this.faceImagePath = faceImagePath;
        this.authenticityStatus = authenticityStatus;
        this.cloningStatus = cloningStatus;
    }

    public String getDocumentNumber() {
        return documentNumber;
    }

    public String getIdentityNumber() {
        return identityNumber;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public SAGender getGender() {
        return gender;
    }

    public String getNationality() {
        return nationality;
    }

    public SADate getBirthDate() {
        return birthDate;
    }

    public SADate getExpiryDate() {
        return expiryDate;
    }

    public String getFaceImagePath() {
        return faceImagePath;
    }

    public SAAuthenticityStatus getAuthenticityStatus() {
        return authenticityStatus;
    }

    public SACloningStatus getCloningStatus() {
        return cloningStatus;
    }
}
