package com.zenmefen.oim.data.model.login;

import unnamed.ChannelType;
import unnamed.LoginStorage;

/**
 * Process-wide holder of the current login and selected channel, seeded from LoginStorage on first
 * access.
 */
public class LatestLogin {
    private String userNumber;
    private String userName;
    private boolean isMobile;
    /**
     * Volatile so channel switches made on one thread are seen by readers on another.
     */
    private volatile ChannelType currentChannel;
    private String currentSubscription;
    private String msisndForwardedUserName;

    private volatile static LatestLogin instance;
    private static final Object mutex = new Object();



    // Private Constructor
    private LatestLogin() {
    }

    /**
     * Returns singleton class instance
     */
    public static LatestLogin getInstance() {
        // Double-checked locking: the volatile read avoids locking once the instance exists.
        LatestLogin result = instance;
        if (result == null) {
            synchronized (mutex) {
                result = instance;
                // Rechecked under the lock so two threads cannot both create or load an instance.
                if (instance == null) {
                    if (LoginStorage.get().getLatestLogin() == null) {
                        result = new LatestLogin();
                        instance = result;
                    }else{
                        // A stored login takes precedence over an empty instance, restoring state
                        // after a process restart.
                        result = LoginStorage.get().getLatestLogin();
                        instance = result;
                    }
                }
            }
        }
        return result;
    }

    public static void reset() {
        // Clears both the cached instance and storage, so the next getInstance builds an empty
        // one.
        instance = null;
        LoginStorage.get().clear();
    }

    public String getUserNumber() {
        return userNumber;
    }

    public void setUserNumber(String userNumber) {
        this.userNumber = userNumber;
    }

    public void setMsisndForwardedUserName(String msisndForwardedUserName) {
        this.msisndForwardedUserName = msisndForwardedUserName;
    }

    public String getMsisndForwardedUserName() {
        return msisndForwardedUserName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public boolean isMobile() {
        return isMobile;
    }

    public void setMobile(boolean mobile) {
        isMobile = mobile;
    }

    public ChannelType getCurrentChannel() {
        return currentChannel;
    }

    public boolean isCurrentChannelMobile() {
        return ChannelType.MOBILE == currentChannel;
    }

    /**
     * Detects whether the user made the initial login on one kind of channel
     * and later switched to a different one.
     *
     * @return boolean
     */
    public boolean isUserSwitchedChannel() {
        // Returns false if no channel is set, as after clearLatestLogin(true) or
        // clearCurrentSubscription for a non-mobile login.
        ChannelType channel = getCurrentChannel();
        if (channel == null) {
            return false;
        }
        switch (channel) {
            case MOBILE:
                // If user logged in with TCKN originally, now it is switched to MOBILE
                // Logged in with TCKN
                return !isMobile;
            case FIXEDLINE:
            case BROADBAND:
                // If user logged in with MOBILE originally, now it is switched to FIXEDLINE
                // Logged in with MSISDN
                return isMobile;
            default:
                return false;

        }
    }

    public boolean isUserSwitchedChannelFromMobile() {
        return isMobile && !isCurrentChannelMobile();
    }

    public void setCurrentChannel(ChannelType currentChannel) {
        this.currentChannel = currentChannel;
    }

    public String getCurrentSubscription() {
        return currentSubscription;
    }

    public void setCurrentSubscription(String currentSubscription) {
        this.currentSubscription = currentSubscription;
    }

    /**
     * Stores the logged in user; for a mobile login it sets a default value for {@link ChannelType}
     *
     * @param number : TCKN or MSISDN
     * @param name   : user name and surname
     * @param mobile : boolean
     */
    public void setLoggedInUserInfo(String number, String name, boolean mobile) {
        // For a mobile login the number is also the current subscription, with the channel fixed
        // to MOBILE.
        this.userNumber = number;
        this.userName = name;
        this.isMobile = mobile;
        if (isMobile) {
            this.currentChannel = ChannelType.MOBILE;
            this.currentSubscription = number;
        }
    }

    /**
     * Resets the {@link ChannelType} and current subscription.
     *
     * @param keepUserInfo : whether user info should be kept
     */
    public void clearLatestLogin(boolean keepUserInfo) {

        // With keepUserInfo true the channel is left null; otherwise it falls back to MOBILE and
        // the user fields are emptied.
        this.currentChannel = null;
        this.currentSubscription = "";
        this.msisndForwardedUserName = "";
        if (!keepUserInfo) {
            this.currentChannel = ChannelType.MOBILE;
            this.userNumber = "";
            this.userName = "";
        }
    }

    public void clearCurrentSubscription() {
        // A mobile login returns to its own number and channel; other logins are left with no
        // channel.
        this.currentChannel = null;
        this.currentSubscription = "";
        if (isMobile) {
            this.currentChannel = ChannelType.MOBILE;
            this.currentSubscription = this.userNumber;
        }
    }

    /**
     * @return true if user logged in with TCKN before.
     */
    public boolean isLoggedInTcknBefore() {
        // True only when a stored login exists and the in-memory login is not mobile.
        return LoginStorage.get().getLatestLogin() != null && !isMobile;
    }

    public String getLatestMsisdn() {
        return LoginStorage.get().getStoredMsisdn();
    }
}
