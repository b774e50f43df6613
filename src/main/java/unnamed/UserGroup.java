/*
 * Pairs each analytics user group with the label sent for it; events should use getValue, since
 * the constant names differ from the labels.
 */
package unnamed;

/**
 * Whether the user reached a screen signed in or as a guest, as the analytics events report it.
 */
public enum UserGroup {
    guest("Misafir"),
    loggedIn("Giriş Yapmış");

    private final String value;

    UserGroup(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
