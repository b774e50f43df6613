package com.zenmefen.oim.models;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Il liste response modeli
 */
public class ProvinceListResponseModel extends BaseModel {

    /**
     * Il listesi
     */
    @SerializedName("provinceInfoVOs")
    public List<ProvinceInfoVO> provinceInfoVOs = new ArrayList<>();

    /**
     * Starts as an empty list, so the getter never returns null unless the field is reassigned.
     */
    public List<ProvinceInfoVO> getProvinceInfoVOs() {
        return provinceInfoVOs;
    }
}
