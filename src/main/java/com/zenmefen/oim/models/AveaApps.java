/*
 * Adds the app list to BaseModel's return code and message; check isSuccessFull() before reading
 * the list.
 */
package com.zenmefen.oim.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The other apps of the operator: {@code {"returnCode": "0", "result": [app, ...]}}.
 */
public class AveaApps extends BaseModel {

    /**
     * Null when the reply has no "result" key.
     */
    @SerializedName("result")
    private List<AveaApp> result;

    public List<AveaApp> getResult() {
        return result;
    }
}
