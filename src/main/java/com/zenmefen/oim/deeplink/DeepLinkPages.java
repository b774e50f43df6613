package com.zenmefen.oim.deeplink;

/**
 * Holds the fixed strings for deep links: URI roots and hosts, path templates whose braces mark
 * variable segments, and the bare page and tab names that match single segments.
 */
public class DeepLinkPages {

    public static final String APP_DEEP_LINK_BASE = "turktelekommobil://app/m";
    private static final String APP_DEEP_LINK_BASE_LEGACY = "turktelekommobil://";
    /**
     * The web links use the same /m root as the app base, so one path template can serve both
     * forms.
     */
    public static final String WEB_DEEP_LINK_BASE = "https://www.turktelekom.com.tr/m";

    public static final String TT_ROOT = "turktelekommobil://";
    public static final String WEB_HOST = "www.turktelekom.com.tr";
    public static final String APP_HOST = "app";

    public static final String APP_ROOT = "/m";
    public static final String APP_MOBILE = "/mobil";
    public static final String APP_BROADBAND = "/genisbant";
    public static final String APP_LAND_LINE = "/sabit";
    public static final String APP_GENERAL = "/genel";
    public static final String APP_TCKN = "/tckn";
    public static final String APP_CHANNEL = "ch";
    /**
     * Regular expression group of one or more digits; any use must compile it as a pattern rather
     * than compare it literally.
     */
    public static final String CHANNEL_NUMBER_PREFIX = "([0-9]+)";

    public static final String PATH_TABS = "/mobil/{tab}";
    public static final String PATH_BUY_CREDIT = "/mobil/lira_yukle";
    /**
     * Hyphenated form of the underscore path above; both spellings are kept so either link reaches
     * the same page.
     */
    public static final String PATH_BUY_CREDIT_2 = "/mobil/lira-yukle";
    @Deprecated
    public static final String DP_BUY_CREDIT = "turktelekommobil://lira-yukle";
    public static final String PATH_PACKAGES = "/mobil/paketler";
    public static final String PATH_CARD_INFO = "/mobil/daha_fazla/kart_bilgilerim";
    public static final String PATH_CONTACT_FORM = "/mobil/daha_fazla/bize_ulasin";
    public static final String PATH_NETWORK_PROBLEM_FORM = "/mobil/daha_fazla/sebeke_sorunu_formu";
    public static final String PATH_SETTINGS_LINE_RESET = "/mobil/daha_fazla/ayarlar/hat_resetleme";
    public static final String PATH_SETTINGS_FOR_DIGITAL_INVOICE = "/mobil/daha_fazla/ayarlar/fatura_ayarlari/efatura_ayarlari";
    public static final String PATH_SETTINGS_FOR_PRINTED_INVOICE = "/mobil/daha_fazla/ayarlar/fatura_ayarlari/basili_fatura";
    public static final String PATH_PAYMENT_SETTINGS = "/mobil/odemeler/mobile_odeme_islemleri";
    public static final String PATH_SETTINGS_FOR_INVOICE_PREFERENCE_OPERATIONS = "/mobil/daha_fazla/ayarlar/fatura_ayarlari";
    public static final String PATH_SETTINGS_INVOICE = "/mobil/daha_fazla/ayarlar/fatura";
    public static final String PATH_SETTINGS_BILL_UPPER_LIMIT = "/mobil/daha_fazla/ayarlar/fatura_ust_sinir_bilgilendirme";
    public static final String PATH_SETTINGS_AUTO_BILL_PAYMENT = "/mobil/daha_fazla/ayarlar/otomatik_fatura_odemesi";
    public static final String PATH_SETTINGS_SMS_BILL = "/mobil/daha_fazla/ayarlar/sms_fatura";
    public static final String PATH_VALUE_ADDED = "/mobil/daha_fazla/faydali_servisler";
    public static final String PATH_VALUE_ADDED_SERVICES = "/mobil/daha_fazla/faydali_servisler/{entry}";
    public static final String PATH_TT_MOBILE_SERVICES = "/mobil/daha_fazla/servisler";
    public static final String PATH_CONTACTS_SERVICE = "/mobil/daha_fazla/servisler/rehber_servisi";
    public static final String PATH_SHARE_CREDIT = "/mobil/daha_fazla/servisler/lira_paylas";
    public static final String PATH_CALLER_ID_SERVICE = "/mobil/daha_fazla/servisler/arayani_bil";
    public static final String PATH_CALLER_ID_SERVICE_PLUS = "/mobil/daha_fazla/servisler/arayani_bil_plus";
    public static final String PATH_CALLER_ID_SERVICE_PLUS_6_MONTH = "/mobil/daha_fazla/servisler/arayani_bil_plus_alti";
    public static final String PATH_TELESEKRETER = "/mobil/daha_fazla/servisler/telesekreter";
    public static final String PATH_NUMBER_CHANGE = "/mobil/daha_fazla/servisler/numara_degistirme";
    public static final String PATH_NUMBER_FORWARD = "/mobil/daha_fazla/servisler/numara_yonlendirme";
    public static final String PATH_NEW_PRODUCT_MOBILE = "/mobil/daha_fazla/yeni_urun_basvurusu/mobil";
    public static final String PATH_OVIT_OFFER = "/mobil/ovit";
    public static final String PATH_GENERAL_NEW_PRODUCT_LANDLINE = "/genel/yeni_urun_basvurusu/ev_telefonu";
    public static final String PATH_GENERAL_NEW_PRODUCT_BROADBAND = "/genel/yeni_urun_basvurusu/internet";
    public static final String PATH_GENERAL_NEW_PRODUCT_MOBILE = "/genel/yeni_urun_basvurusu/mobil";
    public static final String PATH_GENERAL_NEW_PRODUCT_TIVIBU = "/genel/yeni_urun_basvurusu/tivibu";
    public static final String PATH_GENERAL_NEW_PRODUCT_CORPORATE = "/genel/yeni_urun_basvurusu/kurumsal";
    public static final String PATH_QUERY_CREDIT_CARD_PACKAGES = "/mobil/kk_paket";
    public static final String PATH_GIFT_INTERNET = "/mobil/daha_fazla/servisler/hediye_internet";


