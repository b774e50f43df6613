package com.melveren.oim.models;

import com.google.gson.annotations.SerializedName;

/**
 * Subscriber information response. Like the profile history model, it keeps one cached result per
 * mdn in static fields.
 */
public class SubscriberInfoResponseModel {

    public static String cachedKey;
    public static SubscriberInfoResponseModel instance;

    @SerializedName("ResultCode")
    public int resultCode;

    @SerializedName("ProcessUniqueIdentifier")
    public String processUniqueIdentifierString;

    @SerializedName("ResultMessage")
    public String resultMessage;
    @SerializedName("UnderlyingResponse")
    public UnderlyingResponse response;

    /**
     * The field name starts with a capital letter, but the key comes from the annotation.
     */
    @SerializedName("SessionIdentifier")
    public String SessionIdentifier;


    /**
     * Returns the instance only when mdn equals cachedKey and neither is null; everything else
     * returns null. Storing an instance without updating cachedKey leaves it unreachable from
     * here.
     */
    static public SubscriberInfoResponseModel getCachedInstance(String mdn) {
        if (mdn != null && cachedKey != null && cachedKey.equals(mdn)) {
            if (instance == null)
                return null;
            else
                return instance;
        } else {
            return null;
        }
    }

    /**
     * Personal and contact details. All of them are strings, including the birth date and the
     * identifier fields.
     */
    public class UnderlyingResponse {
        @SerializedName("firstNameField")
        public String firstName;
        @SerializedName("customerIdField")
        public String customerId;

        @SerializedName("lastNameField")
        public String lastName;

        @SerializedName("gsmNoField")
        public String gsmNo;

        @SerializedName("pstnNoField")
        public String pstnNo;

        @SerializedName("customerTypeField")
        public String customerType;

        @SerializedName("taxIdField")
        public String taxId;
        @SerializedName("birthDateField")
        public String birthDate;

        @SerializedName("citizenshipNumberField")
        public String citizenshipNumber;

        @SerializedName("emailField")
        public String email;

        @SerializedName("fatherNameField")
        public String fatherName;

        /**
         * The key says mother name, but the field is named mother.
         */
        @SerializedName("motherNameField")
        public String mother;
        @SerializedName("birthPlaceField")
        public String birthPlace;
        @SerializedName("customerAddressField")
        public CustomerAddressField customerAddress;

    }

    /**
     * Address parts exactly as delivered. Nothing here is parsed or validated.
     */
    public class CustomerAddressField {

        @SerializedName("floorNumberField")
        public String floorNumber;
        @SerializedName("buildingField")
        public String building;
        @SerializedName("descriptionField")
        public String description;
        @SerializedName("mobilePhoneNumberField")
        public String mobilePhoneNumber;

        @SerializedName("houseNumberField")
        public String houseNumber;
        @SerializedName("cityNameField")
        public String cityName;

        @SerializedName("doorNumberField")
        public String doorNumber;

        @SerializedName("description2Field")
        public String description2;

        @SerializedName("neighbourHoodField")
        public String neighbourHood;

        @SerializedName("villageNameField")
        public String villageName;

        @SerializedName("avenueField")
        public String avenue;
        @SerializedName("postalCodeField")
        public String postalCode;

        @SerializedName("streetField")
        public String street;

        @SerializedName("description3Field")
        public String description3;
        @SerializedName("subProvinceNameField")
        public String subProvinceName;

        @SerializedName("houseNameField")
        public String houseName;

        @SerializedName("districtField")
        public String district;

        /**
         * The key is spelled sitename in lower case, while the field is siteName.
         */
        @SerializedName("sitenameField")
        public String siteName;
    }
}
