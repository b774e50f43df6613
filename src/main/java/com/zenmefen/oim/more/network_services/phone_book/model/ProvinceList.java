package com.zenmefen.oim.more.network_services.phone_book.model;

import com.zenmefen.oim.models.BaseModel;
import com.zenmefen.oim.models.ProvinceInfoVO;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Wrapper for a response whose "provinceInfoVOs" array is read into the province list; null when
 * the key is absent.
 */
public class ProvinceList extends BaseModel {

    @SerializedName("provinceInfoVOs")
    private List<ProvinceInfoVO> provinceList;

    public List<ProvinceInfoVO> getProvinceList() {
        return provinceList;
    }
}
