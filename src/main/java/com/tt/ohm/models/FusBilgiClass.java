package com.tt.ohm.models;

import unnamed.JsonKey;

public class FusBilgiClass {

    @JsonKey("bohmCode")
    public String bohmCode;
    @JsonKey("bohmDescription")
    public String bohmDescription;
    @JsonKey("code")
    public String code;
    @JsonKey("description")
    public String description;
    @JsonKey("extras")
    public String extras;
    @JsonKey("iTotalDisplayRecords")
    public String iTotalDisplayRecords;
    @JsonKey("iTotalRecords")
    public String iTotalRecords;
    @JsonKey("returnData")
    public FusBilgiData returnData;
    @JsonKey("success")
    public boolean success;

    public class FusBilgiData {

        /**
         * Plain int, so a missing value reads as 0, the same as CHANNEL_NONE.
         */
        @JsonKey("channelInfo")
        public int channelInfo;
        @JsonKey("email")
        public String email;
        @JsonKey("limit")
        public String limit;
        @JsonKey("sms")
        public String sms;
        /**
         * Unlike channelInfo, limit, sms and email are strings.
         */
        @JsonKey("status")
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
