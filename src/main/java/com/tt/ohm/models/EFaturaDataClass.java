package com.tt.ohm.models;

import com.google.gson.annotations.SerializedName;

/**
 * Java field names differ from the JSON keys ("sirket", "hizmetno"); keep the annotations when
 * renaming.
 */
public class EFaturaDataClass {
    @SerializedName("sirket")
    private String company;

    @SerializedName("donemBilgisi")
    private String donemBilgisi;

    @SerializedName("hizmetno")
    private String hizmetNo;

    @SerializedName("id")
    private String id;

    /**
     * Has no SerializedName, so it is local UI state: null until setFlag is called, and a Boolean, so
     * callers must handle null.
     */
    private Boolean flag;

    @SerializedName("sonOdemeTarihi")
    private String sonOdemeTarihi;

    /**
     * Amount and due date stay raw strings.
     */
    @SerializedName("tutar")
    private String tutar;

    public String getCompany ()
    {
        return company;
    }

    public String getDonemBilgisi ()
    {
        return donemBilgisi;
    }

    public String getHizmetNo ()
    {
        return hizmetNo;
    }

    public String getId ()
    {
        return id;
    }

    /**
     * Returns a Boolean that may be null; unboxing it directly can throw.
     */
    public Boolean getFlag ()
    {
        return flag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setFlag(Boolean flag) {
        this.flag = flag;
    }

    public String getSonOdemeTarihi() {
        return sonOdemeTarihi;
    }

    public String getTutar() {
        return tutar;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setDonemBilgisi(String donemBilgisi) {
        this.donemBilgisi = donemBilgisi;
    }

    public void setHizmetNo(String hizmetNo) {
        this.hizmetNo = hizmetNo;
    }

    public void setSonOdemeTarihi(String sonOdemeTarihi) {
        this.sonOdemeTarihi = sonOdemeTarihi;
    }

    public void setTutar(String tutar) {
        this.tutar = tutar;
    }

}
