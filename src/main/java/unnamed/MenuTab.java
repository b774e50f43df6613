/*
 * Immutable value holding one menu tab's id, title, target screen name and icon resource id; all
 * four are set once in the constructor and only read afterwards, so one instance can be handed out
 * by the store and read anywhere without copying.
 */
package unnamed;

/**
 * One tab of the home-phone menu page, as the menu tab store keeps it: the tab id (also its menu tag),
 * its title, the screen it opens and its icon.
 */
public class MenuTab {

    private final String tabId;
    private final String title;
    private final String screenName;
    private final int iconResId;

    public MenuTab(String tabId, String title, String screenName, int iconResId) {
        this.tabId = tabId;
        this.title = title;
        this.screenName = screenName;
        this.iconResId = iconResId;
    }

    /** The tab id. */
    public String getTabId() {
        return tabId;
    }

    /** The tab title. */
    public String getTitle() {
        return title;
    }

    /** The screen the tab shows. */
    public String getScreenName() {
        return screenName;
    }

    /** The tab icon. */
    public int getIconResId() {
        return iconResId;
    }
}
