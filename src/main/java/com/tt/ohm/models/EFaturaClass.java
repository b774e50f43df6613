package com.tt.ohm.models;

import java.util.List;

import unnamed.JsonKey;

/**
 * rowCount is sent separately and need not equal data.size().
 */
public class EFaturaClass {
    @JsonKey("data")
    private List<EFaturaDataClass> data;

    @JsonKey("rowCount")
    private int rowCount;

    @JsonKey("success")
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
