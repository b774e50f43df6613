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

import unnamed.ExceptionReporter;

/**
 * Bill list response that can be built from a JSON string, from a parcel, or empty; the bill list
 * starts empty so it is never null unless set to null.
 */
public class BillInfoBeans implements Parcelable {

    public static final Creator<BillInfoBeans> CREATOR = new Creator<BillInfoBeans>() {
        public BillInfoBeans[] newArray(int paramAnonymousInt) {
            return new BillInfoBeans[paramAnonymousInt];
        }

        public BillInfoBeans createFromParcel(Parcel paramAnonymousParcel) {
            return new BillInfoBeans(paramAnonymousParcel);
        }
    };
    @Expose
    private String errorCode;
    @Expose
    private String errorMessage;
    @Expose
    private List<BillInfoBean> billInfoBeans = new ArrayList();

    /**
     * On malformed JSON the error is reported through ExceptionReporter and the object keeps whatever
     * fields were set before the failure.
     */
    public BillInfoBeans(String jsonString) {
        try {
            JSONObject root = new JSONObject(jsonString);
            // optString yields an empty string, not null, when the key is absent.
            this.setErrorCode(root.optString("errorCode"));
            this.setErrorMessage(root.optString("errorMessage"));
            this.setBillInfoBeans(root);

        } catch (JSONException e) {
            ExceptionReporter.getInstance().report(e)
                    .addDetail("method", "BillInfoBeans#constructo")
                    .addDetail("jsonString", jsonString)
                    .send();

        }
    }

    public BillInfoBeans() {

    }

    /**
     * Reads must follow the exact order of writeToParcel: error code, error message, then the bill
     * list.
     */
    public BillInfoBeans(Parcel in) {
        errorCode = in.readString();
        errorMessage = in.readString();
        // readTypedList appends into the existing list, which starts empty here.
        in.readTypedList(billInfoBeans, BillInfoBean.CREATOR);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeString(errorCode);
        out.writeString(errorMessage);
        out.writeTypedList(billInfoBeans);
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public List<BillInfoBean> getBillInfoBeans() {
        return billInfoBeans;
    }

    public void setBillInfoBeans(List<BillInfoBean> billInfoBeans) {
        this.billInfoBeans = billInfoBeans;
    }


    /**
     * Accepts "billInfoBeans" as either a single object or an array; a single object becomes a
     * one-element list.
     */
    public void setBillInfoBeans(JSONObject rootObj) {

        Gson gson = new Gson();

        try {

            // Checked as an object first because optJSONObject returns null when the value is an
            // array.
            JSONObject subObject = rootObj.optJSONObject("billInfoBeans");

            if (subObject != null) {
                // A new list replaces the old one, so any earlier entries are dropped.
                this.billInfoBeans = new ArrayList();

                BillInfoBean billInfoBean = gson.fromJson(subObject.toString(), BillInfoBean.class);
                this.billInfoBeans.add(billInfoBean);
            } else {

                JSONArray jsonArray = rootObj.optJSONArray("billInfoBeans");
                if (jsonArray != null) {

                    this.billInfoBeans = new ArrayList();

                    for (int j = 0; j < jsonArray.length(); j++) {
                        // A non-object array element makes this cast throw; the exception is
                        // swallowed and the list keeps the entries added so far.
                        JSONObject arrobj = (JSONObject) jsonArray.get(j);
                        BillInfoBean billInfoBean = gson.fromJson(arrobj.toString(), BillInfoBean.class);
                        this.billInfoBeans.add(billInfoBean);
                    }

                }
            }

        } catch (Exception e) {

        }
    }
}
