package com.zenmefen.oim.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Usage category row with its nested call records. It can be built from JSON or from a Parcel.
 */
public class Listbean implements Parcelable {



    @Expose
    private List<CallRecordList> callRecordList;

    @Expose
    private String kategori;

    @Expose
    private String adet;

    @Expose
    private String sure;

    @Expose
    private String yon;

    @Expose
    private String amount;

    @Expose
    private String upload;

    @Expose
    private String download;

    @Expose
    private String type;


    /**
     * Missing keys become empty strings, because optString is used.
     */
    public Listbean(final JSONObject jsonObject) {
        callRecordList = new ArrayList<>();

        setKategori(jsonObject.optString("kategori"));
        setAdet(jsonObject.optString("adet"));
        setSure(jsonObject.optString("sure"));
        setYon(jsonObject.optString("yon"));
        setAmount(jsonObject.optString("amount"));
        setUpload(jsonObject.optString("upload"));
        setDownload(jsonObject.optString("download"));
        setType(jsonObject.optString("type"));
        // Must run after callRecordList is initialised, so the list is never null when the key is
        // absent.
        setListbeanObject(jsonObject);


    }

    /**
     * Reads must mirror writeToParcel: the typed list first, then the eight strings in the same
     * order.
     */
    public Listbean(Parcel in) {
        callRecordList = new ArrayList<>();
        in.readTypedList(callRecordList, CallRecordList.CREATOR);
        kategori = in.readString();
        adet = in.readString();
        sure = in.readString();
        yon = in.readString();
        amount = in.readString();
        upload = in.readString();
        download = in.readString();
        type = in.readString();
    }

    public static final Creator<Listbean> CREATOR = new Creator<Listbean>() {
        @Override
        public Listbean createFromParcel(Parcel in) {
            return new Listbean(in);
        }

        @Override
        public Listbean[] newArray(int size) {
            return new Listbean[size];
        }
    };

    /**
     * Accepts "callRecordList" as a single object or an array. Each branch creates a new list,
     * replacing the current one.
     */
    public void setListbeanObject(JSONObject jsonObject) {
        try {
            final JSONObject callRecordObject = jsonObject.optJSONObject("callRecordList");

            if (callRecordObject != null) {
                this.callRecordList = new ArrayList<>();
                this.callRecordList.add(new CallRecordList(callRecordObject));
            } else {
                final JSONArray callRecordArray = jsonObject.optJSONArray("callRecordList");
                if (callRecordArray != null) {
                    this.callRecordList = new ArrayList<>();
                    for (int i = 0; i < callRecordArray.length(); ++i) {
                        // A non-object element throws and stops parsing, keeping the records added
                        // so far.
                        JSONObject rec = (JSONObject) callRecordArray.get(i);
                        this.callRecordList.add(new CallRecordList(rec));
                    }

                }
            }
        } catch (Exception ignored1) {

        }
    }

    /**
     * The field order here is the parcel format; change it together with the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(callRecordList);
        dest.writeString(kategori);
        dest.writeString(adet);
        dest.writeString(sure);
        dest.writeString(yon);
        dest.writeString(amount);
        dest.writeString(upload);
        dest.writeString(download);
        dest.writeString(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<CallRecordList> getCallRecordList() {
        return callRecordList;
    }

    /**
     * If null is passed, writeToParcel writes a null list, and reading it back yields an empty
     * list.
     */
    public void setCallRecordList(List<CallRecordList> callRecordList) {
        this.callRecordList = callRecordList;
    }

    public String getKategori() {
        return kategori;
    }

    public void setKategori(String kategori) {
        this.kategori = kategori;
    }

    public String getAdet() {
        return adet;
    }

    public void setAdet(String adet) {
        this.adet = adet;
    }

    public String getSure() {
        return sure;
    }

    public void setSure(String sure) {
        this.sure = sure;
    }

    public String getYon() {
        return yon;
    }

    public void setYon(String yon) {
        this.yon = yon;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getUpload() {
        return upload;
    }

    public void setUpload(String upload) {
        this.upload = upload;
    }

    public String getDownload() {
        return download;
    }

    public void setDownload(String download) {
        this.download = download;
    }
}