    /**
     * Two variable segments under bana_ozel; the one-segment template and the fixed
     * bi_dunya_firsat forms below share the same prefix.
     */
    public static final String PATH_CAMPAIGN_DETAIL = "/mobil/bana_ozel/{campaignType}/{campaignId}";
    public static final String PATH_CAMPAIGN_LIST = "/mobil/bana_ozel";
    /**
     * Four forms of one link: empty braces, a named parameter, a trailing slash and no slash, so
     * each form is a separate entry.
     */
    public static final String PATH_CAMPAIGN_SPECIAL_FOR_ME_DETAIL4 = "/mobil/bana_ozel/bi_dunya_firsat/{}";
    public static final String PATH_CAMPAIGN_SPECIAL_FOR_ME_DETAIL = "/mobil/bana_ozel/bi_dunya_firsat/{param}";
    public static final String PATH_CAMPAIGN_SPECIAL_FOR_ME_DETAIL2 = "/mobil/bana_ozel/bi_dunya_firsat/";
    public static final String PATH_CAMPAIGN_SPECIAL_FOR_ME_DETAIL3 = "/mobil/bana_ozel/bi_dunya_firsat";
    public static final String PATH_CAMPAIGN_SILSUPUR = "/mobil/bana_ozel/{campaignType}";
    public static final String PATH_PACKAGES_TWO_PARAM = "/mobil/paketler/{param1}/{param2}";
    public static final String PATH_PACKAGES_ONE_PARAM = "/mobil/paketler/{param1}";

    public static final String PAGE_QUERY_CREDIT_CARD = "kk_paket";
    public static final String PAGE_BUY_CREDIT = "lira_yukle";
    public static final String PAGE_BUY_CREDIT_2 = "lira-yukle";
    public static final String PAGE_GIFT_INTERNET = "hediye_internet";
    public static final String PAGE_SHARE_CREDIT = "lira_paylas";
    public static final String PAGE_CALLER_ID_SERVICE = "arayani_bil";
    @Deprecated
    static final String DL_CALLER_ID_SERVICE_PLUS = "turktelekommobil://arayani-bil-plus";
    @Deprecated
    static final String DL_CALLER_ID_SERVICE_PLUS_6_MONTH = "turktelekommobil://arayani-bil-plus-alti";
    public static final String PAGE_CONTACTS = "rehber_servisi";
    public static final String PAGE_TELESEKRETER = "telesekreter";
    public static final String PAGE_NUMBER_CHANGE = "numara_degistirme";
    public static final String PAGE_NUMBER_FORWARD = "numara_yonlendirme";

