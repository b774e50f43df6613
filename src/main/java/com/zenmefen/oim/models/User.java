/*
 * Holds the current user for the whole process: set() stores a reference and getInstance() reads
 * it, both synchronized on the class so a thread always sees the latest one. The other fields are
 * filled by deserialization and are only read through getters. getUserIdentity is the one derived
 * value: it picks the user id, falling back to the customer's mobile number.
 */
package com.zenmefen.oim.models;

import com.google.gson.annotations.Expose;

/**
 * The signed-in mobile user, as the login service returns it; null until a login succeeds.
 */
public class User {
    /**
     * The shared user is replaced as a whole by set(), never changed field by field here;
     * set(null) clears it again.
     */
    private static User instance;

    @Expose
    private CustomerBean customerBean;
    @Expose
    private String userToken;
    @Expose
    private boolean showSelfy;
    @Expose
    private SelfyBean selfyBean;
    @Expose
    private UserDetails details;
    @Expose
    private PersonalInfoBean personalInfoBean;
    @Expose
    private String userId;
    @Expose
    private boolean remember;
    @Expose
    private String errorCode;
    @Expose
    private String errorMessage;
    /** A greeting video, which the login answer carries on the user's birthday. */
    @Expose
    private String birthdayVideoUrl;

    /**
     * Synchronized together with set(), so a reader never sees a reference that is still being
     * stored.
     */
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

    /** The Selfy membership texts; null when the login gave none. */
    public SelfyBean getSelfyBean() {
        return selfyBean;
    }

    /** The user's settings (service and call center names, theme); null when the login gave none. */
    public UserDetails getDetails() {
        return details;
    }

    public PersonalInfoBean getPersonalInfoBean() {
        return personalInfoBean;
    }

    public String getUserId() {
        return userId;
    }

    /** The user's identity for per-user records: the user id, or the mobile number when there is none. */
    public String getUserIdentity() {
        // Examples: userId "42" gives "42"; a null userId with a customer gives that customer's
        // msisdn; a null userId without a customer gives null.
        if (userId != null || customerBean == null) {
            return userId;
        }
        return customerBean.getMsisdn();
    }

    /** The login answer says the device may remember this user. */
    public boolean isRemember() {
        return remember;
    }

    /** The answer code of a login that returns the user ("9999" success). */
    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getBirthdayVideoUrl() {
        return birthdayVideoUrl;
    }
}
