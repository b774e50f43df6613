package com.melveren.oim.models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Profile list response. IsParent, Chat, Game and SocialMedia arrive as strings, not booleans.
 */
public class ProfileListResponseModel {
    @SerializedName("ProfileList")
    public List<Profile> profiles;
    @SerializedName("ResultCode")
    public int resultCode;
    @SerializedName("ProcessUniqueIdentifier")
    public String processUniqueIdentifierString;
    @SerializedName("ResultMessage")
    public String resultMessage;


    public class Profile {
        @SerializedName("ProfileDescription")
        public String profileDescription;
        @SerializedName("IsParent")
        public String isParent;
        @SerializedName("Chat")
        public String chat;
        @SerializedName("Game")
        public String game;
        @SerializedName("SocialMedia")
        public String socialMedia;
        @SerializedName("ProfileName")
        public String profileName;
        @SerializedName("ProfileId")
        public int profileId;
    }
}
