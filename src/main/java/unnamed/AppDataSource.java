/*
 * Reads the signed-in home-internet subscriber's details from the session store, so forms can be
 * filled in without asking the user.
 */
package unnamed;

import android.content.Context;

/**
 * The logged-in home-internet subscriber's own data, as forms fill it in.
 */
public class AppDataSource {

    private final SessionStore session;

    public AppDataSource(Context context) {
        this.session = SessionStore.get(context);
    }

    public String getPhoneNumber() {
        return session.getMsisdn();
    }

    public String getEmail() {
        return session.getEmail();
    }

    public String getFullName() {
        // First and last name joined by a single space.
        return session.getFirstName() + " " + session.getLastName();
    }

    public String getUserName() {
        return session.getUsername();
    }

    public String getServiceNo() {
        return session.getServiceNo();
    }
}
