/*
 * Immutable menu entry data that MenuItemRepository builds in code. The Gson names on the fields
 * shape its JSON, so tagId is written as fragmentName and name as title. iconResId is transient
 * and never serialised. Only headerName stays writable after construction.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the home-phone menu: its tag id, name, the fragment it opens, its parent entry and
 * whether it is a tab that lists child entries. Serialised for the search screen as title and
 * fragmentName (the tag id it returns).
 */
public class MenuItemInfo {

    @SerializedName("fragmentName")
    private final String tagId;

    @SerializedName("title")
    private final String name;

    @SerializedName("screenName")
    private final String screenName;

    @SerializedName("parentId")
    private final String parentId;

    /**
     * Marks an entry whose children are listed by parent id; in the repository such entries carry
     * no screen class name.
     */
    @SerializedName("hasTabs")
    private final boolean tabs;

    /** Header shown for direct children of the root menu. */
    @SerializedName("headerName")
    public String headerName;

    /**
     * 0 when the entry has no icon, as for every non-tab entry in the repository.
     */
    private final transient int iconResId;

    public MenuItemInfo(String tagId, String name, String screenName, String parentId, boolean tabs, String headerName, int iconResId) {
        this.tagId = tagId;
        this.name = name;
        this.screenName = screenName;
        this.parentId = parentId;
        this.tabs = tabs;
        this.headerName = headerName;
        this.iconResId = iconResId;
    }

    public String getTagId() {
        return tagId;
    }

    public String getName() {
        return name;
    }

    public String getScreenName() {
        return screenName;
    }

    public String getParentId() {
        return parentId;
    }

    public boolean hasTabs() {
        return tabs;
    }

    public int getIconResId() {
        return iconResId;
    }
}
