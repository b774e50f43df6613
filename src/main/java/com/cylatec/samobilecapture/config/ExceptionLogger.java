/*
 * Gives a fixed answer for the licence list: decrypt ignores both arguments, so a caller only ever
 * receives null and has to handle it.
 */
package com.cylatec.samobilecapture.config;

/**
 * Decryption of the library's licence list. The key is not part of this build, so nothing is
 * decrypted: the result is null and the licence check (SALibrary.isLibraryLoaded) fails.
 */
public final class ExceptionLogger {

    private ExceptionLogger() {
    }

    /**
     * @return null: the list can't be read without the library's key.
     */
    public static String decrypt(String encrypted, String key) {
        return null;
    }
}
