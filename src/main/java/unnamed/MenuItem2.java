/*
 * Gson fills the public fields from each menus entry; MenuPageAdapter shows name and opens
 * screenName with the name as its header.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * A frequently used guest operation as /rest/misafirMenuler lists it: its name and the screen it opens.
 */
public class MenuItem2 {

    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public String name;

    /** The screen's fragment class name. */
    @SerializedName("screenName")
    public String screenName;
}
