package com.melveren.oim.models;

import unnamed.kv4;

/**
 * Subscriber information response. Like the profile history model, it keeps one cached result per
 * mdn in static fields.
 */
public class SubscriberInfoResponseModel {

    public static String cachedKey;
    public static SubscriberInfoResponseModel instance;

    @kv4("ResultCode")
    public int resultCode;

    @kv4("ProcessUniqueIdentifier")
    public String processUniqueIdentifierString;

    @kv4("ResultMessage")
    public String resultMessage;
    @kv4("UnderlyingResponse")
    public UnderlyingResponse response;

    /**
     * The field name starts with a capital letter, but the key comes from the annotation.
     */
    @kv4("SessionIdentifier")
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
        @kv4("firstNameField")
        public String firstName;
        @kv4("customerIdField")
        public String customerId;

        @kv4("lastNameField")
        public String lastName;

        @kv4("gsmNoField")
        public String gsmNo;

        @kv4("pstnNoField")
        public String pstnNo;

        @kv4("customerTypeField")
        public String customerType;

        @kv4("taxIdField")
        public String taxId;
        @kv4("birthDateField")
        public String birthDate;

        @kv4("citizenshipNumberField")
        public String citizenshipNumber;

        @kv4("emailField")
        public String email;

        @kv4("fatherNameField")
        public String fatherName;

        /**
         * The key says mother name, but the field is named mother.
         */
        @kv4("motherNameField")
        public String mother;
        @kv4("birthPlaceField")
        public String birthPlace;
        @kv4("customerAddressField")
        public CustomerAddressField customerAddress;

    }

    /**
     * Address parts exactly as delivered. Nothing here is parsed or validated.
     */
    public class CustomerAddressField {

        @kv4("floorNumberField")
        public String floorNumber;
        @kv4("buildingField")
        public String building;
        @kv4("descriptionField")
        public String description;
        @kv4("mobilePhoneNumberField")
        public String mobilePhoneNumber;

        @kv4("houseNumberField")
        public String houseNumber;
        @kv4("cityNameField")
        public String cityName;

        @kv4("doorNumberField")
        public String doorNumber;

        @kv4("description2Field")
        public String description2;

        @kv4("neighbourHoodField")
        public String neighbourHood;

        @kv4("villageNameField")
        public String villageName;

        @kv4("avenueField")
        public String avenue;
        @kv4("postalCodeField")
        public String postalCode;

        @kv4("streetField")
        public String street;

        @kv4("description3Field")
        public String description3;
        @kv4("subProvinceNameField")
        public String subProvinceName;

        @kv4("houseNameField")
        public String houseName;

        @kv4("districtField")
        public String district;

        /**
         * The key is spelled sitename in lower case, while the field is siteName.
         */
        @kv4("sitenameField")
        public String siteName;
    }
}
