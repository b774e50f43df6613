// Stand-in for the Obsalio push SDK (not served): an error of its service.
package com.obsalio;

public class ObsalioError {

    private final String message;

    public ObsalioError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
