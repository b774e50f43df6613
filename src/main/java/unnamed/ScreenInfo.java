/*
 * A screen text entry that Gson fills by field name from the screen-info answer. getPageName,
 * getText and getMessage are other names for its two fields.
 */
package unnamed;

/**
 * One screen text from /rest/getScreenInfos: the screen it belongs to and its value. The home-phone
 * screens read the same texts as campaign notes, info messages and screen messages.
 */
public class ScreenInfo {
    private String screenName;
    private String value;

    public String getScreenName() {
        return screenName;
    }

    public String getValue() {
        return value;
    }

    public String getPageName() {
        return getScreenName();
    }

    public String getText() {
        return getValue();
    }

    public String getMessage() {
        return getValue();
    }
}
