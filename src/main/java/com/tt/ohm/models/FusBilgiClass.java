package com.tt.ohm.models;

import com.google.gson.annotations.SerializedName;

public class FusBilgiClass {

    @SerializedName("bohmCode")
    public String bohmCode;
    @SerializedName("bohmDescription")
    public String bohmDescription;
    @SerializedName("code")
    public String code;
    @SerializedName("description")
    public String description;
    @SerializedName("extras")
    public String extras;
    @SerializedName("iTotalDisplayRecords")
    public String iTotalDisplayRecords;
    @SerializedName("iTotalRecords")
    public String iTotalRecords;
    @SerializedName("returnData")
    public FusBilgiData returnData;
    @SerializedName("success")
    public boolean success;

    public class FusBilgiData {

        /**
         * Plain int, so a missing value reads as 0, the same as CHANNEL_NONE.
         */
        @SerializedName("channelInfo")
        public int channelInfo;
        @SerializedName("email")
        public String email;
        @SerializedName("limit")
        public String limit;
        @SerializedName("sms")
        public String sms;
        /**
         * Unlike channelInfo, limit, sms and email are strings.
         */
        @SerializedName("status")
        public boolean status;

        /**
         * channelInfo holds one of these; 3 is the SMS value plus the email value (1 + 2), as if
         * they were bit flags.
         */
        public static final int CHANNEL_NONE = 0;
        public static final int CHANNEL_SMS = 1;
        public static final int CHANNEL_EMAIL = 2;
        public static final int CHANNEL_SMS_AND_EMAIL = 3;
    }
}
