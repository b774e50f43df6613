package com.zenmefen.oim.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One bonus counter entry, mapped by Gson from JSON and parcelled as four ints.
 */
public class BonusList implements Parcelable {

    public static final Creator<BonusList> CREATOR = new Creator<BonusList>() {
        @Override
        public BonusList createFromParcel(Parcel in) {
            return new BonusList(in);
        }

        @Override
        public BonusList[] newArray(int size) {
            return new BonusList[size];
        }
    };
    @SerializedName("recordNo")
    private int recordNo;
    @SerializedName("bonusID")
    private int bonusID;
    @SerializedName("consumedAmount")
    private int consumedAmount;
    @SerializedName("remainingAmount")
    private int remainingAmount;

    public int getRecordNo() {
        return recordNo;
    }

    public int getBonusID() {
        return bonusID;
    }

    public int getConsumedAmount() {
        return consumedAmount;
    }

    public int getRemainingAmount() {
        return remainingAmount;
    }

    /**
     * Reads must keep the order of writeToParcel: record number, bonus ID, consumed, remaining.
     */
    protected BonusList(Parcel in) {
        recordNo = in.readInt();
        bonusID = in.readInt();
        consumedAmount = in.readInt();
        remainingAmount = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(recordNo);
        dest.writeInt(bonusID);
        dest.writeInt(consumedAmount);
        dest.writeInt(remainingAmount);
    }
}
