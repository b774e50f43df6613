package com.zenmefen.oim.deeplink;

import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.Parser;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Parser that maps an incoming URL string to one DeepLinkEntry taken from a fixed, ordered table.
 * It holds no state beyond that static table.
 */
public final class AppDeepLinkModuleLoader implements Parser {
    /**
     * Every route appears twice: once under the web host and once under the custom scheme with
     * host "app". The two entries share the same path and handler method. When adding, removing or
     * renaming a route, change both copies. Otherwise a link will work from one source and
     * silently fall through to a broader pattern, or to no match, from the other. A few
     * custom-scheme entries carry the route in the host part with no path, such as
     * "arayani-bil-plus". These are separate patterns and are not tied to the "app/m/..." form.
     * The hyphen and underscore spellings of "lira_yukle" both lead to getBuyCreditIntent. Each
     * spelling is matched only by its own entry.
     */
    public static final List<DeepLinkEntry> REGISTRY =
        Collections.unmodifiableList(Arrays.asList(
    new DeepLinkEntry("https://www.turktelekom.com.tr/m/mobil/daha_fazla/ayarlar/fatura_ayarlari/basili_fatura", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "startPrintedInvoiceIntent"),
    new DeepLinkEntry("https://www.turktelekom.com.tr/m/mobil/daha_fazla/ayarlar/fatura_ayarlari/efatura_ayarlari", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "startDigitalInvoiceIntent"),
    new DeepLinkEntry("turktelekommobil://app/m/mobil/daha_fazla/ayarlar/fatura_ayarlari/basili_fatura", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "startPrintedInvoiceIntent"),
    new DeepLinkEntry("turktelekommobil://app/m/mobil/daha_fazla/ayarlar/fatura_ayarlari/efatura_ayarlari", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "startDigitalInvoiceIntent"),
    new DeepLinkEntry("https://www.turktelekom.com.tr/m/mobil/misafir/yeni_urun_basvurusu/internet/yub_{channel}", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "startGuestOrGeneralNewProductBroadbandIntent"),
    new DeepLinkEntry("https://www.turktelekom.com.tr/m/mobil/misafir/yeni_urun_basvurusu/mobil/yub_{channel}", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "startGuestOrGeneralNewProductMobileIntent"),
    new DeepLinkEntry("turktelekommobil://app/m/mobil/misafir/yeni_urun_basvurusu/internet/yub_{channel}", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "startGuestOrGeneralNewProductBroadbandIntent"),
    new DeepLinkEntry("turktelekommobil://app/m/mobil/misafir/yeni_urun_basvurusu/mobil/yub_{channel}", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "startGuestOrGeneralNewProductMobileIntent"),
    new DeepLinkEntry("https://www.turktelekom.com.tr/m/genisbant/{entry}/{route}/{route1}/{number}", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "startMenuActivity"),
    new DeepLinkEntry("turktelekommobil://app/m/genisbant/{entry}/{route}/{route1}/{number}", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "startMenuActivity"),
    new DeepLinkEntry("https://www.turktelekom.com.tr/m/mobil/bana_ozel/bi_dunya_firsat/", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "getCampaignDetailIntent2"),
    new DeepLinkEntry("https://www.turktelekom.com.tr/m/mobil/daha_fazla/ayarlar/fatura_ayarlari", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "startInvoicePreferenceOperationsIntent"),
    new DeepLinkEntry("https://www.turktelekom.com.tr/m/mobil/daha_fazla/ayarlar/fatura_ust_sinir_bilgilendirme", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "startUpperLimitInfoIntent"),
    new DeepLinkEntry("https://www.turktelekom.com.tr/m/mobil/daha_fazla/ayarlar/fatura", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "startSettingsMoveLayoutIntent"),
    new DeepLinkEntry("https://www.turktelekom.com.tr/m/mobil/daha_fazla/ayarlar/hat_resetleme", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "startLineResetIntent"),
    new DeepLinkEntry("https://www.turktelekom.com.tr/m/mobil/daha_fazla/ayarlar/otomatik_fatura_odemesi", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "startAutoBillPaymentIntent"),
    new DeepLinkEntry("https://www.turktelekom.com.tr/m/mobil/daha_fazla/ayarlar/sms_fatura", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "startMoreSettingsIntent"),
    new DeepLinkEntry("https://www.turktelekom.com.tr/m/mobil/daha_fazla/servisler/arayani_bil_plus_alti", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "getCallerIdPlusService6MonthIntent"),
    new DeepLinkEntry("https://www.turktelekom.com.tr/m/mobil/daha_fazla/servisler/arayani_bil_plus", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "getCallerIdPlusServiceIntent"),
    new DeepLinkEntry("https://www.turktelekom.com.tr/m/mobil/daha_fazla/servisler/arayani_bil", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "getCallerIdServiceIntent"),
    new DeepLinkEntry("https://www.turktelekom.com.tr/m/mobil/daha_fazla/servisler/hediye_internet", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "getGiftInternetIntent"),
    new DeepLinkEntry("https://www.turktelekom.com.tr/m/mobil/daha_fazla/servisler/lira_paylas", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "getShareCreditIntent"),
    new DeepLinkEntry("https://www.turktelekom.com.tr/m/mobil/daha_fazla/servisler/numara_degistirme", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "getPhoneChange"),
    new DeepLinkEntry("https://www.turktelekom.com.tr/m/mobil/daha_fazla/servisler/numara_yonlendirme", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "getPhoneForward"),
    new DeepLinkEntry("https://www.turktelekom.com.tr/m/mobil/daha_fazla/servisler/rehber_servisi", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "getContactsServiceIntent"),
    new DeepLinkEntry("https://www.turktelekom.com.tr/m/mobil/daha_fazla/servisler/telesekreter", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "getTelesekreter"),
    new DeepLinkEntry("https://www.turktelekom.com.tr/m/mobil/daha_fazla/yeni_urun_basvurusu/mobil", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "startGuestOrGeneralNewProductMobileIntent"),
    new DeepLinkEntry("https://www.turktelekom.com.tr/m/mobil/misafir/yeni_urun_basvurusu/ev_telefonu", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "startGuestOrGeneralNewProductLandLineIntent"),
    new DeepLinkEntry("https://www.turktelekom.com.tr/m/mobil/misafir/yeni_urun_basvurusu/internet", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "startGuestOrGeneralNewProductBroadbandIntent"),
    new DeepLinkEntry("https://www.turktelekom.com.tr/m/mobil/misafir/yeni_urun_basvurusu/mobil", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "startGuestOrGeneralNewProductMobileIntent"),
    new DeepLinkEntry("https://www.turktelekom.com.tr/m/mobil/misafir/yeni_urun_basvurusu/tivibu", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "startGuestOrGeneralNewProductTivibuIntent"),
    new DeepLinkEntry("turktelekommobil://app/m/mobil/bana_ozel/bi_dunya_firsat/", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "getCampaignDetailIntent2"),
    new DeepLinkEntry("turktelekommobil://app/m/mobil/daha_fazla/ayarlar/fatura_ayarlari", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "startInvoicePreferenceOperationsIntent"),
    new DeepLinkEntry("turktelekommobil://app/m/mobil/daha_fazla/ayarlar/fatura_ust_sinir_bilgilendirme", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "startUpperLimitInfoIntent"),
    new DeepLinkEntry("turktelekommobil://app/m/mobil/daha_fazla/ayarlar/fatura", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "startSettingsMoveLayoutIntent"),
    new DeepLinkEntry("turktelekommobil://app/m/mobil/daha_fazla/ayarlar/hat_resetleme", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "startLineResetIntent"),
    new DeepLinkEntry("turktelekommobil://app/m/mobil/daha_fazla/ayarlar/otomatik_fatura_odemesi", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "startAutoBillPaymentIntent"),
    new DeepLinkEntry("turktelekommobil://app/m/mobil/daha_fazla/ayarlar/sms_fatura", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "startMoreSettingsIntent"),
    new DeepLinkEntry("turktelekommobil://app/m/mobil/daha_fazla/servisler/arayani_bil_plus_alti", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "getCallerIdPlusService6MonthIntent"),
    new DeepLinkEntry("turktelekommobil://app/m/mobil/daha_fazla/servisler/arayani_bil_plus", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "getCallerIdPlusServiceIntent"),
    new DeepLinkEntry("turktelekommobil://app/m/mobil/daha_fazla/servisler/arayani_bil", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "getCallerIdServiceIntent"),
    new DeepLinkEntry("turktelekommobil://app/m/mobil/daha_fazla/servisler/hediye_internet", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "getGiftInternetIntent"),
    new DeepLinkEntry("turktelekommobil://app/m/mobil/daha_fazla/servisler/lira_paylas", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "getShareCreditIntent"),
    new DeepLinkEntry("turktelekommobil://app/m/mobil/daha_fazla/servisler/numara_degistirme", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "getPhoneChange"),
    new DeepLinkEntry("turktelekommobil://app/m/mobil/daha_fazla/servisler/numara_yonlendirme", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "getPhoneForward"),
    new DeepLinkEntry("turktelekommobil://app/m/mobil/daha_fazla/servisler/rehber_servisi", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "getContactsServiceIntent"),
    new DeepLinkEntry("turktelekommobil://app/m/mobil/daha_fazla/servisler/telesekreter", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "getTelesekreter"),
    new DeepLinkEntry("turktelekommobil://app/m/mobil/daha_fazla/yeni_urun_basvurusu/mobil", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "startGuestOrGeneralNewProductMobileIntent"),
    new DeepLinkEntry("turktelekommobil://app/m/mobil/misafir/yeni_urun_basvurusu/ev_telefonu", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "startGuestOrGeneralNewProductLandLineIntent"),
    new DeepLinkEntry("turktelekommobil://app/m/mobil/misafir/yeni_urun_basvurusu/internet", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "startGuestOrGeneralNewProductBroadbandIntent"),
    new DeepLinkEntry("turktelekommobil://app/m/mobil/misafir/yeni_urun_basvurusu/mobil", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "startGuestOrGeneralNewProductMobileIntent"),
    new DeepLinkEntry("turktelekommobil://app/m/mobil/misafir/yeni_urun_basvurusu/tivibu", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "startGuestOrGeneralNewProductTivibuIntent"),
    new DeepLinkEntry("https://www.turktelekom.com.tr/m/mobil/bana_ozel/bi_dunya_firsat/{param}", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "getCampaignDetailIntent"),
    new DeepLinkEntry("https://www.turktelekom.com.tr/m/mobil/bana_ozel/bi_dunya_firsat/{}", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "getCampaignDetailIntent4"),
    new DeepLinkEntry("https://www.turktelekom.com.tr/m/mobil/daha_fazla/faydali_servisler/{entry}", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "getUsefulServices"),
    new DeepLinkEntry("turktelekommobil://app/m/mobil/bana_ozel/bi_dunya_firsat/{param}", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "getCampaignDetailIntent"),
    new DeepLinkEntry("turktelekommobil://app/m/mobil/bana_ozel/bi_dunya_firsat/{}", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "getCampaignDetailIntent4"),
    new DeepLinkEntry("turktelekommobil://app/m/mobil/daha_fazla/faydali_servisler/{entry}", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "getUsefulServices"),
    new DeepLinkEntry("https://www.turktelekom.com.tr/m/genisbant/efatura/{pageInvoiceSub}/{ftoken}", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "getPageInvoice"),
    new DeepLinkEntry("https://www.turktelekom.com.tr/m/mobil/bana_ozel/{campaignType}/{campaignId}", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "startForCampaigns"),
    new DeepLinkEntry("https://www.turktelekom.com.tr/m/mobil/paketler/{param1}/{param2}", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "getPackagesIntent"),
    new DeepLinkEntry("https://www.turktelekom.com.tr/m/mobil/plate_settings/{campaign_code}/{class_name}", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "startForPLateSettings"),
    new DeepLinkEntry("turktelekommobil://app/m/genisbant/efatura/{pageInvoiceSub}/{ftoken}", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "getPageInvoice"),
    new DeepLinkEntry("turktelekommobil://app/m/mobil/bana_ozel/{campaignType}/{campaignId}", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "startForCampaigns"),
    new DeepLinkEntry("turktelekommobil://app/m/mobil/paketler/{param1}/{param2}", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "getPackagesIntent"),
    new DeepLinkEntry("turktelekommobil://app/m/mobil/plate_settings/{campaign_code}/{class_name}", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "startForPLateSettings"),
    new DeepLinkEntry("https://www.turktelekom.com.tr/m/genisbant/{entry}/{route}/{campaignId}", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "startMenuActivity"),
    new DeepLinkEntry("https://www.turktelekom.com.tr/m/genisbant/{entry}/{route}/{route1}", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "startMenuActivity"),
    new DeepLinkEntry("https://www.turktelekom.com.tr/m/mobil/{tab}/{route}/{billNo}", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "getInvoiceDetailView"),
    new DeepLinkEntry("https://www.turktelekom.com.tr/m/sabit/{entry}/{route}/{route1}", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "startLandLineMenuActivity"),
    new DeepLinkEntry("turktelekommobil://app/m/genisbant/{entry}/{route}/{campaignId}", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "startMenuActivity"),
    new DeepLinkEntry("turktelekommobil://app/m/genisbant/{entry}/{route}/{route1}", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "startMenuActivity"),
    new DeepLinkEntry("turktelekommobil://app/m/mobil/{tab}/{route}/{billNo}", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "getInvoiceDetailView"),
    new DeepLinkEntry("turktelekommobil://app/m/sabit/{entry}/{route}/{route1}", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "startLandLineMenuActivity"),
    new DeepLinkEntry("https://www.turktelekom.com.tr/m/genel/yeni_urun_basvurusu/ev_telefonu", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "startGuestOrGeneralNewProductLandLineIntent"),
    new DeepLinkEntry("https://www.turktelekom.com.tr/m/genel/yeni_urun_basvurusu/internet", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "startGuestOrGeneralNewProductBroadbandIntent"),
    new DeepLinkEntry("https://www.turktelekom.com.tr/m/genel/yeni_urun_basvurusu/kurumsal", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "startGeneralNewProductCorporateIntent"),
    new DeepLinkEntry("https://www.turktelekom.com.tr/m/genel/yeni_urun_basvurusu/mobil", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "startGuestOrGeneralNewProductMobileIntent"),
    new DeepLinkEntry("https://www.turktelekom.com.tr/m/genel/yeni_urun_basvurusu/tivibu", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "startGuestOrGeneralNewProductTivibuIntent"),
    new DeepLinkEntry("https://www.turktelekom.com.tr/m/mobil/bana_ozel/bi_dunya_firsat", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "getCampaignDetailIntent3"),
    new DeepLinkEntry("https://www.turktelekom.com.tr/m/mobil/daha_fazla/bize_ulasin", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "getContactFormIntents"),
    new DeepLinkEntry("https://www.turktelekom.com.tr/m/mobil/daha_fazla/faydali_servisler", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "getUsefulServices"),
    new DeepLinkEntry("https://www.turktelekom.com.tr/m/mobil/daha_fazla/kart_bilgilerim", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "getCardInfo"),
    new DeepLinkEntry("https://www.turktelekom.com.tr/m/mobil/daha_fazla/sebeke_sorunu_formu", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "getNetworkProblemFormIntents"),
    new DeepLinkEntry("https://www.turktelekom.com.tr/m/mobil/daha_fazla/servisler", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "getServicesListIntent"),
    new DeepLinkEntry("https://www.turktelekom.com.tr/m/mobil/misafir/basvuru_ve_randevu_sorgulama", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "startGuestEteAppointmentIntent"),
    new DeepLinkEntry("https://www.turktelekom.com.tr/m/mobil/misafir/fatura_odeme", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "startGuestOthersPayBillIntent"),
    new DeepLinkEntry("https://www.turktelekom.com.tr/m/mobil/misafir/hat_aktivasyon", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "provideIntentForLineActivation"),
    new DeepLinkEntry("https://www.turktelekom.com.tr/m/mobil/misafir/ofis_bayi_konumu", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "startGuestNearbyOfficeIntent"),
    new DeepLinkEntry("https://www.turktelekom.com.tr/m/mobil/odemeler/mobile_odeme_islemleri", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "startPaymentSettingsIntent"),
    new DeepLinkEntry("turktelekommobil://app/m/genel/yeni_urun_basvurusu/ev_telefonu", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "startGuestOrGeneralNewProductLandLineIntent"),
    new DeepLinkEntry("turktelekommobil://app/m/genel/yeni_urun_basvurusu/internet", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "startGuestOrGeneralNewProductBroadbandIntent"),
    new DeepLinkEntry("turktelekommobil://app/m/genel/yeni_urun_basvurusu/kurumsal", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "startGeneralNewProductCorporateIntent"),
    new DeepLinkEntry("turktelekommobil://app/m/genel/yeni_urun_basvurusu/mobil", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "startGuestOrGeneralNewProductMobileIntent"),
    new DeepLinkEntry("turktelekommobil://app/m/genel/yeni_urun_basvurusu/tivibu", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "startGuestOrGeneralNewProductTivibuIntent"),
    new DeepLinkEntry("turktelekommobil://app/m/mobil/bana_ozel/bi_dunya_firsat", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "getCampaignDetailIntent3"),
    new DeepLinkEntry("turktelekommobil://app/m/mobil/daha_fazla/bize_ulasin", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "getContactFormIntents"),
    new DeepLinkEntry("turktelekommobil://app/m/mobil/daha_fazla/faydali_servisler", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "getUsefulServices"),
    new DeepLinkEntry("turktelekommobil://app/m/mobil/daha_fazla/kart_bilgilerim", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "getCardInfo"),
    new DeepLinkEntry("turktelekommobil://app/m/mobil/daha_fazla/sebeke_sorunu_formu", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "getNetworkProblemFormIntents"),
    new DeepLinkEntry("turktelekommobil://app/m/mobil/daha_fazla/servisler", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "getServicesListIntent"),
    new DeepLinkEntry("turktelekommobil://app/m/mobil/misafir/basvuru_ve_randevu_sorgulama", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "startGuestEteAppointmentIntent"),
    new DeepLinkEntry("turktelekommobil://app/m/mobil/misafir/fatura_odeme", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "startGuestOthersPayBillIntent"),
    new DeepLinkEntry("turktelekommobil://app/m/mobil/misafir/hat_aktivasyon", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "provideIntentForLineActivation"),
    new DeepLinkEntry("turktelekommobil://app/m/mobil/misafir/ofis_bayi_konumu", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "startGuestNearbyOfficeIntent"),
    new DeepLinkEntry("turktelekommobil://app/m/mobil/odemeler/mobile_odeme_islemleri", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "startPaymentSettingsIntent"),
    new DeepLinkEntry("https://www.turktelekom.com.tr/m/mobil/bana_ozel/{campaignType}", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "startForCampaigns"),
    new DeepLinkEntry("https://www.turktelekom.com.tr/m/mobil/paketler/{param1}", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "getPackagesIntent"),
    new DeepLinkEntry("turktelekommobil://app/m/mobil/bana_ozel/{campaignType}", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "startForCampaigns"),
    new DeepLinkEntry("turktelekommobil://app/m/mobil/paketler/{param1}", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "getPackagesIntent"),
    new DeepLinkEntry("https://www.turktelekom.com.tr/m/genisbant/{entry}/{route}", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "startMenuActivity"),
    new DeepLinkEntry("https://www.turktelekom.com.tr/m/mobil/{tab}/{route}", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "getInvoicePdfViewer"),
    new DeepLinkEntry("https://www.turktelekom.com.tr/m/sabit/{entry}/{route}", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "startLandLineMenuActivity"),
    new DeepLinkEntry("turktelekommobil://app/m/genisbant/{entry}/{route}", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "startMenuActivity"),
    new DeepLinkEntry("turktelekommobil://app/m/mobil/{tab}/{route}", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "getInvoicePdfViewer"),
    new DeepLinkEntry("turktelekommobil://app/m/sabit/{entry}/{route}", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "startLandLineMenuActivity"),
    new DeepLinkEntry("https://www.turktelekom.com.tr/m/mobil/bana_ozel", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "getCampaignListIntent"),
    new DeepLinkEntry("https://www.turktelekom.com.tr/m/mobil/kk_paket", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "getQueryCreditCardPackagesIntent"),
    new DeepLinkEntry("https://www.turktelekom.com.tr/m/mobil/lira-yukle", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "getBuyCreditIntent"),
    new DeepLinkEntry("https://www.turktelekom.com.tr/m/mobil/lira_yukle", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "getBuyCreditIntent"),
    new DeepLinkEntry("https://www.turktelekom.com.tr/m/mobil/ovit", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "getOvitIntent"),
    new DeepLinkEntry("https://www.turktelekom.com.tr/m/mobil/paketler", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "getPackagesIntent"),
    new DeepLinkEntry("turktelekommobil://app/m/mobil/bana_ozel", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "getCampaignListIntent"),
    new DeepLinkEntry("turktelekommobil://app/m/mobil/kk_paket", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "getQueryCreditCardPackagesIntent"),
    new DeepLinkEntry("turktelekommobil://app/m/mobil/lira-yukle", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "getBuyCreditIntent"),
    new DeepLinkEntry("turktelekommobil://app/m/mobil/lira_yukle", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "getBuyCreditIntent"),
    new DeepLinkEntry("turktelekommobil://app/m/mobil/ovit", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "getOvitIntent"),
    new DeepLinkEntry("turktelekommobil://app/m/mobil/paketler", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "getPackagesIntent"),
    new DeepLinkEntry("https://www.turktelekom.com.tr/m/genisbant/{entry}", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "startMenuActivity"),
    new DeepLinkEntry("https://www.turktelekom.com.tr/m/mobil/{tab}", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "getMainTabsIntent"),
    new DeepLinkEntry("https://www.turktelekom.com.tr/m/sabit/{entry}", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "startLandLineMenuActivity"),
    new DeepLinkEntry("turktelekommobil://app/m/genisbant/{entry}", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "startMenuActivity"),
    new DeepLinkEntry("turktelekommobil://app/m/mobil/{tab}", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "getMainTabsIntent"),
    new DeepLinkEntry("turktelekommobil://app/m/sabit/{entry}", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "startLandLineMenuActivity"),
    new DeepLinkEntry("https://www.turktelekom.com.tr/m", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "startAppIntent"),
    new DeepLinkEntry("turktelekommobil://app/m", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "startAppIntent"),
    new DeepLinkEntry("turktelekommobil://arayani-bil-plus-alti", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "getCallerIdPlusService6MonthIntent"),
    new DeepLinkEntry("turktelekommobil://arayani-bil-plus", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "getCallerIdPlusServiceIntent"),
    new DeepLinkEntry("turktelekommobil://lira-yukle", DeepLinkEntry.Type.METHOD, AppDeepLinkModule.class,  "getBuyCreditIntent")));

    /** Returns the first registered entry whose pattern matches the URL, or null if none does. */
    @Override
    public DeepLinkEntry parseUri(String url) {
        // Entries are tried in list order and the first match wins, so order decides which method
        // handles a URL. A pattern matches only a URL with the same number of path segments. The
        // order therefore matters only among patterns of equal length. Each literal path is listed
        // before the placeholder patterns of the same length that could also match it. For
        // example, "mobil/bana_ozel/bi_dunya_firsat/x" must reach getCampaignDetailIntent. It
        // would reach startForCampaigns if "bana_ozel/{campaignType}/{campaignId}" were checked
        // first. A new literal route has to go above any placeholder pattern of the same depth, or
        // it will be shadowed.
        for (DeepLinkEntry entry : REGISTRY) {
            // Matching is against the whole pattern, including scheme and host. A URL under any
            // other host or scheme finds no entry here, even if its path matches.
            if (entry.matches(url)) {
                return entry;
            }
        }
        // Null means no pattern matched, not that the URL was malformed. Callers must check for
        // null before dispatching, because there is no fallback entry. Even the bare "/m" root
        // only matches that exact path.
        return null;
    }
}
