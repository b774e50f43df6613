/*
 * Lets a usage page supply its own views: createUsageView builds the card from the usage kind, two
 * counts and three ready-made labels, and the two add methods append extras to a given layout.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

/**
 * A usage page that draws its card: the usage ring with its amounts, the community support text and
 * the buy-package action.
 */
public interface UsageCardFactory {

    View createUsageView(UsageType type, int remain, int quota, String remainText, String usageText, String totalText);

    void addSupportText(LinearLayout view, String text);

    void addBuyPackageAction(LinearLayout view);
}
