/*
 * Plain key and on/off pair filled by deserialization; a missing status stays false because the
 * field is a primitive.
 */
package com.zenmefen.oim.models;

/**
 * One service of the line's network status: its key (e.g. "getCallWaitingStatus") and whether it is on.
 */
public class ServiceStatus {

    private String key;
    private boolean status;

    public String getKey() {
        return key;
    }

    public boolean getStatus() {
        return status;
    }
}
