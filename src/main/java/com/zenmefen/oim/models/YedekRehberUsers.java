package com.zenmefen.oim.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.annotations.Expose;
import unnamed.JsonParser;

/**
 * Holds the contact list plus the error code and message from one JSON response; a parse failure
 * leaves whatever was set before it.
 */
public class YedekRehberUsers implements Parcelable {
    //<editor-fold desc="Exist Members">
    @Expose
    public List<ContactVO> contactVOs;
    @Expose
    public String errorCode;
    @Expose
    public String errorMessage;
    //</editor-fold>

    //<editor-fold desc="Exist Members">
    public YedekRehberUsers(String beginDate) {
        contactVOs = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(beginDate);
            // optString gives an empty string rather than null when the key is absent.
            setErrorCode(jsonObject.optString("errorCode"));
            setErrorMessage(jsonObject.optString("errorMessage"));
            setYedekRehberUsers(jsonObject);

        } catch (JSONException e) {
        }
    }

    public List<ContactVO> getContactVOs() {
        return contactVOs;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setContactVOs(List<ContactVO> contactVOs) {
        this.contactVOs = contactVOs;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * Builds contactVOs from either a single object or an array. If the key is missing, the
     * current list is kept unchanged.
     */
    public void setYedekRehberUsers(JSONObject jsonObject) {
        JsonParser jsonParser = new JsonParser();
        try {
            // "contactVOs" may arrive either as a single object or as an array
            JSONObject contactVOsJSONObject = jsonObject.optJSONObject("contactVOs");
            if (contactVOsJSONObject != null) {
                contactVOs = new ArrayList<>();
                contactVOs.add(jsonParser.fromJson(contactVOsJSONObject.toString(), ContactVO.class));
            } else {
                JSONArray contactVOsJSONArray = jsonObject.optJSONArray("contactVOs");
                if (contactVOsJSONArray != null) {
                    contactVOs = new ArrayList<>();
                    for (int i = 0; i < contactVOsJSONArray.length(); i++) {
                        // Any array element that is not an object throws here; the outer catch
                        // stops the loop, so the list keeps only the entries added before it.
                        JSONObject hesapJsonObject = (JSONObject) contactVOsJSONArray.get(i);
                        contactVOs.add(jsonParser.fromJson(hesapJsonObject.toString(), ContactVO.class));
                    }
                }
            }
        } catch (Exception e) {
        }
    }
    //</editor-fold>

    //<editor-fold desc="Parcelable">
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel order is errorCode, errorMessage, list; the Parcel constructor must read the
        // fields in the same order.
        dest.writeString(this.errorCode);
        dest.writeString(this.errorMessage);
        dest.writeTypedList(contactVOs);
    }


    /**
     * Always gives a non-null list, even when an empty list was written.
     */
    public YedekRehberUsers(Parcel in) {
        this.errorCode = in.readString();
        this.errorMessage = in.readString();
        contactVOs = new ArrayList<>();
        in.readTypedList(contactVOs, ContactVO.CREATOR);
    }

    public static final Parcelable.Creator<YedekRehberUsers> CREATOR = new Parcelable.Creator<YedekRehberUsers>() {
        @Override
        public YedekRehberUsers createFromParcel(Parcel source) {
            return new YedekRehberUsers(source);
        }

        @Override
        public YedekRehberUsers[] newArray(int size) {
            return new YedekRehberUsers[size];
        }
    };
    //</editor-fold>

}
