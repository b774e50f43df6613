/*
 * A static holder whose reset drops any link DeepLinkHelper still holds as pending.
 */
package unnamed;

/**
 * Where the app was going: a link waiting to be opened. Reset before a new link is opened, so that
 * no older one opens on top of it.
 */
public final class NavigationState {

    private NavigationState() {
    }

    public static void reset() {
        DeepLinkHelper.clearPending();
    }
}
