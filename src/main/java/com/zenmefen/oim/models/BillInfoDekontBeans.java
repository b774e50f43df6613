package com.zenmefen.oim.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receipt list response built from JSON or a parcel; the list starts empty rather than null.
 */
public class BillInfoDekontBeans implements Parcelable {
    public static final  Creator<BillInfoDekontBeans> CREATOR = new Creator<BillInfoDekontBeans>() {
        public BillInfoDekontBeans[] newArray(int paramAnonymousInt) {
            return new BillInfoDekontBeans[paramAnonymousInt];
        }

        public BillInfoDekontBeans createFromParcel(Parcel paramAnonymousParcel) {
            return new BillInfoDekontBeans(paramAnonymousParcel);
        }
    };
    @Expose
    private List<BillInfoDekontBean> billInfoDekontBean = new ArrayList();
    @Expose
    private String errorCode;
    @Expose
    private String errorMessage;

    /**
     * A JSONException from malformed input is ignored, leaving error fields and list at their
     * defaults.
     */
    public BillInfoDekontBeans(String jsonString) {
        try {
            JSONObject root = new JSONObject(jsonString);
            setErrorCode(root.optString("errorCode"));
            setErrorMessage(root.optString("errorMessage"));
            seBillInfoDekontBeans(root);
        } catch (JSONException jSONException) {
        }
    }

    /**
     * Read order must match writeToParcel: error code, error message, then the receipt list.
     */
    public BillInfoDekontBeans(Parcel in) {
        this.errorCode = in.readString();
        this.errorMessage = in.readString();
        in.readTypedList(this.billInfoDekontBean, BillInfoDekontBean.CREATOR);
    }

    public String getErrorCode() {
        return this.errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public List<BillInfoDekontBean> getBillInfoDekontBean() {
        return this.billInfoDekontBean;
    }

    public void setBillInfoDekontBean(List<BillInfoDekontBean> billInfoDekontBean) {
        this.billInfoDekontBean = billInfoDekontBean;
    }

    /**
     * Accepts "billInfoDekontBean" as a single object or an array; the object form is checked
     * first because optJSONObject returns null for arrays.
     */
    public void seBillInfoDekontBeans(JSONObject rootObj) {
        Gson gson = new Gson();
        try {
            JSONArray jsonArray;
            JSONObject subObject = rootObj.optJSONObject("billInfoDekontBean");
            if (subObject != null) {
                this.billInfoDekontBean = new ArrayList();
                this.billInfoDekontBean.add(gson.fromJson(subObject.toString(), BillInfoDekontBean.class));
            } else if ((jsonArray = rootObj.optJSONArray("billInfoDekontBean")) != null) {
                // If the key is missing or of another type the existing list is kept unchanged.
                this.billInfoDekontBean = new ArrayList();
                for (int j = 0; j < jsonArray.length(); j++) {
                    // A non-object element makes the cast throw; the catch keeps the elements
                    // parsed before it.
                    this.billInfoDekontBean.add(gson.fromJson(((JSONObject) jsonArray.get(j)).toString(), BillInfoDekontBean.class));
                }
            }
        } catch (Exception exception) {
        }
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.errorCode);
        out.writeString(this.errorMessage);
        out.writeTypedList(this.billInfoDekontBean);
    }

    public int describeContents() {
        return 0;
    }
}
