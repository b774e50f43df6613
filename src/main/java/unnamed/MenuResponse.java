/*
 * Gson fills success and menus from the reply; menus stays null when the reply lacks it.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of /rest/misafirMenuler: the frequently used guest operations.
 */
public class MenuResponse {

    @SerializedName("success")
    public boolean success;

    @SerializedName("menus")
    public List<MenuItem2> menus;
}
