/*
 * A single callback receives the link together with its InfoText redirection type, which tells the
 * implementer how to open it.
 */
package unnamed;

import com.zenmefen.oim.more.help_and_support.model.InfoText;

/**
 * Opens the link of a help answer: a deep link inside the app, or a web page.
 */
public interface LinkClickListener {

    void showLinkTarget(String link, InfoText.RedirectionType type);
}
