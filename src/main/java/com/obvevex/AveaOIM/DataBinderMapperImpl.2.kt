package com.obvevex.AveaOIM

import android.view.View
import androidx.databinding.DataBinderMapper
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import unnamed.ActionbarPicturePassBinding
import unnamed.ActivityBuyCreditBinding
import unnamed.ActivityBuyPackageWithCreditCardBinding
import unnamed.ActivityCampaignListBinding
import unnamed.ActivityCampaignsBinding
import unnamed.ActivityEInvoiceBinding
import unnamed.ActivityESimBinding
import unnamed.ActivityEndToEndOrderAppointmentBinding
import unnamed.ActivityExistingPackageBinding
import unnamed.ActivityFaturalarBinding
import unnamed.ActivityGenericGuestOperationsBinding
import unnamed.ActivityGuestBillListBinding
import unnamed.ActivityGuestOperationBinding
import unnamed.ActivityHelpNetworkProblemLocationBinding
import unnamed.ActivityIntroductionBinding
import unnamed.ActivityInvoicePreferenceOperationsBinding
import unnamed.ActivityLeadMenuBinding
import unnamed.ActivityLeadNfcScanInfoBinding
import unnamed.ActivityLineActivationPortinBinding
import unnamed.ActivityLoginBinding
import unnamed.ActivityNearbyOfficeBinding
import unnamed.ActivityNetworkServicesBinding
import unnamed.ActivityOtpBinding
import unnamed.ActivityOvitOfferBinding
import unnamed.ActivityPackageDetailBinding
import unnamed.ActivityPayWithCreditCardBinding
import unnamed.ActivityPersonalInfoBinding
import unnamed.ActivityPicturePassBinding
import unnamed.ActivityPicturePassTermsOfUseBinding
import unnamed.ActivityPlateSettingsBinding
import unnamed.ActivityPrintedInvoiceSettingsBinding
import unnamed.ActivityPrintedInvoiceUpdateAddressBinding
import unnamed.ActivityPurchaseOtpBinding
import unnamed.ActivitySmsInvoiceOfferBinding
import unnamed.ActivitySpecialForMeBinding
import unnamed.AdditionalPackagesViewPagerBinding
import unnamed.AyarlarEfaturaAyarlariBinding
import unnamed.BannerListItemCampaignBinding
import unnamed.BannerListItemCampaignBestTariffBinding
import unnamed.BannerListItemCampaignMonetizationBinding
import unnamed.BannerListItemCampaignPaketmatikBinding
import unnamed.BaseUrlListItemBinding
import unnamed.BillQueryLayoutBinding
import unnamed.BizeUlasinBinding
import unnamed.BroadbandDashboardBinding
import unnamed.BroadbandDashboardDataUsageBinding
import unnamed.BroadbandDashboardDataUsageLimitlessBinding
import unnamed.BroadbandDashboardInvoicePayWarningBinding
import unnamed.BroadbandDashboardNetworkUsageBinding
import unnamed.BroadbandDashboardNoDataBinding

/**
 * Resolves a binding for one view by pairing an integer layout id with the tag found on the view.
 * Each id in the companion object owns exactly one branch, and each branch accepts exactly one tag
 * string.
 */
