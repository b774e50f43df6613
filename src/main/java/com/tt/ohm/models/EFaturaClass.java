package com.tt.ohm.models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * rowCount is sent separately and need not equal data.size().
 */
public class EFaturaClass {
    @SerializedName("data")
    private List<EFaturaDataClass> data;

    @SerializedName("rowCount")
    private int rowCount;

    @SerializedName("success")
    private boolean success;

    /**
     * May return null if "data" was absent; not copied, so changes affect this object.
     */
    public List<EFaturaDataClass> getData ()
    {
        return data;
    }

    public void setData (List<EFaturaDataClass> data)
    {
        this.data = data;
    }

    public int getRowCount ()
    {
        return rowCount;
    }

    public void setRowCount (int rowCount)
    {
        this.rowCount = rowCount;
    }

    /**
     * Named getSuccess rather than isSuccess, unlike BaseModel.
     */
    public boolean getSuccess ()
    {
        return success;
    }

    public void setSuccess (boolean success)
    {
        this.success = success;
    }

}
