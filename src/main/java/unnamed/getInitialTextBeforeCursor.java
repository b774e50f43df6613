package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The secure-internet profiles offered: each with its id, name and description. A profile with
 * options is the one whose game, chat and social media access is chosen; the combinations are
 * profiles of their own, each naming the options it opens.
 */
public class getInitialTextBeforeCursor {

    @SerializedName("profiles")
    public List<asBinder> asInterface;

    public static class asBinder {
        @SerializedName("id")
        public int cancel;
        @SerializedName("name")
        public String INotificationSideChannel$Stub;
        @SerializedName("detail")
        public String asInterface;
        /** Set when the profile opens games. */
        @SerializedName("game")
        public String asBinder;
        /** Set when the profile opens chat. */
        @SerializedName("chat")
        public String onTransact;
        /** Set when the profile opens social media. */
        @SerializedName("socialMedia")
        public String getDefaultImpl;
        /** Set on the profile whose options are chosen. */
        @SerializedName("options")
        public String INotificationSideChannel;
    }
}
