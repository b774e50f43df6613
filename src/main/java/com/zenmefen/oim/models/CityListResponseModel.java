package com.zenmefen.oim.models;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Ilce liste response modeli
 */
public class CityListResponseModel extends BaseModel {

    /**
     * Ilce listesi
     */
    @SerializedName("cityInfoVOs")
    public List<CityInfoVO> cityInfoVOs = new ArrayList<>();

    /**
     * Starts as an empty list, so callers get an empty list, not null, when nothing is filled in.
     */
    public List<CityInfoVO> getCityInfoVOs() {
        return cityInfoVOs;
    }
}
