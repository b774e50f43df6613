/*
 * Holds a static table that init fills with eight fixed entries. Readers use the public map
 * directly, so a lookup made before init runs finds nothing.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Short names under which screens ask {@code BaseActivity.openFragment} for a fragment, mapped to
 * the fragment's class name. Names not listed here are taken as class names themselves.
 */
public final class FragmentNameAliases {

    /**
     * The map is public and mutable, so other code can add or replace entries between or after
     * init calls.
     */
    public static final Map<String, String> aliases = new HashMap<>();

    private FragmentNameAliases() {
    }

    /**
     * Fills the table; called once when the application starts (again is harmless).
     */
    public static synchronized void init() {
        // put replaces an existing value, so a second init leaves the same eight entries rather
        // than duplicates.
        aliases.put("kullanimlarim", "com.zenmefen.oim.kullanimlarim.KullanimlarimPrepaidFragment");
        aliases.put("kullanimlarimPostpaid", "com.zenmefen.oim.kullanimlarim.KullanimlarimPostpaidFragment");
        aliases.put("faturalarim", "com.zenmefen.oim.faturalarim.FaturalarimFragment");
        aliases.put("odemeler", "com.zenmefen.oim.odemeler.OdemelerFragment");
        aliases.put("tarife", "com.zenmefen.oim.tarifevepaket.TariffAndPackagesFragment");
        aliases.put("diger", "com.zenmefen.oim.more.MoreFragment");
        aliases.put("yardim", "com.zenmefen.oim.login.help.HelpTopicsFragment");
        aliases.put("OHMGorusmeDetayGrafikViewController", "com.tt.ohm.faturalar.GorusmeDetayGrafikViewFragment");
    }
}
