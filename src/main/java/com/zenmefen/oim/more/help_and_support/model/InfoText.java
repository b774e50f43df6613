package com.zenmefen.oim.more.help_and_support.model;

import androidx.annotation.Keep;

import unnamed.JsonKey;

public class InfoText{
    
    @JsonKey("link_text")
    private String linkText;
    
    @JsonKey("text")
    private String text;
    
    @JsonKey("type")
    private RedirectionType type;
    
    @JsonKey("url")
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
        @JsonKey("REDIRECTION_DEEPLINK") DEEP_LINK, @JsonKey("REDIRECTION_URL") URL
    }
}
