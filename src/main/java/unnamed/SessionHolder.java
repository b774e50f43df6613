/*
 * A lazily created singleton that holds the last opened product page address; getInstance is
 * synchronized, so concurrent first calls still create only one instance.
 */
package unnamed;

/**
 * Values of the current app session that several screens read.
 */
public class SessionHolder {

    private static SessionHolder instance;

    /** The web address of the product page the user opened last; null when none. */
    private String lastUrl;

    public static synchronized SessionHolder getInstance() {
        if (instance == null) {
            instance = new SessionHolder();
        }
        return instance;
    }

    public String getLastUrl() {
        return lastUrl;
    }
}
