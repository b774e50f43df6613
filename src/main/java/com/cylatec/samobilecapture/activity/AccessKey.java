/*
 * Builds the text from which an identity chip's basic access key is derived: three fields of the
 * machine readable zone, each followed by its check digit from the 7-3-1 weighting.
 */
package com.cylatec.samobilecapture.activity;

/**
 * The basic access key of an identity document's chip: the document number, birth date and
 * expiry date (yyMMdd) as its machine readable zone prints them, each with its check digit.
 */
public class AccessKey {

    private final String documentNumber;
    private final String birthDate;
    private final String expiryDate;

    public AccessKey(String documentNumber, String birthDate, String expiryDate) {
        // A null number becomes empty, and letters are upper-cased because checkDigit counts only
        // A to Z as letters; the dates are kept as given.
        this.documentNumber = documentNumber == null ? "" : documentNumber.trim().toUpperCase(java.util.Locale.ROOT);
        this.birthDate = birthDate;
        this.expiryDate = expiryDate;
    }

    /** documentNumber (padded to 9 with '<') + check digit + birth date + check digit + expiry date + check digit */
    public String mrzInformation() {
        StringBuilder number = new StringBuilder(documentNumber);
        // Short numbers are padded with '<' to nine characters, e.g. AB12345 becomes AB12345<<;
        // longer ones are left whole.
        while (number.length() < 9) {
            number.append('<');
        }
        return number + String.valueOf(checkDigit(number.toString())) + birthDate + checkDigit(birthDate)
                + expiryDate + checkDigit(expiryDate);
    }

    /** ICAO 9303 check digit: weights 7, 3, 1; letters count from 10, '<' as 0. */
    static int checkDigit(String value) {
        int[] weights = {7, 3, 1};
        int sum = 0;
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // Digits count as themselves, A to Z as 10 to 35, and every other character, '<'
            // included, as 0.
            int v = c >= '0' && c <= '9' ? c - '0' : c >= 'A' && c <= 'Z' ? c - 'A' + 10 : 0;
            sum += v * weights[i % 3];
        }
        // Example: 520727 gives 35+6+0+49+6+7 = 103, so its check digit is 3.
        return sum % 10;
    }
}
