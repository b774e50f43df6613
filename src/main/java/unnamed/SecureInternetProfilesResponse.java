/*
 * Gson model of the profile list; every field absent from the answer stays null or 0.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The secure-internet profiles offered: each with its id, name and description. A profile with
 * options is the one whose game, chat and social media access is chosen; the combinations are
 * profiles of their own, each naming the options it opens.
 */
public class SecureInternetProfilesResponse {

    /**
     * Null when the answer has no "profiles" array, so callers check it before iterating.
     */
    @SerializedName("profiles")
    public List<Profile> profiles;

    /**
     * Fields are matched by their serialized names; id is 0 when absent, and the option strings
     * are null when absent.
     */
    public static class Profile {
        @SerializedName("id")
        public int id;
        @SerializedName("name")
        public String name;
        @SerializedName("detail")
        public String detail;
        /** Set when the profile opens games. */
        @SerializedName("game")
        public String game;
        /** Set when the profile opens chat. */
        @SerializedName("chat")
        public String chat;
        /** Set when the profile opens social media. */
        @SerializedName("socialMedia")
        public String socialMedia;
        /** Set on the profile whose options are chosen. */
        @SerializedName("options")
        public String options;
    }
}
