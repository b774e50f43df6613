package com.zenmefen.oim.models;

import java.net.URL;

/**
 * Endpoint url
 */
public class BaseUrl {

    /**
     * Ortam bilgisi
     */
    public String environment;

    /**
     * endpoint url
     */
    public URL url;

    /**
     * Pairs an environment name with its endpoint URL; neither is checked for null.
     */
    public BaseUrl(String environment, URL url) {
        this.environment = environment;
        this.url = url;
    }

    public String getEnvironment() {
        return environment;
    }

    public URL getUrl() {
        return url;
    }
}
