/*
 * One topic as parsed by Gson, where the JSON keys "Id" and "Name" fill id and name; getTitle
 * returns the name.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * A topic (of the contact form, or of the help pages): its id and name.
 */
public class Topic {
    @SerializedName("Id")
    public String id;
    @SerializedName("Name")
    public String name;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return name;
    }
}