class DataBinderMapperImpl : DataBinderMapper() {
  /**
   * Maps a layout id and its tag to the matching generated binding.
   */
  private fun bindLayoutByTag(
    component: DataBindingComponent,
    view: View,
    layoutId: Int,
    tag: Any?
  ): ViewDataBinding? {
    // The id is matched against the constants below. If two constants ever shared a value, the
    // earlier branch would win and the later one could never be reached. The ids must stay unique.
    when (layoutId) {
      // Every branch follows the same rule. If the id matches and the tag equals the expected
      // string, the method builds that binding from the component and the view. If the id matches
      // and the tag differs, it throws. It never falls through to the null return.
      ACTIONBARPICTUREPASS -> {
        // The literal is the receiver of equals, so a null tag compares as false instead of
        // failing on the call. A null tag therefore reaches the throw below with "null" in the
        // message.
        if ("layout/actionbar_picture_pass_0".equals(tag)) {
          // A new binding is built on every call. Nothing here caches it or checks whether the
          // view already carries one.
          return ActionbarPicturePassBinding(component, view)
        }
        // The message names the layout and appends the received tag through string concatenation.
        // For example, a view tagged "layout/activity_login_0" that arrives here reports
        // "Received: layout/activity_login_0". This makes a mismatch between id and tag easy to
        // trace.
        throw IllegalArgumentException("The tag for actionbar_picture_pass is invalid. Received: " + tag)
      }
      // Same tag rule as above, applied to the buy-credit layout with id 2.
      ACTIVITYBUYCREDIT -> {
        if ("layout/activity_buy_credit_0".equals(tag)) {
          return ActivityBuyCreditBinding(component, view)
        }
        throw IllegalArgumentException("The tag for activity_buy_credit is invalid. Received: " + tag)
      }
      // The expected tag is the layout's file name behind "layout/" and before "_0". If the layout
      // is renamed, the string must change with it, or this branch will throw for every view.
      ACTIVITYBUYPACKAGEWITHCREDITCARD -> {
        if ("layout/activity_buy_package_with_credit_card_0".equals(tag)) {
          return ActivityBuyPackageWithCreditCardBinding(component, view)
        }
        throw IllegalArgumentException("The tag for activity_buy_package_with_credit_card is invalid. Received: " + tag)
      }
      // Same tag rule, for id 4.
      ACTIVITYCAMPAIGNLIST -> {
        if ("layout/activity_campaign_list_0".equals(tag)) {
          return ActivityCampaignListBinding(component, view)
        }
        throw IllegalArgumentException("The tag for activity_campaign_list is invalid. Received: " + tag)
      }
      ACTIVITYCAMPAIGNS -> {
        if ("layout/activity_campaigns_0".equals(tag)) {
          return ActivityCampaignsBinding(component, view)
        }
        throw IllegalArgumentException("The tag for activity_campaigns is invalid. Received: " + tag)
      }
      // The class here keeps the layout name's word split, so "e_invoice" becomes EInvoice. The
      // constant name drops the underscores.
      ACTIVITYEINVOICE -> {
        if ("layout/activity_e_invoice_0".equals(tag)) {
          return ActivityEInvoiceBinding(component, view)
        }
        throw IllegalArgumentException("The tag for activity_e_invoice is invalid. Received: " + tag)
      }
      // The tag for this layout is "activity_e_sim_0". Only the exact string matches, because
      // equals compares case and every character.
      ACTIVITYESIM -> {
        if ("layout/activity_e_sim_0".equals(tag)) {
          return ActivityESimBinding(component, view)
        }
        throw IllegalArgumentException("The tag for activity_e_sim is invalid. Received: " + tag)
      }
      ACTIVITYENDTOENDORDERAPPOINTMENT -> {
        if ("layout/activity_end_to_end_order_appointment_0".equals(tag)) {
          return ActivityEndToEndOrderAppointmentBinding(component, view)
        }
        throw IllegalArgumentException("The tag for activity_end_to_end_order_appointment is invalid. Received: " + tag)
      }
      ACTIVITYEXISTINGPACKAGE -> {
        if ("layout/activity_existing_package_0".equals(tag)) {
          return ActivityExistingPackageBinding(component, view)
        }
        throw IllegalArgumentException("The tag for activity_existing_package is invalid. Received: " + tag)
      }
      // The layout, constant and class names are used exactly as they stand. The match depends
      // only on the tag text, not on what the name means.
      ACTIVITYFATURALAR -> {
        if ("layout/activity_faturalar_0".equals(tag)) {
          return ActivityFaturalarBinding(component, view)
        }
        throw IllegalArgumentException("The tag for activity_faturalar is invalid. Received: " + tag)
      }
      ACTIVITYGENERICGUESTOPERATIONS -> {
        if ("layout/activity_generic_guest_operations_0".equals(tag)) {
          return ActivityGenericGuestOperationsBinding(component, view)
        }
        throw IllegalArgumentException("The tag for activity_generic_guest_operations is invalid. Received: " + tag)
      }
      ACTIVITYGUESTBILLLIST -> {
        if ("layout/activity_guest_bill_list_0".equals(tag)) {
          return ActivityGuestBillListBinding(component, view)
        }
        throw IllegalArgumentException("The tag for activity_guest_bill_list is invalid. Received: " + tag)
      }
      ACTIVITYGUESTOPERATION -> {
        if ("layout/activity_guest_operation_0".equals(tag)) {
          return ActivityGuestOperationBinding(component, view)
        }
        throw IllegalArgumentException("The tag for activity_guest_operation is invalid. Received: " + tag)
      }
      ACTIVITYHELPNETWORKPROBLEMLOCATION -> {
        if ("layout/activity_help_network_problem_location_0".equals(tag)) {
          return ActivityHelpNetworkProblemLocationBinding(component, view)
        }
        throw IllegalArgumentException("The tag for activity_help_network_problem_location is invalid. Received: " + tag)
      }
      ACTIVITYINTRODUCTION -> {
        if ("layout/activity_introduction_0".equals(tag)) {
          return ActivityIntroductionBinding(component, view)
        }
        throw IllegalArgumentException("The tag for activity_introduction is invalid. Received: " + tag)
      }
      ACTIVITYINVOICEPREFERENCEOPERATIONS -> {
        if ("layout/activity_invoice_preference_operations_0".equals(tag)) {
          return ActivityInvoicePreferenceOperationsBinding(component, view)
        }
        throw IllegalArgumentException("The tag for activity_invoice_preference_operations is invalid. Received: " + tag)
      }
      ACTIVITYLEADMENU -> {
        if ("layout/activity_lead_menu_0".equals(tag)) {
          return ActivityLeadMenuBinding(component, view)
        }
        throw IllegalArgumentException("The tag for activity_lead_menu is invalid. Received: " + tag)
      }
      ACTIVITYLEADNFCSCANINFO -> {
        if ("layout/activity_lead_nfc_scan_info_0".equals(tag)) {
          return ActivityLeadNfcScanInfoBinding(component, view)
        }
        throw IllegalArgumentException("The tag for activity_lead_nfc_scan_info is invalid. Received: " + tag)
      }
      ACTIVITYLINEACTIVATIONPORTIN -> {
        if ("layout/activity_line_activation_portin_0".equals(tag)) {
          return ActivityLineActivationPortinBinding(component, view)
        }
        throw IllegalArgumentException("The tag for activity_line_activation_portin is invalid. Received: " + tag)
      }
      // Same tag rule, for id 20.
      ACTIVITYLOGIN -> {
        if ("layout/activity_login_0".equals(tag)) {
          return ActivityLoginBinding(component, view)
        }
        throw IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag)
      }
      ACTIVITYNEARBYOFFICE -> {
        if ("layout/activity_nearby_office_0".equals(tag)) {
          return ActivityNearbyOfficeBinding(component, view)
        }
        throw IllegalArgumentException("The tag for activity_nearby_office is invalid. Received: " + tag)
      }
      ACTIVITYNETWORKSERVICES -> {
        if ("layout/activity_network_services_0".equals(tag)) {
          return ActivityNetworkServicesBinding(component, view)
        }
        throw IllegalArgumentException("The tag for activity_network_services is invalid. Received: " + tag)
      }
      // The OTP layout with id 23 has its own branch, separate from the purchase OTP layout with
      // id 33. A tag from one is rejected by the other's branch with an exception.
      ACTIVITYOTP -> {
        if ("layout/activity_otp_0".equals(tag)) {
          return ActivityOtpBinding(component, view)
        }
        throw IllegalArgumentException("The tag for activity_otp is invalid. Received: " + tag)
      }
      ACTIVITYOVITOFFER -> {
        if ("layout/activity_ovit_offer_0".equals(tag)) {
          return ActivityOvitOfferBinding(component, view)
        }
        throw IllegalArgumentException("The tag for activity_ovit_offer is invalid. Received: " + tag)
      }
      ACTIVITYPACKAGEDETAIL -> {
        if ("layout/activity_package_detail_0".equals(tag)) {
          return ActivityPackageDetailBinding(component, view)
        }
        throw IllegalArgumentException("The tag for activity_package_detail is invalid. Received: " + tag)
      }
      ACTIVITYPAYWITHCREDITCARD -> {
        if ("layout/activity_pay_with_credit_card_0".equals(tag)) {
          return ActivityPayWithCreditCardBinding(component, view)
        }
        throw IllegalArgumentException("The tag for activity_pay_with_credit_card is invalid. Received: " + tag)
      }
      ACTIVITYPERSONALINFO -> {
        if ("layout/activity_personal_info_0".equals(tag)) {
          return ActivityPersonalInfoBinding(component, view)
        }
        throw IllegalArgumentException("The tag for activity_personal_info is invalid. Received: " + tag)
      }
      ACTIVITYPICTUREPASS -> {
        if ("layout/activity_picture_pass_0".equals(tag)) {
          return ActivityPicturePassBinding(component, view)
        }
        throw IllegalArgumentException("The tag for activity_picture_pass is invalid. Received: " + tag)
      }
      ACTIVITYPICTUREPASSTERMSOFUSE -> {
        if ("layout/activity_picture_pass_terms_of_use_0".equals(tag)) {
          return ActivityPicturePassTermsOfUseBinding(component, view)
        }
        throw IllegalArgumentException("The tag for activity_picture_pass_terms_of_use is invalid. Received: " + tag)
      }
      ACTIVITYPLATESETTINGS -> {
        if ("layout/activity_plate_settings_0".equals(tag)) {
          return ActivityPlateSettingsBinding(component, view)
        }
        throw IllegalArgumentException("The tag for activity_plate_settings is invalid. Received: " + tag)
      }
      ACTIVITYPRINTEDINVOICESETTINGS -> {
        if ("layout/activity_printed_invoice_settings_0".equals(tag)) {
          return ActivityPrintedInvoiceSettingsBinding(component, view)
        }
        throw IllegalArgumentException("The tag for activity_printed_invoice_settings is invalid. Received: " + tag)
      }
      ACTIVITYPRINTEDINVOICEUPDATEADDRESS -> {
        if ("layout/activity_printed_invoice_update_address_0".equals(tag)) {
          return ActivityPrintedInvoiceUpdateAddressBinding(component, view)
        }
        throw IllegalArgumentException("The tag for activity_printed_invoice_update_address is invalid. Received: " + tag)
      }
      // This tag is "activity_purchase_otp_0". It shares a suffix with the OTP layout but matches
      // only in full.
      ACTIVITYPURCHASEOTP -> {
        if ("layout/activity_purchase_otp_0".equals(tag)) {
          return ActivityPurchaseOtpBinding(component, view)
        }
        throw IllegalArgumentException("The tag for activity_purchase_otp is invalid. Received: " + tag)
      }
      ACTIVITYSMSINVOICEOFFER -> {
        if ("layout/activity_sms_invoice_offer_0".equals(tag)) {
          return ActivitySmsInvoiceOfferBinding(component, view)
        }
        throw IllegalArgumentException("The tag for activity_sms_invoice_offer is invalid. Received: " + tag)
      }
      ACTIVITYSPECIALFORME -> {
        if ("layout/activity_special_for_me_0".equals(tag)) {
          return ActivitySpecialForMeBinding(component, view)
        }
        throw IllegalArgumentException("The tag for activity_special_for_me is invalid. Received: " + tag)
      }
      ADDITIONALPACKAGESVIEWPAGER -> {
        if ("layout/additional_packages_view_pager_0".equals(tag)) {
          return AdditionalPackagesViewPagerBinding(component, view)
        }
        throw IllegalArgumentException("The tag for additional_packages_view_pager is invalid. Received: " + tag)
      }
      // Same tag rule, for id 37. The name is used exactly as given.
      AYARLAREFATURAAYARLARI -> {
        if ("layout/ayarlar_efatura_ayarlari_0".equals(tag)) {
          return AyarlarEfaturaAyarlariBinding(component, view)
        }
        throw IllegalArgumentException("The tag for ayarlar_efatura_ayarlari is invalid. Received: " + tag)
      }
      // The banner item layouts with ids 38 to 41 share a prefix, but each one still needs its own
      // exact tag.
      BANNERLISTITEMCAMPAIGN -> {
        if ("layout/banner_list_item_campaign_0".equals(tag)) {
          return BannerListItemCampaignBinding(component, view)
        }
        throw IllegalArgumentException("The tag for banner_list_item_campaign is invalid. Received: " + tag)
      }
      BANNERLISTITEMCAMPAIGNBESTTARIFF -> {
        if ("layout/banner_list_item_campaign_best_tariff_0".equals(tag)) {
          return BannerListItemCampaignBestTariffBinding(component, view)
        }
        throw IllegalArgumentException("The tag for banner_list_item_campaign_best_tariff is invalid. Received: " + tag)
      }
      BANNERLISTITEMCAMPAIGNMONETIZATION -> {
        if ("layout/banner_list_item_campaign_monetization_0".equals(tag)) {
          return BannerListItemCampaignMonetizationBinding(component, view)
        }
        throw IllegalArgumentException("The tag for banner_list_item_campaign_monetization is invalid. Received: " + tag)
      }
      BANNERLISTITEMCAMPAIGNPAKETMATIK -> {
        if ("layout/banner_list_item_campaign_paketmatik_0".equals(tag)) {
          return BannerListItemCampaignPaketmatikBinding(component, view)
        }
        throw IllegalArgumentException("The tag for banner_list_item_campaign_paketmatik is invalid. Received: " + tag)
      }
      // Same tag rule, for id 42.
      BASEURLLISTITEM -> {
        if ("layout/base_url_list_item_0".equals(tag)) {
          return BaseUrlListItemBinding(component, view)
        }
        throw IllegalArgumentException("The tag for base_url_list_item is invalid. Received: " + tag)
      }
      BILLQUERYLAYOUT -> {
        if ("layout/bill_query_layout_0".equals(tag)) {
          return BillQueryLayoutBinding(component, view)
        }
        throw IllegalArgumentException("The tag for bill_query_layout is invalid. Received: " + tag)
      }
      BIZEULASIN -> {
        if ("layout/bize_ulasin_0".equals(tag)) {
          return BizeUlasinBinding(component, view)
        }
        throw IllegalArgumentException("The tag for bize_ulasin is invalid. Received: " + tag)
      }
      // The dashboard layouts with ids 45 to 50 follow the same one-tag-per-id rule. The base
      // dashboard tag does not match any of its suffixed variants.
      BROADBANDDASHBOARD -> {
        if ("layout/broadband_dashboard_0".equals(tag)) {
          return BroadbandDashboardBinding(component, view)
        }
        throw IllegalArgumentException("The tag for broadband_dashboard is invalid. Received: " + tag)
      }
      BROADBANDDASHBOARDDATAUSAGE -> {
        if ("layout/broadband_dashboard_data_usage_0".equals(tag)) {
          return BroadbandDashboardDataUsageBinding(component, view)
        }
        throw IllegalArgumentException("The tag for broadband_dashboard_data_usage is invalid. Received: " + tag)
      }
      BROADBANDDASHBOARDDATAUSAGELIMITLESS -> {
        if ("layout/broadband_dashboard_data_usage_limitless_0".equals(tag)) {
          return BroadbandDashboardDataUsageLimitlessBinding(component, view)
        }
        throw IllegalArgumentException("The tag for broadband_dashboard_data_usage_limitless is invalid. Received: " + tag)
      }
      BROADBANDDASHBOARDINVOICEPAYWARNING -> {
        if ("layout/broadband_dashboard_invoice_pay_warning_0".equals(tag)) {
          return BroadbandDashboardInvoicePayWarningBinding(component, view)
        }
        throw IllegalArgumentException("The tag for broadband_dashboard_invoice_pay_warning is invalid. Received: " + tag)
      }
      BROADBANDDASHBOARDNETWORKUSAGE -> {
        if ("layout/broadband_dashboard_network_usage_0".equals(tag)) {
          return BroadbandDashboardNetworkUsageBinding(component, view)
        }
        throw IllegalArgumentException("The tag for broadband_dashboard_network_usage is invalid. Received: " + tag)
      }
      // This is the last mapped id, 50. An id added after it needs both a constant and a branch
      // here, or it falls to the null return.
      BROADBANDDASHBOARDNODATA -> {
        if ("layout/broadband_dashboard_no_data_0".equals(tag)) {
          return BroadbandDashboardNoDataBinding(component, view)
        }
        throw IllegalArgumentException("The tag for broadband_dashboard_no_data is invalid. Received: " + tag)
      }
      else -> {
      }
    }
    // The method reaches this point only when the id matches no branch, for example 0 or 51. The
    // result is then null rather than an exception. Callers must treat null as "no binding for
    // this id".
    return null
  }

  /**
   * Sequential ids from 1 to 50, one per layout, in the same order as the branches above. The
   * branch for each layout refers to these names, so values can be renumbered only if they stay
   * unique.
   */
  companion object {
    private const val LAYOUT_BASE_ID: Int = 3

    /**
     * The first layout id is 1. No branch handles id 0, so a zero id returns null.
     */
    private const val ACTIONBARPICTUREPASS: Int = 1

    private const val ACTIVITYBUYCREDIT: Int = 2

    private const val ACTIVITYBUYPACKAGEWITHCREDITCARD: Int = 3

    private const val ACTIVITYCAMPAIGNLIST: Int = 4

    private const val ACTIVITYCAMPAIGNS: Int = 5

    private const val ACTIVITYEINVOICE: Int = 6

    private const val ACTIVITYESIM: Int = 7

    private const val ACTIVITYENDTOENDORDERAPPOINTMENT: Int = 8

    private const val ACTIVITYEXISTINGPACKAGE: Int = 9

    /**
     * Same numbering scheme. Ids rise by one in the order the layouts are listed.
     */
    private const val ACTIVITYFATURALAR: Int = 10

    private const val ACTIVITYGENERICGUESTOPERATIONS: Int = 11

    private const val ACTIVITYGUESTBILLLIST: Int = 12

    private const val ACTIVITYGUESTOPERATION: Int = 13

    private const val ACTIVITYHELPNETWORKPROBLEMLOCATION: Int = 14

    private const val ACTIVITYINTRODUCTION: Int = 15

    private const val ACTIVITYINVOICEPREFERENCEOPERATIONS: Int = 16

    private const val ACTIVITYLEADMENU: Int = 17

    private const val ACTIVITYLEADNFCSCANINFO: Int = 18

    private const val ACTIVITYLINEACTIVATIONPORTIN: Int = 19

    /**
     * The login layout has id 20. Its branch accepts only the tag "layout/activity_login_0".
     */
    private const val ACTIVITYLOGIN: Int = 20

    private const val ACTIVITYNEARBYOFFICE: Int = 21

    private const val ACTIVITYNETWORKSERVICES: Int = 22

    private const val ACTIVITYOTP: Int = 23

    private const val ACTIVITYOVITOFFER: Int = 24

    private const val ACTIVITYPACKAGEDETAIL: Int = 25

    private const val ACTIVITYPAYWITHCREDITCARD: Int = 26

    private const val ACTIVITYPERSONALINFO: Int = 27

    private const val ACTIVITYPICTUREPASS: Int = 28

    private const val ACTIVITYPICTUREPASSTERMSOFUSE: Int = 29

    private const val ACTIVITYPLATESETTINGS: Int = 30

    private const val ACTIVITYPRINTEDINVOICESETTINGS: Int = 31

    private const val ACTIVITYPRINTEDINVOICEUPDATEADDRESS: Int = 32

    private const val ACTIVITYPURCHASEOTP: Int = 33

    private const val ACTIVITYSMSINVOICEOFFER: Int = 34

    /**
     * Id 35. The next constant, 36, begins the layouts without the activity prefix.
     */
    private const val ACTIVITYSPECIALFORME: Int = 35

    private const val ADDITIONALPACKAGESVIEWPAGER: Int = 36

    private const val AYARLAREFATURAAYARLARI: Int = 37

    private const val BANNERLISTITEMCAMPAIGN: Int = 38

    private const val BANNERLISTITEMCAMPAIGNBESTTARIFF: Int = 39

    private const val BANNERLISTITEMCAMPAIGNMONETIZATION: Int = 40

    private const val BANNERLISTITEMCAMPAIGNPAKETMATIK: Int = 41

    private const val BASEURLLISTITEM: Int = 42

    private const val BILLQUERYLAYOUT: Int = 43

    private const val BIZEULASIN: Int = 44

    private const val BROADBANDDASHBOARD: Int = 45

    private const val BROADBANDDASHBOARDDATAUSAGE: Int = 46

    private const val BROADBANDDASHBOARDDATAUSAGELIMITLESS: Int = 47

    private const val BROADBANDDASHBOARDINVOICEPAYWARNING: Int = 48

    private const val BROADBANDDASHBOARDNETWORKUSAGE: Int = 49

    /**
     * The highest id is 50. Any larger id leads to the null return in bindLayoutByTag.
     */
    private const val BROADBANDDASHBOARDNODATA: Int = 50
  }
}
