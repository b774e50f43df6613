package com.zenmefen.oim.more.network_services.phone_book.model;

import com.zenmefen.oim.models.BaseModel;
import com.zenmefen.oim.models.CityInfoVO;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Wrapper for a response whose "cityInfoVOs" array is read into the city list; the list stays null
 * when the key is absent.
 */
public class CityList extends BaseModel {

    @SerializedName("cityInfoVOs")
    private List<CityInfoVO> cityList;

    public List<CityInfoVO> getCityList() {
        return cityList;
    }
}
