package com.melveren.oim.models;

import java.util.List;

import unnamed.kv4;

/**
 * Profile list response. IsParent, Chat, Game and SocialMedia arrive as strings, not booleans.
 */
public class ProfileListResponseModel {
    @kv4("ProfileList")
    public List<Profile> profiles;
    @kv4("ResultCode")
    public int resultCode;
    @kv4("ProcessUniqueIdentifier")
    public String processUniqueIdentifierString;
    @kv4("ResultMessage")
    public String resultMessage;


    public class Profile {
        @kv4("ProfileDescription")
        public String profileDescription;
        @kv4("IsParent")
        public String isParent;
        @kv4("Chat")
        public String chat;
        @kv4("Game")
        public String game;
        @kv4("SocialMedia")
        public String socialMedia;
        @kv4("ProfileName")
        public String profileName;
        @kv4("ProfileId")
        public int profileId;
    }
}
