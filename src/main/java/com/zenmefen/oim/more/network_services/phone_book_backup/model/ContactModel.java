package com.zenmefen.oim.more.network_services.phone_book_backup.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.StringUtils;

/**
 * Backed-up contact as parsed by Gson and passed between screens as a Parcelable.
 */
public class ContactModel implements Parcelable {
    @SerializedName("address")
    private String address;
    @SerializedName("birthDate")
    private String birthDate;
    @SerializedName("city")
    private String city;
    @SerializedName("company")
    private String company;
    @SerializedName("country")
    private String country;
    @SerializedName("fax")
    private String fax;
    @SerializedName("firstName")
    private String firstName;
    @SerializedName("homePhone")
    private String homePhone;
    @SerializedName("lastName")
    private String lastName;
    @SerializedName("middleName")
    private String middleName;
    @SerializedName("msisdn")
    private String msisdn;
    @SerializedName("name")
    private String name;
    @SerializedName("otherPhone")
    private String otherPhone;
    @SerializedName("phone")
    private String phone;
    @SerializedName("primEmail")
    private String primaryEmail;
    @SerializedName("remark")
    private String remark;
    @SerializedName("secEmail")
    private String secondaryEmail;
    @SerializedName("sendDate")
    private String sendDate;
    @SerializedName("state")
    private String state;
    @SerializedName("title")
    private String title;
    @SerializedName("workAddress")
    private String workAddress;
    @SerializedName("workCity")
    private String workCity;
    @SerializedName("workCountry")
    private String workCountry;
    @SerializedName("workPhone")
    private String workPhone;
    @SerializedName("workState")
    private String workState;
    @SerializedName("workZip")
    private String workZip;
    @SerializedName("zip")
    private String zip;

    /**
     * Fields must be read in exactly the order writeToParcel writes them; inserting or reordering
     * a field on one side only shifts every later value into the wrong field.
     */
    protected ContactModel(Parcel in) {
        address = in.readString();
        birthDate = in.readString();
        city = in.readString();
        company = in.readString();
        country = in.readString();
        fax = in.readString();
        firstName = in.readString();
        homePhone = in.readString();
        lastName = in.readString();
        middleName = in.readString();
        msisdn = in.readString();
        name = in.readString();
        otherPhone = in.readString();
        phone = in.readString();
        primaryEmail = in.readString();
        remark = in.readString();
        secondaryEmail = in.readString();
        sendDate = in.readString();
        state = in.readString();
        title = in.readString();
        workAddress = in.readString();
        workCity = in.readString();
        workCountry = in.readString();
        workPhone = in.readString();
        workState = in.readString();
        workZip = in.readString();
        zip = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the read contract of the Parcel constructor; keep both lists aligned when
        // adding fields.
        dest.writeString(address);
        dest.writeString(birthDate);
        dest.writeString(city);
        dest.writeString(company);
        dest.writeString(country);
        dest.writeString(fax);
        dest.writeString(firstName);
        dest.writeString(homePhone);
        dest.writeString(lastName);
        dest.writeString(middleName);
        dest.writeString(msisdn);
        dest.writeString(name);
        dest.writeString(otherPhone);
        dest.writeString(phone);
        dest.writeString(primaryEmail);
        dest.writeString(remark);
        dest.writeString(secondaryEmail);
        dest.writeString(sendDate);
        dest.writeString(state);
        dest.writeString(title);
        dest.writeString(workAddress);
        dest.writeString(workCity);
        dest.writeString(workCountry);
        dest.writeString(workPhone);
        dest.writeString(workState);
        dest.writeString(workZip);
        dest.writeString(zip);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ContactModel> CREATOR = new Creator<ContactModel>() {
        @Override
        public ContactModel createFromParcel(Parcel in) {
            return new ContactModel(in);
        }

        @Override
        public ContactModel[] newArray(int size) {
            return new ContactModel[size];
        }
    };

    /**
     * Every getter returns "-" instead of null or empty, so callers can never tell a missing value
     * apart from a literal dash.
     */
    public String getAddress() {
        return orDash(address);
    }

    public String getBirthDate() {
        return orDash(birthDate);
    }

    public String getCity() {
        return orDash(city);
    }

    public String getCompany() {
        return orDash(company);
    }

    public String getCountry() {
        return orDash(country);
    }

    public String getFax() {
        return orDash(fax);
    }

    public String getFirstName() {
        return orDash(firstName);
    }

    public String getHomePhone() {
        return orDash(homePhone);
    }

    public String getLastName() {
        return orDash(lastName);
    }

    public String getMiddleName() {
        return orDash(middleName);
    }

    public String getMsisdn() {
        return orDash(msisdn);
    }

    public String getName() {
        return orDash(name);
    }

    public String getOtherPhone() {
        return orDash(otherPhone);
    }

    public String getPhone() {
        return orDash(phone);
    }

    public String getPrimaryEmail() {
        return orDash(primaryEmail);
    }

    public String getRemark() {
        return orDash(remark);
    }

    public String getSecondaryEmail() {
        return orDash(secondaryEmail);
    }

    public String getSendDate() {
        return orDash(sendDate);
    }

    public String getState() {
        return orDash(state);
    }

    public String getTitle() {
        return orDash(title);
    }

    public String getWorkAddress() {
        return orDash(workAddress);
    }

    public String getWorkCity() {
        return orDash(workCity);
    }

    public String getWorkCountry() {
        return orDash(workCountry);
    }

    public String getWorkPhone() {
        return orDash(workPhone);
    }

    public String getWorkState() {
        return orDash(workState);
    }

    public String getWorkZip() {
        return orDash(workZip);
    }

    public String getZip() {
        return orDash(zip);
    }

    /**
     * Both null and the empty string map to "-"; a value of only spaces is not empty and is
     * returned unchanged.
     */
    private String orDash(String input) {
        return StringUtils.isNotEmpty(input) ? input : "-";
    }
}
