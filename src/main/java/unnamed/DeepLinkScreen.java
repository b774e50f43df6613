/*
 * A MenuPageScreen built from the menu tab index that DeepLinkManager.getScreen resolves.
 */
package unnamed;

/**
 * The screen of the pending deep link's path.
 */
public class DeepLinkScreen extends MenuPageScreen {

    public DeepLinkScreen(int menuItem) {
        super(menuItem);
    }
}
