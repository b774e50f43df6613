/*
 * A constant holder for account type codes; only DEFAULT, zero, is defined.
 */
package unnamed;

/** The home-internet account types; DEFAULT when the session holds none. */
public final class AccountTypes {

    public static final int DEFAULT = 0;

    private AccountTypes() {
    }
}
