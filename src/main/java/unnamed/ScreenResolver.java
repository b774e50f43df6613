/*
 * Maps deep-link screen names to menu page items through a fixed table, and groups the items into
 * three tabs with tabOf. findScreen turns a name into its tab's screen. getChildScreens then reads
 * the pending link's screen query and, when that names an item other than the tab, returns it as
 * the one child to open.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Resolves home-phone deep links ("/sabit/&lt;screen&gt;" or "/sabit?ekran=&lt;screen&gt;") to menu page
 * items (MenuPageActivity.MENU_ITEM_*): the tab to select and the screen to open inside it.
 */
public final class ScreenResolver {

    /** Query parameter naming the screen. */
    public static final String QUERY_SCREEN = "ekran";

    private static final int TAB_USAGE = 125;
    private static final int TAB_BILLS = 124;
    private static final int TAB_TARIFF = 126;

    /**
     * Screen name to menu page item; names must match exactly, and an unknown name gives null.
     */
    private static final Map<String, Integer> SCREENS = new HashMap<>();

    static {
        SCREENS.put("kullanimlarim", TAB_USAGE);
        SCREENS.put("faturalarim", TAB_BILLS);
        SCREENS.put("tarifem", TAB_TARIFF);
        SCREENS.put("fatura-sorgulama", 127);
        SCREENS.put("daha-fazla", 128);
        SCREENS.put("odenmemis-faturalar", 129);
        SCREENS.put("fatura-ust-siniri", 130);
        SCREENS.put("ariza-bildirimi", 131);
        SCREENS.put("ariza-sorgulama", 132);
        SCREENS.put("bilgilendirme-ayarlari", 133);
        SCREENS.put("gorusme-detayi", 134);
        SCREENS.put("otomatik-odeme", 135);
        SCREENS.put("parola-degistir", 123);
    }

    private ScreenResolver() {
    }

    /** The menu page item of a screen name, or null. */
    static Integer menuItemOf(String screenName) {
        return screenName == null ? null : SCREENS.get(screenName);
    }

    /** The screen named by the pending deep link's query, or null. */
    public static String getPendingQuery() {
        return DeepLinkManager.getQueryParameter(QUERY_SCREEN);
    }

    /** The screen of a screen name: its tab's item, or null for an unknown name. */
    public static MenuPageScreen findScreen(String screenName) {
        Integer item = menuItemOf(screenName);
        if (item == null) {
            return null;
        }
        return new MenuPageScreen(tabOf(item));
    }

    /**
     * The screens to open inside the tab the pending link selected: the link's own screen when it is
     * not a tab. Only links under the given path prefix have child screens.
     */
    public static List<ChildScreen> getChildScreens(MenuPageScreen screen, String pathPrefix) {
        // A null screen, or a pending link outside pathPrefix, yields an empty, immutable list.
        if (screen == null || !DeepLinkManager.matchesPath(pathPrefix)) {
            return Collections.emptyList();
        }
        Integer item = menuItemOf(getPendingQuery());
        List<ChildScreen> children = new ArrayList<>();
        // With the screen on tab 124, the query "fatura-sorgulama" (127) adds one child, while
        // "faturalarim" (124) adds none because it is the tab itself.
        if (item != null && item != screen.getMenuItem()) {
            children.add(new ChildScreen(item));
        }
        return children;
    }

    /** The tab a menu page item belongs to. */
    static int tabOf(int item) {
        // Items not listed here, including 123, 128, 131, 132 and any unknown number, belong to
        // TAB_USAGE.
        switch (item) {
            case TAB_BILLS:
            case 127:
            case 129:
            case 134:
            case 135:
                return TAB_BILLS;
            case TAB_TARIFF:
            case 130:
            case 133:
                return TAB_TARIFF;
            default:
                return TAB_USAGE;
        }
    }
}
