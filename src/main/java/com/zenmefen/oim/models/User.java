package com.zenmefen.oim.models;

import com.google.gson.annotations.Expose;

/**
 * The signed-in mobile user, as the login service returns it; null until a login succeeds.
 */
public class User {
    private static User instance;

    @Expose
    private CustomerBean customerBean;
    @Expose
    private String userToken;
    @Expose
    private boolean showSelfy;
    @Expose
    private UserDetails details;
    @Expose
    private PersonalInfoBean personalInfoBean;
    /** A greeting video, which the login answer carries on the user's birthday. */
    @Expose
    private String birthdayVideoUrl;

    public static synchronized User getInstance() {
        return instance;
    }

    public static synchronized void set(User user) {
        instance = user;
    }

    public CustomerBean getCustomerBean() {
        return customerBean;
    }

    public String getUserToken() {
        return userToken;
    }

    public boolean isShowSelfy() {
        return showSelfy;
    }

    /** The user's settings (service and call center names, theme); null when the login gave none. */
    public UserDetails getDetails() {
        return details;
    }

    public PersonalInfoBean getPersonalInfoBean() {
        return personalInfoBean;
    }

    public String getBirthdayVideoUrl() {
        return birthdayVideoUrl;
    }
}
