/*
 * Gson fills id and name from the capitalized keys "Id" and "Name"; absent keys stay null.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * A choice of the contact form: its id and name.
 */
public class ServiceType {
    @SerializedName("Id")
    public String id;
    @SerializedName("Name")
    public String name;
}
