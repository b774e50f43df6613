/*
 * Wraps the phone book service's city answer. Callers must check errorCode before they read
 * cityInfoVOs.
 */
package com.zenmefen.oim.models;

import java.util.List;

/** The phone book service's cities in the older answer form: errorCode "9999" with "cityInfoVOs". */
public class CityList {

    private String errorCode;
    private String errorMessage;
    /**
     * This is null when the answer has no cities key.
     */
    private List<CityInfoVO> cityInfoVOs;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public List<CityInfoVO> getCityInfoVOs() {
        return cityInfoVOs;
    }
}
