/*
 * Wraps the phone book service's district answer. Callers must check errorCode before they read
 * the list.
 */
package com.zenmefen.oim.models;

import java.util.List;

/** A city's districts in the older answer form: errorCode "9999" with "provinceInfoVOs". */
public class ProvinceList {

    private String errorCode;
    private String errorMessage;
    /**
     * This is null when the answer has no districts key.
     */
    private List<ProvinceInfoVO> provinceInfoVOs;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public List<ProvinceInfoVO> getProvinceInfoVOs() {
        return provinceInfoVOs;
    }
}
