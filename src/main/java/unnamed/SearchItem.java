/*
 * Gson model of a searchable menu entry; SearchItemMapper fills targetActivity afterwards from
 * target.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * An entry of the searchable menu. Selecting it opens {@link #targetActivity} or, when
 * {@link #finishesSearch} is set, hands {@link #packageTypeName} (a tab or page name) back to the
 * screen that opened the search. In the menu JSON the screen is named by its class in "target".
 */
public class SearchItem {

    @SerializedName("title")
    public String title;

    @SerializedName("description")
    public String description;

    @SerializedName("target")
    public String target;

    @SerializedName("packageTypeName")
    public String packageTypeName;

    /**
     * Defaults to false when absent from the JSON, so such an entry needs a target that can be
     * loaded to be kept.
     */
    @SerializedName("finishesSearch")
    public boolean finishesSearch;

    /** The screen of {@link #target}; not part of the JSON. */
    public transient Class<?> targetActivity;

    public SearchItem(String title, String description) {
        this.title = title;
        this.description = description;
    }
}
