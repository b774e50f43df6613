/*
 * Keeps a fixed, unmodifiable list of MenuItemInfo entries forming a two-level tree. The five
 * entries whose parent is TABS_PARENT_ID are the menu page's tabs, and every other entry names one
 * of those tabs as its parent. Lookups scan the list linearly, by tag id or by parent id, and
 * results keep the list's order, which is the display order. Tag ids are compared as strings. The
 * first tab opens a screen itself, while the other four only group children.
 */
package unnamed;

import com.obvevex.AveaOIM.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The home-phone menu: the menu page's five tabs and the screens under them, by tag id. Items name
 * their fragment by class name; the tag ids are the ones the menu page and deep links open.
 */
public final class MenuItemRepository {

    /** Parent id of the menu page's tabs. */
    public static final String TABS_PARENT_ID = "0";
    /**
     * ROOT is both the tag id of the last tab and the parent of the entries under it, so
     * getChildren(ROOT) gives that tab's screens.
     */
    private static final String ROOT = "100";
    /**
     * Prefix joined to each screen's class name; entries that open no screen have null instead.
     */
    private static final String PKG = "com.tt.ohm.";

    /**
     * Wrapping Arrays.asList in unmodifiableList means callers of getAll can neither add, remove
     * nor replace entries.
     */
    private static final List<MenuItemInfo> ITEMS = Collections.unmodifiableList(Arrays.asList(
            // the menu page's tabs, in display order
            new MenuItemInfo("29", "Kullanımlarım", PKG + "fus.KullanimSorgulamaFragment", TABS_PARENT_ID, false, null, R.drawable.tt_tab_kullanimlarim),
            new MenuItemInfo("tabFaturalarim", "Faturalarım", null, TABS_PARENT_ID, true, null, R.drawable.tt_tab_faturalarim),
            new MenuItemInfo("tabTarifem", "Tarifem", null, TABS_PARENT_ID, true, null, R.drawable.tt_tab_tarifem),
            new MenuItemInfo("tabIslemler", "İşlemlerim", null, TABS_PARENT_ID, true, null, R.drawable.tt_tab_islemler),
            new MenuItemInfo(ROOT, "Daha Fazla", null, TABS_PARENT_ID, true, null, R.drawable.tt_tab_daha_fazla),
            // bills
            new MenuItemInfo("9", "Fatura Sorgulama", PKG + "faturalar.FaturaSorgulamaFragment", "tabFaturalarim", false, null, 0),
            new MenuItemInfo("11", "Ödenmemiş Faturalar", PKG + "faturalar.OdenmemisFaturaSorgulamaFragment", "tabFaturalarim", false, null, 0),
            new MenuItemInfo("3", "Görüşme Detayı", PKG + "faturalar.GorusmeDetayGrafikViewFragment", "tabFaturalarim", false, null, 0),
            new MenuItemInfo("7", "Otomatik Ödeme Talimatı", PKG + "faturalar.OtomatikOdemeTalimatiVerSorgulaFragment", "tabFaturalarim", false, null, 0),
            new MenuItemInfo("14", "Talimat Güncelleme", PKG + "faturalar.OtomatikOdemeTalimatiGuncelleSorgulaFragment", "tabFaturalarim", false, null, 0),
            new MenuItemInfo("15", "Talimat İptali", PKG + "faturalar.OtomatikOdemeTalimatiIpalSorgulaFragment", "tabFaturalarim", false, null, 0),
            new MenuItemInfo("16", "Başkasına Ait Fatura Ödeme", PKG + "faturalar.OthersBillsQueryFragment", "tabFaturalarim", false, null, 0),
            new MenuItemInfo("17", "Yasal Takipteki Borçlar", PKG + "faturalar.LegalFollowUpBillQueryFragment", "tabFaturalarim", false, null, 0),
            new MenuItemInfo("18", "E-Faturalarım", PKG + "faturalar.EFaturaListActivity", "tabFaturalarim", false, null, 0),
            // tariff
            new MenuItemInfo("45", "Tarife İşlemleri", PKG + "tarife.OHMTarifeViewController", "tabTarifem", false, null, 0),
            new MenuItemInfo("19", "Fatura Üst Sınırı", PKG + "fus.OHMFusFragment", "tabTarifem", false, null, 0),
            new MenuItemInfo("46", "Bilgilendirme Ayarları", PKG + "fus.KullanimAyarlariBelirlemeFragment", "tabTarifem", false, null, 0),
            // operations
            new MenuItemInfo("20", "Arıza Bildirimi", PKG + "bizeulasin.ArizaBildirimiFragment", "tabIslemler", false, null, 0),
            new MenuItemInfo("21", "Arıza Sorgulama", PKG + "bizeulasin.ArizaSorgulamaFragment", "tabIslemler", false, null, 0),
            new MenuItemInfo("22", "Parola Değiştir", PKG + "guvenlik.ParolaDegistirFragment", "tabIslemler", false, null, 0),
            new MenuItemInfo("23", "E-posta Değiştir", PKG + "guvenlik.EPostaDegistirFragment", "tabIslemler", false, null, 0),
            new MenuItemInfo("24", "Kullanıcı Kodu Değiştir", PKG + "guvenlik.KullaniciKoduDegistirFragment", "tabIslemler", false, null, 0),
            new MenuItemInfo("25", "Şifre Değiştir", PKG + "guvenlik.SifreDegistirFragment", "tabIslemler", false, null, 0),
            new MenuItemInfo("26", "GSM Numarası Değiştir", PKG + "guvenlik.GsmNoDegistirFragment", "tabIslemler", false, null, 0),
            new MenuItemInfo("27", "İleri Tarihli İşlemlerim", PKG + "ith.IthSorgulamaFragment", "tabIslemler", false, null, 0),
            // more
            new MenuItemInfo("12", "Diğer Aboneliklerim", PKG + "dahafazla.DigerAboneliklerimFragment", ROOT, false, "Diğer Aboneliklerim", 0),
            new MenuItemInfo("36", "Yakınımdaki Ofisler", null, ROOT, false, "Yakınımdaki Ofisler", 0),
            new MenuItemInfo("37", "Kazan Kazan", PKG + "kazanmakmak.OHMKazanmakmakViewController", ROOT, false, "Kazan Kazan", 0),
            new MenuItemInfo("38", "Rehberim", PKG + "ttsms.TTSMSMainFragment", ROOT, false, "Rehberim", 0),
            new MenuItemInfo("13", "Çıkış", PKG + "logout.LogoutFragment", ROOT, false, "Çıkış", 0)
    ));

    private MenuItemRepository() {
    }

    /** The item with the given tag id, or null. */
    public static MenuItemInfo findByTag(String tagId) {
        // A null tag gives null at once. Tag ids are unique in the list, so the first match is the
        // only one.
        if (tagId == null) {
            return null;
        }
        for (MenuItemInfo item : ITEMS) {
            if (tagId.equals(item.getTagId())) {
                return item;
            }
        }
        return null;
    }

    public static List<MenuItemInfo> getAll() {
        return ITEMS;
    }

    /** The menu page's tabs, in display order. */
    public static List<MenuItemInfo> getTabs() {
        // Gives the five tab entries, first the one tagged 29 and last the one tagged ROOT.
        return getChildren(TABS_PARENT_ID);
    }

    public static List<MenuItemInfo> getChildren(String parentId) {
        // A new list on each call, so callers may change it. Every entry has a parent id, so a
        // null argument matches nothing rather than failing. Example: getChildren("tabTarifem")
        // gives the entries tagged 45, 19 and 46, in that order.
        List<MenuItemInfo> children = new ArrayList<>();
        for (MenuItemInfo item : ITEMS) {
            if (item.getParentId().equals(parentId)) {
                children.add(item);
            }
        }
        return children;
    }
}
