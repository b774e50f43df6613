/*
 * Immutable holder for a package's terms line: the styled text, which of its parts is the link,
 * and the page address and title to open it with.
 */
package unnamed;

import android.text.SpannableString;

/**
 * The terms line of a package: its text, in which the underlined part number
 * {@link #getLinkIndex()} opens the terms at {@link #getUrl()} under {@link #getTitle()}.
 */
public class TermsLink {

    private final SpannableString text;
    /**
     * Position of the linked part within the text, as counted by whoever built it; nothing here
     * checks it.
     */
    private final int linkIndex;
    private final String url;
    private final String title;

    public TermsLink(SpannableString text, int linkIndex, String url, String title) {
        this.text = text;
        this.linkIndex = linkIndex;
        this.url = url;
        this.title = title;
    }

    public SpannableString getText() {
        return text;
    }

    public int getLinkIndex() {
        return linkIndex;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }
}
