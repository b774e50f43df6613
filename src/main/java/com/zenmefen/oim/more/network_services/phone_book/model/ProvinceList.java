package com.zenmefen.oim.more.network_services.phone_book.model;

import com.zenmefen.oim.models.BaseModel;

import java.util.List;

import unnamed.JsonName;

/**
 * Wrapper for a response whose "provinceInfoVOs" array is read into the province list; null when
 * the key is absent.
 */
public class ProvinceList extends BaseModel {

    @JsonName("provinceInfoVOs")
    private List<ProvinceInfo> provinceList;

    public List<ProvinceInfo> getProvinceList() {
        return provinceList;
    }
}
