package com.obvevex.AveaOIM.capture;

import com.google.gson.Gson;
import com.zenmefen.oim.AveaOIMApplication;

import unnamed.ChannelType;
import com.zenmefen.oim.data.model.login.LatestLogin;
import com.zenmefen.oim.models.User;
import unnamed.LoginStorage;

/** The state the mobile login leaves (user, login flag, stored login of the number), and signing out. */
final class Session {

    /** The shared postpaid test subscriber. */
    static final String MSISDN = "5321234567";

    private Session() {
    }

    static void signIn(String msisdn) {
        User.set(new Gson().fromJson("{\"customerBean\": {\"msisdn\": \"" + msisdn
                + "\", \"customerGroup\": 1, \"prepaid\": false}, \"userToken\": \"test-token\"}", User.class));
        AveaOIMApplication.setLoggedIn(true);
        LatestLogin login = LatestLogin.getInstance();
        login.setLoggedInUserInfo(msisdn, null, true);
        login.setCurrentChannel(ChannelType.MOBILE);
        LoginStorage.get().save(login);
        LoginStorage.get().saveMsisdn(msisdn);
    }

    static void signOut() {
        LatestLogin.reset();
        User.set(null);
        AveaOIMApplication.setLoggedIn(false);
    }
}
