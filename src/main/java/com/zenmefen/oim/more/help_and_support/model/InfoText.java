package com.zenmefen.oim.more.help_and_support.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

public class InfoText{
    
    @SerializedName("link_text")
    private String linkText;
    
    @SerializedName("text")
    private String text;
    
    @SerializedName("type")
    private RedirectionType type;
    
    @SerializedName("url")
    private String url;
    
    public String getLinkText() {
        return linkText;
    }
    
    public String getText() {
        return text;
    }
    
    public RedirectionType getType() {
        return type;
    }
    
    public String getUrl() {
        return url;
    }
    
    public void setLinkText(String linkText) {
        this.linkText = linkText;
    }
    
    public void setText(String text) {
        this.text = text;
    }
    
    public void setType(RedirectionType type) {
        this.type = type;
    }
    
    public void setUrl(String url) {
        this.url = url;
    }
    
    @Keep
    public enum RedirectionType {
        /**
         * The wire strings REDIRECTION_DEEPLINK and REDIRECTION_URL map to these constants, so
         * renaming a constant does not change what is parsed.
         */
        @SerializedName("REDIRECTION_DEEPLINK") DEEP_LINK, @SerializedName("REDIRECTION_URL") URL
    }
}
