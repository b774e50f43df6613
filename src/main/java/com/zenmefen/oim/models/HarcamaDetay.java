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
 * Spending detail built by hand from a JSON response string rather than by Gson.
 */
public class HarcamaDetay implements Parcelable {

    @Expose
    private List<Mosttalklist> mosttalklist = new ArrayList<>();


    @Expose
    private List<Listbean> listbean = new ArrayList<>();


    @Expose
    private String errorCode;

    @Expose
    private String errorMessage;

    /**
     * Malformed JSON is swallowed, leaving both lists empty and the error fields null.
     */
    public HarcamaDetay(final String responseString) {

        try {
            JSONObject jsonObject = new JSONObject(responseString);

            setErrorCode(jsonObject.optString("errorCode"));
            setErrorMessage(jsonObject.optString("errorMessage"));
            setListbean(jsonObject);
            setMosttalklist(jsonObject);


        } catch (JSONException ignore) {
        }
    }

    /**
     * Only errorCode, errorMessage and listbean travel through the parcel. The read order must
     * match writeToParcel.
     */
    public HarcamaDetay(Parcel in) {
        errorCode = in.readString();
        errorMessage = in.readString();
        in.readTypedList(listbean, Listbean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(errorCode);
        dest.writeString(errorMessage);
        dest.writeTypedList(listbean);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HarcamaDetay> CREATOR = new Creator<HarcamaDetay>() {
        @Override
        public HarcamaDetay createFromParcel(Parcel in) {
            return new HarcamaDetay(in);
        }

        @Override
        public HarcamaDetay[] newArray(int size) {
            return new HarcamaDetay[size];
        }
    };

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

    public List<Listbean> getListbean() {
        return listbean;
    }

    /**
     * Accepts "listbean" either as a single object or as an array, since both shapes are handled.
     * Items are appended, not replaced.
     */
    public void setListbean(JSONObject jsonObject) {

        try {

            final JSONObject callRecordObject = jsonObject.optJSONObject("listbean");

            if (callRecordObject != null) {
                this.listbean.add(new Listbean(callRecordObject));
            } else {
                final JSONArray callRecordArray = jsonObject.optJSONArray("listbean");

                if (callRecordArray != null)
                    for (int i = 0; i < callRecordArray.length(); ++i) {
                        // A non-object element throws and stops the loop; items already added are
                        // kept.
                        JSONObject rec = (JSONObject) callRecordArray.get(i);
                        this.listbean.add(new Listbean(rec));
                    }
            }

        } catch (Exception ignored) {

        }


    }

    public List<Mosttalklist> getMosttalklist() {
        return mosttalklist;
    }

    public void setMosttalklist(List<Mosttalklist> mosttalklist) {
        this.mosttalklist = mosttalklist;
    }

    /**
     * Same single-object-or-array handling as setListbean, but each item is mapped with Gson.
     */
    public void setMosttalklist(JSONObject jsonObject) {


        Gson gson = new Gson();

        try {
            final JSONObject callRecordObject = jsonObject.optJSONObject("mosttalklist");

            if (callRecordObject != null) {
                this.mosttalklist.add(gson.fromJson(callRecordObject.toString(), Mosttalklist.class));
            } else {
                final JSONArray callRecordArray = jsonObject.optJSONArray("mosttalklist");

                if (callRecordArray != null)
                    for (int i = 0; i < callRecordArray.length(); ++i) {
                        JSONObject rec = (JSONObject) callRecordArray.get(i);

                        this.mosttalklist.add(gson.fromJson(rec.toString(), Mosttalklist.class));
                    }

            }

        } catch (Exception ignored) {

        }


    }
}
