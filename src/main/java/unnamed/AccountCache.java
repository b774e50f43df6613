/*
 * One static, untyped slot shared across the app holds the cached account data; the class cannot
 * be instantiated.
 */
package unnamed;

/**
 * The account data the home-internet screens keep for the subscription in use; cleared when the
 * subscription in use changes.
 */
public final class AccountCache {

    public static Object cachedData;

    private AccountCache() {
    }
}
