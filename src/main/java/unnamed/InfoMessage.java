package unnamed;

/**
 * An info text the server keeps for one page (from the screen infos), shown behind the page's info button.
 */
public class InfoMessage {

    private final String pageName;
    private final String text;

    public InfoMessage(String pageName, String text) {
        this.pageName = pageName;
        this.text = text;
    }

    public String getPageName() {
        return pageName;
    }

    public String getText() {
        return text;
    }
}
