/*
 * Holds one backed-up contact deserialized by Gson, and lets screens pass it to one another as a
 * Parcelable. The Parcel constructor and writeToParcel copy the eight string fields in the same
 * fixed order, so a change to one must also be made to the other. The class has no setters and no
 * public constructor, so a contact is only ever read, either from the answer or from a Parcel.
 */
package com.zenmefen.oim.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/** A backed-up contact as the older phone book backup service sends it, handed between screens. */
public class ContactVO implements Parcelable {

    @SerializedName("name")
    private String name;
    @SerializedName("phone")
    private String phone;
    @SerializedName("workPhone")
    private String workPhone;
    @SerializedName("fax")
    private String fax;
    @SerializedName("primEmail")
    private String primEmail;
    @SerializedName("address")
    private String address;
    @SerializedName("workAddress")
    private String workAddress;
    @SerializedName("zip")
    private String zip;

    /**
     * Reads the fields in the order name, phone, workPhone, fax, primEmail, address, workAddress,
     * zip, which is the order writeToParcel uses. Any field left empty by the service comes back
     * as null.
     */
    protected ContactVO(Parcel in) {
        name = in.readString();
        phone = in.readString();
        workPhone = in.readString();
        fax = in.readString();
        primEmail = in.readString();
        address = in.readString();
        workAddress = in.readString();
        zip = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // If this order is changed without changing the constructor, values shift into the wrong
        // fields, for example a phone number appearing as the work phone.
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeString(workPhone);
        dest.writeString(fax);
        dest.writeString(primEmail);
        dest.writeString(address);
        dest.writeString(workAddress);
        dest.writeString(zip);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this CREATOR to rebuild single contacts and contact arrays when they travel
     * between screens.
     */
    public static final Creator<ContactVO> CREATOR = new Creator<ContactVO>() {
        @Override
        public ContactVO createFromParcel(Parcel in) {
            return new ContactVO(in);
        }

        @Override
        public ContactVO[] newArray(int size) {
            return new ContactVO[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getWorkPhone() {
        return workPhone;
    }

    public String getFax() {
        return fax;
    }

    public String getPrimEmail() {
        return primEmail;
    }

    public String getAddress() {
        return address;
    }

    public String getWorkAddress() {
        return workAddress;
    }

    public String getZip() {
        return zip;
    }
}