    public static final String PATH_GUEST = "misafir";
    public static final String PATH_GUEST_OTHERS_PAY_BILL = "/mobil/misafir/fatura_odeme";
    public static final String PATH_GUEST_LINE_ACTIVATION = "/mobil/misafir/hat_aktivasyon";
    public static final String PATH_GUEST_NEARBY_OFFICE = "/mobil/misafir/ofis_bayi_konumu";
    public static final String PATH_GUEST_ETE_APPOINTMENT = "/mobil/misafir/basvuru_ve_randevu_sorgulama";
    public static final String PATH_GUEST_NEW_PRODUCT_MOBILE = "/mobil/misafir/yeni_urun_basvurusu/mobil";
    /**
     * Channel is joined to the fixed yub_ prefix inside a single segment, so yub_12 gives channel
     * 12.
     */
    public static final String PATH_GUEST_NEW_PRODUCT_MOBILE_CHANNEL = "/mobil/misafir/yeni_urun_basvurusu/mobil/yub_{channel}";
    public static final String PATH_GUEST_NEW_PRODUCT_LANDLINE = "/mobil/misafir/yeni_urun_basvurusu/ev_telefonu";
    public static final String PATH_GUEST_NEW_PRODUCT_BROADBAND = "/mobil/misafir/yeni_urun_basvurusu/internet";
    public static final String PATH_GUEST_NEW_PRODUCT_BROADBAND_CHANNEL = "/mobil/misafir/yeni_urun_basvurusu/internet/yub_{channel}";
    public static final String PATH_GUEST_NEW_PRODUCT_TIVIBU = "/mobil/misafir/yeni_urun_basvurusu/tivibu";
    /**
     * Same shape as PATH_TABS plus one segment, so any two-segment link under /mobil fits this
     * template.
     */
    public static final String PATH_INVOICE_PDF_VIEWER = "/mobil/{tab}/{route}";
    public static final String PATH_BROADBAND_TAB = "/genisbant/{entry}";
    public static final String PATH_BROADBAND_TAB_ITEM = "/genisbant/{entry}/{route}";
    public static final String PATH_BROADBAND_TAB_SUB_ITEM = "/genisbant/{entry}/{route}/{route1}";
    /**
     * Has the same segment count and prefix as PATH_BROADBAND_TAB_SUB_ITEM, so only the name of
     * the last variable differs.
     */
    public static final String PATH_BROADBAND_TAB_SUB_ITEM_FOR_MASS_CAMPAIGN = "/genisbant/{entry}/{route}/{campaignId}";
    public static final String PATH_BROADBAND_TAB_SUB_ITEM_OPEN_FOR_QR = "/genisbant/{entry}/{route}/{route1}/{number}";
    public static final String PATH_LANDLINE_TAB = "/sabit/{entry}";
    public static final String PATH_LANDLINE_TAB_ITEM = "/sabit/{entry}/{route}";
    public static final String PATH_LANDLINE_TAB_SUB_ITEM = "/sabit/{entry}/{route}/{route1}";
    public static final String PATH_PLATE_SETTINGS = "/mobil/plate_settings/{campaign_code}/{class_name}";

    public static final String PATH_PACKAGES_DOMESTIC = "/mobil/paketler/yurt_ici";
    public static final String PATH_PACKAGES_DOMESTIC_INTERNET = "/mobil/paketler/yurt_ici/internet";
    public static final String PATH_PACKAGES_DOMESTIC_CALL = "/mobil/paketler/yurt_ici/ses";
    public static final String PATH_PACKAGES_DOMESTIC_SMS = "/mobil/paketler/yurt_ici/sms";
    public static final String PATH_PACKAGES_DOMESTIC_ALL_IN = "/mobil/paketler/yurt_ici/hersey_dahil";
    public static final String PATH_PACKAGES_ROAMING = "/mobil/paketler/yurt_disi";

    public static final String INVOICE_PAGES = "/genisbant/efatura/{pageInvoiceSub}/{ftoken}";

    public static final String IN_PATH_INVOICE = TT_ROOT + APP_HOST + APP_ROOT + "/mobil/faturalar";
    public static final String IN_PATH_INVOICE_DETAIL = "/mobil/{tab}/{route}/{billNo}";

    /**
     * Tab names fill the {tab} segment of the templates above, for example /mobil/faturalar for
     * TAB_BILLS.
     */
    public static final String TAB_DASHBOARD = "kullanimlarim";
    public static final String TAB_TARIFF_AND_PACKAGES = "tarife_ve_paket";
    public static final String TAB_BILLS = "faturalar";
    public static final String TAB_PAYMENTS = "odemeler";
    public static final String TAB_CREDIT_OPERATIONS = "lira_islemlerim";
    public static final String TAB_MORE = "daha_fazla";

    public static final String PAGE_INVOICE = "efatura";


    /**
     * Segment values for package links; as interface fields they are implicitly public static
     * final.
     */
    public interface Packages {
        /**
         * Same value as PAGE_QUERY_CREDIT_CARD.
         */
        String creditCard = "kk_paket";
        String data = "internet";
        String sms = "sms";
        String mms = "mms";
        String call = "ses";
        String allIn = "hersey_dahil";
        String domestic = "yurt_ici";
        String roaming = "yurt_disi";
    }
}
