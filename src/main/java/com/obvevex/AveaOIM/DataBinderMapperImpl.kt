package com.obvevex.AveaOIM

import android.util.SparseArray
import android.util.SparseIntArray
import android.view.View
import androidx.databinding.DataBinderMapper
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import java.util.HashMap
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
import unnamed.BannerListItemCampaignBestTariffBinding
import unnamed.BannerListItemCampaignBinding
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
import unnamed.BroadbandDashboardNoUsagesBindingImpl
import unnamed.BroadbandUnicaOfferBindingImpl
import unnamed.BroadbandUnicaOfferDetailBindingImpl
import unnamed.BroadbandUnicaOfferListItemBindingImpl
import unnamed.BroadbandUsagesItemBindingImpl
import unnamed.DashboardAdvantageousPackageItemBindingImpl
import unnamed.DialogBroadbandPackagesFilterBindingImpl
import unnamed.DialogCityProvinceBindingImpl
import unnamed.DialogFragmentFingerprintOfferBindingImpl
import unnamed.DialogImageCropBindingImpl
import unnamed.DialogPaymentOrderPdfViewerBindingImpl
import unnamed.DialogSingleSelectionBindingImpl
import unnamed.DialogTutorialFabFloatBindingImpl
import unnamed.DialogTutorialFabInfoBindingImpl
import unnamed.DialogTutorialFabLoginPreferencesBindingImpl
import unnamed.DialogVasSortAndFilterBindingImpl
import unnamed.EndToEndBottomButtonsItemBindingImpl
import unnamed.FabAbonelikSecimFragmentBindingImpl
import unnamed.FabAyarlarFragmentBindingImpl
import unnamed.FabBirlestirFragmentBindingImpl
import unnamed.FabBirlestirIzinFragmentBindingImpl
import unnamed.FabEkleKaldirFragmentBindingImpl
import unnamed.FabValidationFragmentBindingImpl
import unnamed.FaturaOdemeFaturaVarBindingImpl
import unnamed.FaturalarimBindingImpl
import unnamed.FaturalarimDetayBilgiBindingImpl
import unnamed.FaturalarimDetaylarItemsBindingImpl
import unnamed.FaturalarimDetaylarKullanimDetaylariBindingImpl
import unnamed.FaturalarimDetaylarKullanimHarcamaDetaylariBindingImpl
import unnamed.FaturalarimListItemBindingImpl
import unnamed.FaturalarimOzetKullanimIcerikBindingImpl
import unnamed.FaturalarimOzetKullanimSmsBindingImpl
import unnamed.FaturalarimOzetKullanimTelefonBindingImpl
import unnamed.FixItemCampaignBannerBindingImpl
import unnamed.FragmentAlternativeLoginMethodsBindingImpl
import unnamed.FragmentBestTariffDetailBindingImpl
import unnamed.FragmentBroadbandUsagesBindingImpl
import unnamed.FragmentBuyFiksBindingImpl
import unnamed.FragmentBuyPackageForVehicleOperationsBindingImpl
import unnamed.FragmentBuyPackageForVehicleRemainingUsageBindingImpl
import unnamed.FragmentBuyPackageForVehicleValidateUserBindingImpl
import unnamed.FragmentCampaignPackagesBindingImpl
import unnamed.FragmentCampaignSummaryBindingImpl
import unnamed.FragmentCampaignSummaryPopupBindingImpl
import unnamed.FragmentContactUsBindingImpl
import unnamed.FragmentCorporatePhoneSelectBindingImpl
import unnamed.FragmentCorporateUserCodeBindingImpl
import unnamed.FragmentCreditCardEntryBindingImpl
import unnamed.FragmentCreditCardListBindingImpl
import unnamed.FragmentDigitalPackagesBindingImpl
import unnamed.FragmentEndToEndActivationListBindingImpl
import unnamed.FragmentEndToEndActivationSubsPrefListBindingImpl
import unnamed.FragmentEndToEndAddressBindingImpl
import unnamed.FragmentEndToEndAppointmentCalendarQueryBindingImpl
import unnamed.FragmentEndToEndAppointmentOrderBindingImpl
import unnamed.FragmentEndToEndAppointmentOrderDetailBindingImpl
import unnamed.FragmentEndToEndAppointmentOtpBindingImpl
import unnamed.FragmentEndToEndAppointmentUserQueryBindingImpl
import unnamed.FragmentEndToEndCredentialsBindingImpl
import unnamed.FragmentEndToEndIdentityScanBindingImpl
import unnamed.FragmentEndToEndLeadBindingImpl
import unnamed.FragmentEndToEndListBindingImpl
import unnamed.FragmentEndToEndOtpBindingImpl
import unnamed.FragmentEndToEndResultBindingImpl
import unnamed.FragmentExistingTivibuPackageBindingImpl
import unnamed.FragmentExistingTivibuPackageDetailBindingImpl
import unnamed.FragmentFabContainerBindingImpl
import unnamed.FragmentFeaturedCampaignBindingImpl
import unnamed.FragmentFeaturedCampaignResultBindingImpl
import unnamed.FragmentFiksOrderBindingImpl
import unnamed.FragmentFiksOrderDetailBindingImpl
import unnamed.FragmentFutureOperationsBindingImpl
import unnamed.FragmentGuestBillQueryBindingImpl
import unnamed.FragmentHelpAnswerBindingImpl
import unnamed.FragmentHelpDetailsBindingImpl
import unnamed.FragmentHelpNetworkProblemFormBindingImpl
import unnamed.FragmentHelpTopicsBindingImpl
import unnamed.FragmentIntroductionBindingImpl
import unnamed.FragmentLineActivationOrderBindingImpl
import unnamed.FragmentLineResetBindingImpl
import unnamed.FragmentMassCampaignsDetailBindingImpl
import unnamed.FragmentMobileLoginBindingImpl
import unnamed.FragmentMobilePaymentActivationBindingImpl
import unnamed.FragmentMobilePaymentBindingImpl
import unnamed.FragmentMobilePaymentDetailBindingImpl
import unnamed.FragmentMuudPurchaseBindingImpl
import unnamed.FragmentOtherSubscriberBillQueryBindingImpl
import unnamed.FragmentOvitPermissionBindingImpl
import unnamed.FragmentPackageDetailBindingImpl
import unnamed.FragmentPackageListBindingImpl
import unnamed.FragmentPackageOrderBindingImpl
import unnamed.FragmentPackageOrderDetailBindingImpl
import unnamed.FragmentPayBulkInvoiceBindingImpl
import unnamed.FragmentPayBulkInvoiceResultBindingImpl
import unnamed.FragmentPaymentBindingImpl
import unnamed.FragmentPaymentOrderQueryBindingImpl
import unnamed.FragmentPortinBindingImpl
import unnamed.FragmentPortinDetailBindingImpl
import unnamed.FragmentPostpaidOrderBindingImpl
import unnamed.FragmentPostpaidOrderEditBindingImpl
import unnamed.FragmentPostpaidOrderResultBinding
import unnamed.FragmentPrepaidOrderBinding
import unnamed.FragmentPrepaidOrderResultBinding
import unnamed.FragmentProductLeadBinding
import unnamed.FragmentProductLeadFirstStepBinding
import unnamed.FragmentProductLeadSecondStepBinding
import unnamed.FragmentProductPurchaseBinding
import unnamed.FragmentProductsBinding
import unnamed.FragmentPromocodeCampaignsDetailBinding
import unnamed.FragmentSubscriberAndPackageInfoBinding
import unnamed.FragmentTabPaymentBinding
import unnamed.FragmentTariffAndPackagesBinding
import unnamed.FragmentTariffDetailBinding
import unnamed.FragmentTcknLoginBinding
import unnamed.FragmentTivibuPackageChangeListBinding
import unnamed.FragmentTlOrderBinding
import unnamed.FragmentUnpaidBillListBinding
import unnamed.FragmentUnpaidBillListTtBinding
import unnamed.FragmentUserProfileBinding
import unnamed.FragmentValueAddedServiceMultipleSubscriptionBinding
import unnamed.FragmentValueAddedServicesListBinding
import unnamed.GenisbantTenureCampaignBannerBinding
import unnamed.IncludeEndToEndTariffDiscountBinding
import unnamed.ItemBulkInvoiceBinding
import unnamed.ItemBulkInvoiceHeaderBinding
import unnamed.ItemBuyCreditBinding
import unnamed.ItemBuyCreditV21Binding
import unnamed.ItemCallBlockingAnnounceBinding
import unnamed.ItemCallBlockingButtonBinding
import unnamed.ItemCallBlockingContactBinding
import unnamed.ItemCallBlockingTitleBinding
import unnamed.ItemCampaignPackagesBinding
import unnamed.ItemCityBinding
import unnamed.ItemCorporateUserListBinding
import unnamed.ItemCreditCardBinding
import unnamed.ItemDigitalPackageBinding
import unnamed.ItemEndToEndActivationSummaryBinding
import unnamed.ItemEndToEndCheckboxBinding
import unnamed.ItemEndToEndExtraInfoBinding
import unnamed.ItemEndToEndFooterBinding
import unnamed.ItemEndToEndInfoBinding
import unnamed.ItemEndToEndOrderListBinding
import unnamed.ItemEndToEndSelectionArrowBinding
import unnamed.ItemEndToEndSelectionBinding
import unnamed.ItemEndToEndSummaryBinding
import unnamed.ItemEndToEndTariffBinding
import unnamed.ItemEndToEndTariffExpandedBinding
import unnamed.ItemEndToEndTitleBinding
import unnamed.ItemEndToEndTransparentHeaderBinding
import unnamed.ItemEndToEndWarningBinding
import unnamed.ItemFiksDayBinding
import unnamed.LayoutValueAddedServicesFooterBinding
import unnamed.LayoutValueAddedServicesFooterForShareTlBinding
import unnamed.LayoutValueAddedServicesFooterWithTotalPriceBinding
import unnamed.LayoutValueAddedServicesHeaderBinding
import unnamed.ListItemAdvantageousPackageBinding
import unnamed.ListItemCampaignBestTariffBinding
import unnamed.ListItemCampaignBinding
import unnamed.ListItemCampaignCardListBinding
import unnamed.ListItemCampaignGiftBinding
import unnamed.ListItemCampaignLoadingBinding
import unnamed.ListItemCampaignMonetizationBinding
import unnamed.ListItemCampaignPaketmatikBinding
import unnamed.ListItemCardCampaignAdvantageousBinding
import unnamed.ListItemCardCampaignBestTariffBinding
import unnamed.ListItemCardCampaignBinding
import unnamed.ListItemCardCampaignMassBinding
import unnamed.ListItemCardCampaignPromoBinding
import unnamed.ListItemLeadBinding
import unnamed.ListItemPromocodeCardListBinding
import unnamed.ListItemSpecialCardListBinding
import unnamed.ListItemVasActionBinding
import unnamed.ListItemVasActiveSubscriptionBinding
import unnamed.ListItemVasDateBinding
import unnamed.ListItemVasDatepickerBinding
import unnamed.ListItemVasDropdownBinding
import unnamed.ListItemVasHeaderBinding
import unnamed.ListItemVasInputBinding
import unnamed.ListItemVasPriceBinding
import unnamed.ListItemVasSubscriptionHeaderBinding
import unnamed.MobilePaymentFilterItemBinding
import unnamed.MobilePaymentInfoItemBinding
import unnamed.MobilePaymentListItemBinding
import unnamed.MobilePaymentServiceListItemBinding
import unnamed.MobilePaymentServicesFooterItemBinding
import unnamed.MobilePaymentServicesHeaderItemBinding
import unnamed.MobilePaymentServicesInfoItemBinding
import unnamed.MobilePaymentServicesLimitsItemBinding
import unnamed.MobilePaymentServicesSelectAllItemBinding
import unnamed.MobilePaymentServicesStatusItemBinding
import unnamed.MobilePaymentServicesToggleItemBinding
import unnamed.ModalBottomSheetBinding
import unnamed.NetworkServicesCallBlockingAnnounceBinding
import unnamed.NetworkServicesCallBlockingListBinding
import unnamed.NetworkServicesCallBlockingServiceBinding
import unnamed.NetworkServicesCallBlockingTabBinding
import unnamed.NetworkServicesCallForwardingAnswerphoneBinding
import unnamed.NetworkServicesCallForwardingTelephoneBinding
import unnamed.NetworkServicesCallerIdBinding
import unnamed.NetworkServicesCallerIdPlusBinding
import unnamed.NetworkServicesCallerIdPlusFragmentBinding
import unnamed.TermsOfUseBinding
import unnamed.NotificationPermissionBinding
import unnamed.ActivityNewSplashBinding
import unnamed.FragmentBlankBinding
import unnamed.SettingsBinding
import unnamed.ItemFiksGbBinding
import unnamed.ItemFiksOrderBinding
import unnamed.ItemFragmentMassCampaignsBinding
import unnamed.ItemFragmentMassCampaignsWithCodesBinding
import unnamed.ItemFragmentPromoCampaignsWithCodesBinding
import unnamed.ItemGiftDataPackageBinding
import unnamed.ItemGiftDataPackageV21Binding
import unnamed.ItemGiftDataTransactionBinding
import unnamed.ItemGuestMobileBillPaymentListBinding
import unnamed.ItemGuestOperationBinding
import unnamed.ItemHelpSearchResultListBinding
import unnamed.ItemHelpTopicListBinding
import unnamed.ItemInvoicePageListBinding
import unnamed.ItemLineActivationPortinBinding
import unnamed.ItemListTopicBinding
import unnamed.ItemNetworkServicesBinding
import unnamed.CallerIdPlusFreeBinding
import unnamed.FragmentContactServiceSearchBinding
import unnamed.ActivityNumberChangeBinding
import unnamed.PhoneBookBackupListBinding
import unnamed.PhoneBookBackupDetailBinding
import unnamed.PhoneBookNumberBinding
import unnamed.FragmentContactServiceFullSearchBinding
import unnamed.CreditShareTransactionsBinding
import unnamed.CreditTransactionsServiceBinding
import unnamed.CreditTransactionsDetailsBinding
import unnamed.IntraNetworkNumberSearchBinding
import unnamed.GiftDataTransactionsBinding
import unnamed.GiftDataPackagesBinding
import unnamed.ActivityGiftDataBinding
import unnamed.ActivityChangeMsisdnBinding
import unnamed.ItemPackageOrderBinding
import unnamed.ItemPackageOrderExpandedBinding
import unnamed.ItemPaymentExistingCardBinding
import unnamed.ItemPaymentHeaderBinding
import unnamed.ItemPaymentNewCardBinding
import unnamed.ItemPhoneBookBackupListBinding
import unnamed.ItemPlateBinding
import unnamed.ItemPlateUsageHistoryBinding
import unnamed.ItemPostpaidOrderBinding
import unnamed.ItemPrepaidOrderBinding
import unnamed.ItemPrintedInvoiceSwitchBinding
import unnamed.ItemProductBinding
import unnamed.ItemProvinceBinding
import unnamed.ItemRecyclerAbonelikVePaketBinding
import unnamed.ItemRecyclerPackageListBinding
import unnamed.ItemRecyclerviewProgressFooterBinding
import unnamed.ItemSettingsWithArrowBinding
import unnamed.ItemSettingsWithSwitchBinding
import unnamed.ItemSliderTabPaymentBinding
import unnamed.ItemSmsInvoiceSwitchBinding
import unnamed.ItemTabPaymentBinding
import unnamed.ItemTabPaymentGroupBinding
import unnamed.ItemTabPaymentWithoutThemeBinding
import unnamed.ItemTlOrderCreditBinding
import unnamed.ItemValueAddedServicesBinding
import unnamed.ItemValueAddedServicesTitleBinding
import unnamed.ItemVehicleOperationBinding
import unnamed.KullanimlarimPostpaidBindingImpl
import unnamed.LayoutButtonWithArrowBinding
import unnamed.LayoutCaptchaBinding
import unnamed.LayoutCreditCardInfoBinding
import unnamed.LayoutEteUserQueryCaptchaBinding
import unnamed.LayoutFeaturedCampaignOfferingBinding
import unnamed.LayoutInvoiceSettingsSwitchBinding
import unnamed.LayoutIthOptionBinding

/**
 * Maps generated layout resource ids to a dense layout index so that binding lookups can switch on
 * a small int rather than on the resource id itself. Each index must be unique, or two layouts
 * would resolve to the same binding branch.
 *
 * Resolves a binding for one view by pairing an integer layout id with the tag found on the view.
 * Each id in the companion object owns exactly one branch, and each branch accepts exactly one tag
 * string.
 *
 * Mapper from data-binding layout ids to their binding classes; each id accepts only the exact
 * root tag string(s) shown, and any other tag throws.
 */
open class DataBinderMapperImpl : DataBinderMapper() {

  override fun getDataBinder(component: DataBindingComponent?, view: View, layoutId: Int): ViewDataBinding? {
    // SparseIntArray.get returns 0 for a layout this mapper does not know.
    val localizedLayoutId = LAYOUT_ID_LOOKUP.get(layoutId)
    if (localizedLayoutId > 0) {
      val tag = view.tag ?: throw RuntimeException("view must have a tag")
      // The indexes are handled in blocks of 50, one method per block; from 301 on, one method takes them all.
      when ((localizedLayoutId - 1) / 50) {
        0 -> return bindLayoutByTag(component, view, localizedLayoutId, tag)
        1 -> return createBindingForLayout(component, view, localizedLayoutId, tag)
        2 -> return getDataBindingForLayout(component, view, localizedLayoutId, tag)
        3 -> return createBinding(component, view, localizedLayoutId, tag)
        4 -> return lookupBinding(component, view, localizedLayoutId, tag)
        5 -> return getBindingForLayoutId(component, view, localizedLayoutId, tag)
        else -> return bindLayoutAbove300(component, view, localizedLayoutId, tag)
      }
    }
    return null
  }

  override fun getDataBinder(component: DataBindingComponent?, views: Array<View>?, layoutId: Int): ViewDataBinding? {
    if (views == null || views.isEmpty()) {
      return null
    }
    // The first root view carries the layout tag; a binding that takes its roots as an array is
    // given every root view here, and any other binding is built from the first root.
    val localizedLayoutId = LAYOUT_ID_LOOKUP.get(layoutId)
    if (localizedLayoutId > 0) {
      val tag = views[0].tag ?: throw RuntimeException("view must have a tag")
      when (localizedLayoutId) {
        LAYOUT_67 -> if ("layout/end_to_end_bottom_buttons_item_0" == tag) return EndToEndBottomButtonsItemBindingImpl(component, views)
        LAYOUT_248 -> if ("layout/layout_featured_campaign_offering_0" == tag) return LayoutFeaturedCampaignOfferingBinding(component, views)
        LAYOUT_251 -> if ("layout/layout_value_added_services_footer_0" == tag) return LayoutValueAddedServicesFooterBinding(component, views)
        LAYOUT_252 -> if ("layout/layout_value_added_services_footer_for_share_tl_0" == tag) return LayoutValueAddedServicesFooterForShareTlBinding(component, views)
        LAYOUT_253 -> if ("layout/layout_value_added_services_footer_with_total_price_0" == tag) return LayoutValueAddedServicesFooterWithTotalPriceBinding(component, views)
        LAYOUT_254 -> if ("layout/layout_value_added_services_header_0" == tag) return LayoutValueAddedServicesHeaderBinding(component, views)
      }
    }
    return getDataBinder(component, views[0], layoutId)
  }

  override fun getLayoutId(tag: String?): Int {
    if (tag == null) {
      return 0
    }
    return LayoutIdLookup.layoutIds[tag] ?: 0
  }

  override fun convertBrIdToString(localId: Int): String? = InnerBrLookup.sKeys.get(localId)

  override fun collectDependencies(): List<DataBinderMapper> {
    // The mappers of the library modules and of the base adapters, as a Gradle build lists them.
    val result = ArrayList<DataBinderMapper>(3)
    result.add(androidx.databinding.library.baseAdapters.DataBinderMapperImpl())
    result.add(com.norroto.common.DataBinderMapperImpl())
    result.add(com.norroto.mobileservices.DataBinderMapperImpl())
    return result
  }

  /**
   * Maps a layout id and its tag to the matching generated binding.
   */
  private fun bindLayoutByTag(
    component: DataBindingComponent?,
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
   * Maps a data-binding layout id and root view to its generated binding class. Only layout ids 51
   * to 100 are handled here, so any other id falls through the `when` and yields null instead of an
   * exception.
   */
  // Creates the binding for layout ids 51 to 100 after checking the root view's tag.
  private fun createBindingForLayout(
    component: DataBindingComponent?,
    view: View,
    layoutId: Int,
    tag: Any?
  ): ViewDataBinding? {
    // Ids outside 51 to 100 skip every branch and reach the null return at the end. A null
    // result is not an error here, while a matched id with the wrong tag always throws.
    when (layoutId) {
      51 -> {
        // The tag must equal the exact string "layout/<name>_0". A null tag, or a tag for
        // another layout or another variant, fails the comparison and the branch throws.
        // Putting the literal first keeps the equality check from throwing on a null tag.
        if ("layout/broadband_dashboard_no_usages_0" == tag) {
          return BroadbandDashboardNoUsagesBindingImpl(component, view)
        }
        // A mismatched tag means the view was not inflated from the layout this id names.
        // Throwing here, with the received tag in the message, stops a binding from being
        // built over the wrong view tree.
        throw IllegalArgumentException(
          "The tag for broadband_dashboard_no_usages is invalid. Received: " + tag
        )
      }
      52 -> {
        // Every branch follows the same rule: exactly one expected tag per id, one binding
        // class per id, and an IllegalArgumentException for any other tag.
        if ("layout/broadband_unica_offer_0" == tag) {
          return BroadbandUnicaOfferBindingImpl(component, view)
        }
        throw IllegalArgumentException(
          "The tag for broadband_unica_offer is invalid. Received: " + tag
        )
      }
      53 -> {
        if ("layout/broadband_unica_offer_detail_0" == tag) {
          return BroadbandUnicaOfferDetailBindingImpl(component, view)
        }
        throw IllegalArgumentException(
          "The tag for broadband_unica_offer_detail is invalid. Received: " + tag
        )
      }
      54 -> {
        if ("layout/broadband_unica_offer_list_item_0" == tag) {
          return BroadbandUnicaOfferListItemBindingImpl(component, view)
        }
        throw IllegalArgumentException(
          "The tag for broadband_unica_offer_list_item is invalid. Received: " + tag
        )
      }
      55 -> {
        if ("layout/broadband_usages_item_0" == tag) {
          return BroadbandUsagesItemBindingImpl(component, view)
        }
        throw IllegalArgumentException(
          "The tag for broadband_usages_item is invalid. Received: " + tag
        )
      }
      56 -> {
        if ("layout/dashboard_advantageous_package_item_0" == tag) {
          return DashboardAdvantageousPackageItemBindingImpl(component, view)
        }
        throw IllegalArgumentException(
          "The tag for dashboard_advantageous_package_item is invalid. Received: " + tag
        )
      }
      57 -> {
        if ("layout/dialog_broadband_packages_filter_0" == tag) {
          return DialogBroadbandPackagesFilterBindingImpl(component, view)
        }
        throw IllegalArgumentException(
          "The tag for dialog_broadband_packages_filter is invalid. Received: " + tag
        )
      }
      58 -> {
        // If a layout is added or renamed, its id, tag string and binding class must be
        // changed together. Otherwise this check throws at bind time for views that are
        // otherwise valid.
        if ("layout/dialog_city_province_0" == tag) {
          return DialogCityProvinceBindingImpl(component, view)
        }
        throw IllegalArgumentException(
          "The tag for dialog_city_province is invalid. Received: " + tag
        )
      }
      59 -> {
        if ("layout/dialog_fragment_fingerprint_offer_0" == tag) {
          return DialogFragmentFingerprintOfferBindingImpl(component, view)
        }
        throw IllegalArgumentException(
          "The tag for dialog_fragment_fingerprint_offer is invalid. Received: " + tag
        )
      }
      60 -> {
        if ("layout/dialog_image_crop_0" == tag) {
          return DialogImageCropBindingImpl(component, view)
        }
        throw IllegalArgumentException(
          "The tag for dialog_image_crop is invalid. Received: " + tag
        )
      }
      61 -> {
        if ("layout/dialog_payment_order_pdf_viewer_0" == tag) {
          return DialogPaymentOrderPdfViewerBindingImpl(component, view)
        }
        throw IllegalArgumentException(
          "The tag for dialog_payment_order_pdf_viewer is invalid. Received: " + tag
        )
      }
      62 -> {
        if ("layout/dialog_single_selection_0" == tag) {
          return DialogSingleSelectionBindingImpl(component, view)
        }
        throw IllegalArgumentException(
          "The tag for dialog_single_selection is invalid. Received: " + tag
        )
      }
      63 -> {
        if ("layout/dialog_tutorial_fab_float_0" == tag) {
          return DialogTutorialFabFloatBindingImpl(component, view)
        }
        throw IllegalArgumentException(
          "The tag for dialog_tutorial_fab_float is invalid. Received: " + tag
        )
      }
      64 -> {
        if ("layout/dialog_tutorial_fab_info_0" == tag) {
          return DialogTutorialFabInfoBindingImpl(component, view)
        }
        throw IllegalArgumentException(
          "The tag for dialog_tutorial_fab_info is invalid. Received: " + tag
        )
      }
      65 -> {
        if ("layout/dialog_tutorial_fab_login_preferences_0" == tag) {
          return DialogTutorialFabLoginPreferencesBindingImpl(component, view)
        }
        throw IllegalArgumentException(
          "The tag for dialog_tutorial_fab_login_preferences is invalid. Received: " + tag
        )
      }
      66 -> {
        if ("layout/dialog_vas_sort_and_filter_0" == tag) {
          return DialogVasSortAndFilterBindingImpl(component, view)
        }
        throw IllegalArgumentException(
          "The tag for dialog_vas_sort_and_filter is invalid. Received: " + tag
        )
      }
      67 -> {
        // This is the only branch that passes the root view wrapped in a one-element array
        // instead of the view itself. This binding class takes an array of root views, so
        // changing it to the single-view form would not match its constructor.
        if ("layout/end_to_end_bottom_buttons_item_0" == tag) {
          return EndToEndBottomButtonsItemBindingImpl(component, arrayOf(view))
        }
        throw IllegalArgumentException(
          "The tag for end_to_end_bottom_buttons_item is invalid. Received: " +
              tag
        )
      }
      68 -> {
        if ("layout/fab_abonelik_secim_fragment_0" == tag) {
          return FabAbonelikSecimFragmentBindingImpl(component, view)
        }
        throw IllegalArgumentException(
          "The tag for fab_abonelik_secim_fragment is invalid. Received: " + tag
        )
      }
      69 -> {
        if ("layout/fab_ayarlar_fragment_0" == tag) {
          return FabAyarlarFragmentBindingImpl(component, view)
        }
        throw IllegalArgumentException(
          "The tag for fab_ayarlar_fragment is invalid. Received: " + tag
        )
      }
      70 -> {
        if ("layout/fab_birlestir_fragment_0" == tag) {
          return FabBirlestirFragmentBindingImpl(component, view)
        }
        throw IllegalArgumentException(
          "The tag for fab_birlestir_fragment is invalid. Received: " + tag
        )
      }
      71 -> {
        if ("layout/fab_birlestir_izin_fragment_0" == tag) {
          return FabBirlestirIzinFragmentBindingImpl(component, view)
        }
        throw IllegalArgumentException(
          "The tag for fab_birlestir_izin_fragment is invalid. Received: " + tag
        )
      }
      72 -> {
        if ("layout/fab_ekle_kaldir_fragment_0" == tag) {
          return FabEkleKaldirFragmentBindingImpl(component, view)
        }
        throw IllegalArgumentException(
          "The tag for fab_ekle_kaldir_fragment is invalid. Received: " + tag
        )
      }
      73 -> {
        if ("layout/fab_validation_fragment_0" == tag) {
          return FabValidationFragmentBindingImpl(component, view)
        }
        throw IllegalArgumentException(
          "The tag for fab_validation_fragment is invalid. Received: " + tag
        )
      }
      74 -> {
        if ("layout/fatura_odeme_fatura_var_0" == tag) {
          return FaturaOdemeFaturaVarBindingImpl(component, view)
        }
        throw IllegalArgumentException(
          "The tag for fatura_odeme_fatura_var is invalid. Received: " + tag
        )
      }
      75 -> {
        // The tag check is an exact string match, so "layout/faturalarim_0" does not
        // accept tags of layouts whose names only begin with faturalarim.
        if ("layout/faturalarim_0" == tag) {
          return FaturalarimBindingImpl(component, view)
        }
        throw IllegalArgumentException(
          "The tag for faturalarim is invalid. Received: " + tag
        )
      }
      76 -> {
        if ("layout/faturalarim_detay_bilgi_0" == tag) {
          return FaturalarimDetayBilgiBindingImpl(component, view)
        }
        throw IllegalArgumentException(
          "The tag for faturalarim_detay_bilgi is invalid. Received: " + tag
        )
      }
      77 -> {
        if ("layout/faturalarim_detaylar_items_0" == tag) {
          return FaturalarimDetaylarItemsBindingImpl(component, view)
        }
        throw IllegalArgumentException(
          "The tag for faturalarim_detaylar_items is invalid. Received: " + tag
        )
      }
      78 -> {
        // The long tag has to match the layout file name character for character, plus the
        // "_0" suffix. A typo in the literal makes every inflation of this layout throw.
        if ("layout/faturalarim_detaylar_kullanim_detaylari_0" == tag) {
          return FaturalarimDetaylarKullanimDetaylariBindingImpl(component, view)
        }
        throw IllegalArgumentException(
          "The tag for faturalarim_detaylar_kullanim_detaylari is invalid. Received: " + tag
        )
      }
      79 -> {
        // This is the same exact-match rule as the other branches. The binding class name
        // is the layout name in camel case followed by BindingImpl.
        if ("layout/faturalarim_detaylar_kullanim_harcama_detaylari_0" == tag) {
          return FaturalarimDetaylarKullanimHarcamaDetaylariBindingImpl(component, view)
        }
        throw IllegalArgumentException(
          "The tag for faturalarim_detaylar_kullanim_harcama_detaylari is invalid. Received: " + tag
        )
      }
      80 -> {
        if ("layout/faturalarim_list_item_0" == tag) {
          return FaturalarimListItemBindingImpl(component, view)
        }
        throw IllegalArgumentException(
          "The tag for faturalarim_list_item is invalid. Received: " + tag
        )
      }
      81 -> {
        if ("layout/faturalarim_ozet_kullanim_icerik_0" == tag) {
          return FaturalarimOzetKullanimIcerikBindingImpl(component, view)
        }
        throw IllegalArgumentException(
          "The tag for faturalarim_ozet_kullanim_icerik is invalid. Received: " + tag
        )
      }
      82 -> {
        if ("layout/faturalarim_ozet_kullanim_sms_0" == tag) {
          return FaturalarimOzetKullanimSmsBindingImpl(component, view)
        }
        throw IllegalArgumentException(
          "The tag for faturalarim_ozet_kullanim_sms is invalid. Received: " + tag
        )
      }
      83 -> {
        if ("layout/faturalarim_ozet_kullanim_telefon_0" == tag) {
          return FaturalarimOzetKullanimTelefonBindingImpl(component, view)
        }
        throw IllegalArgumentException(
          "The tag for faturalarim_ozet_kullanim_telefon is invalid. Received: " + tag
        )
      }
      84 -> {
        if ("layout/fix_item_campaign_banner_0" == tag) {
          return FixItemCampaignBannerBindingImpl(component, view)
        }
        throw IllegalArgumentException(
          "The tag for fix_item_campaign_banner is invalid. Received: " + tag
        )
      }
      85 -> {
        if ("layout/fragment_alternative_login_methods_0" == tag) {
          return FragmentAlternativeLoginMethodsBindingImpl(component, view)
        }
        throw IllegalArgumentException(
          "The tag for fragment_alternative_login_methods is invalid. Received: " + tag
        )
      }
      86 -> {
        if ("layout/fragment_best_tariff_detail_0" == tag) {
          return FragmentBestTariffDetailBindingImpl(component, view)
        }
        throw IllegalArgumentException(
          "The tag for fragment_best_tariff_detail is invalid. Received: " + tag
        )
      }
      87 -> {
        if ("layout/fragment_broadband_usages_0" == tag) {
          return FragmentBroadbandUsagesBindingImpl(component, view)
        }
        throw IllegalArgumentException(
          "The tag for fragment_broadband_usages is invalid. Received: " + tag
        )
      }
      88 -> {
        if ("layout/fragment_buy_fiks_0" == tag) {
          return FragmentBuyFiksBindingImpl(component, view)
        }
        throw IllegalArgumentException(
          "The tag for fragment_buy_fiks is invalid. Received: " + tag
        )
      }
      89 -> {
        if ("layout/fragment_buy_package_for_vehicle_operations_0" == tag) {
          return FragmentBuyPackageForVehicleOperationsBindingImpl(component, view)
        }
        throw IllegalArgumentException(
          "The tag for fragment_buy_package_for_vehicle_operations is invalid. Received: " + tag
        )
      }
      90 -> {
        if ("layout/fragment_buy_package_for_vehicle_remaining_usage_0" == tag) {
          return FragmentBuyPackageForVehicleRemainingUsageBindingImpl(component, view)
        }
        throw IllegalArgumentException(
          "The tag for fragment_buy_package_for_vehicle_remaining_usage is invalid. Received: " + tag
        )
      }
      91 -> {
        if ("layout/fragment_buy_package_for_vehicle_validate_user_0" == tag) {
          return FragmentBuyPackageForVehicleValidateUserBindingImpl(component, view)
        }
        throw IllegalArgumentException(
          "The tag for fragment_buy_package_for_vehicle_validate_user is invalid. Received: " + tag
        )
      }
      92 -> {
        if ("layout/fragment_campaign_packages_0" == tag) {
          return FragmentCampaignPackagesBindingImpl(component, view)
        }
        throw IllegalArgumentException(
          "The tag for fragment_campaign_packages is invalid. Received: " + tag
        )
      }
      93 -> {
        if ("layout/fragment_campaign_summary_0" == tag) {
          return FragmentCampaignSummaryBindingImpl(component, view)
        }
        throw IllegalArgumentException(
          "The tag for fragment_campaign_summary is invalid. Received: " + tag
        )
      }
      94 -> {
        if ("layout/fragment_campaign_summary_popup_0" == tag) {
          return FragmentCampaignSummaryPopupBindingImpl(component, view)
        }
        throw IllegalArgumentException(
          "The tag for fragment_campaign_summary_popup is invalid. Received: " + tag
        )
      }
      95 -> {
        if ("layout/fragment_contact_us_0" == tag) {
          return FragmentContactUsBindingImpl(component, view)
        }
        throw IllegalArgumentException(
          "The tag for fragment_contact_us is invalid. Received: " + tag
        )
      }
      96 -> {
        if ("layout/fragment_corporate_phone_select_0" == tag) {
          return FragmentCorporatePhoneSelectBindingImpl(component, view)
        }
        throw IllegalArgumentException(
          "The tag for fragment_corporate_phone_select is invalid. Received: " + tag
        )
      }
      97 -> {
        if ("layout/fragment_corporate_user_code_0" == tag) {
          return FragmentCorporateUserCodeBindingImpl(component, view)
        }
        throw IllegalArgumentException(
          "The tag for fragment_corporate_user_code is invalid. Received: " + tag
        )
      }
      98 -> {
        if ("layout/fragment_credit_card_entry_0" == tag) {
          return FragmentCreditCardEntryBindingImpl(component, view)
        }
        throw IllegalArgumentException(
          "The tag for fragment_credit_card_entry is invalid. Received: " + tag
        )
      }
      99 -> {
        if ("layout/fragment_credit_card_list_0" == tag) {
          return FragmentCreditCardListBindingImpl(component, view)
        }
        throw IllegalArgumentException(
          "The tag for fragment_credit_card_list is invalid. Received: " + tag
        )
      }
      100 -> {
        // Id 100 is the upper end of the range handled by this method. Any higher id
        // returns null from here.
        if ("layout/fragment_digital_packages_0" == tag) {
          return FragmentDigitalPackagesBindingImpl(component, view)
        }
        throw IllegalArgumentException(
          "The tag for fragment_digital_packages is invalid. Received: " + tag
        )
      }
    }
    // Reached only for ids that no branch matches. Callers get null rather than an exception,
    // so they must handle a null binding for unknown ids.
    return null
  }

  /**
  * Builds the generated binding for one layout index, but only when the view's tag names the
  * matching layout. The tag comparison is exact and case-sensitive, so a tag carrying a
  * different suffix than "_0" is rejected like any other mismatch. Indexes outside 101 through
  * 150 give null instead of an exception, so the caller can tell "not this mapper's layout"
  * apart from "right index, wrong view".
  */
  private fun getDataBindingForLayout(component: DataBindingComponent?, view: View, layoutId: Int, tag: Any?): ViewDataBinding? {
    // layoutId is the mapper's own layout index, not a resource id
    return when (layoutId) {
      // Each index from 101 to 150 maps to exactly one tag and one binding class, and no
      // index appears twice. Renumbering a branch without also changing whoever supplies
      // layoutId would pair views with the wrong binding. In that case the tag check then
      // throws on every inflation of that layout.
      101 -> {
        // The literal is the receiver of equals, so a null tag gives false rather than a
        // NullPointerException. The call then falls through to the throw, and the message
        // reads "Received: null". The index only selects the branch; the tag must still
        // confirm it.
        if ("layout/fragment_end_to_end_activation_list_0".equals(tag)) {
          FragmentEndToEndActivationListBindingImpl(component, view)
        } else {
          // A known index paired with a foreign or missing tag throws instead of
          // returning null. Returning null here would look like "unknown layout" and
          // hide a view that was inflated from one layout but bound under another index.
          throw IllegalArgumentException(
            "The tag for fragment_end_to_end_activation_list is invalid. Received: " + tag
              .toString()
          )
        }
      }
      // Same rule as index 101. The tag must be exactly
      // "layout/fragment_end_to_end_activation_subs_pref_list_0". Sharing the
      // "fragment_end_to_end_activation" prefix with 101 does not make the two
      // interchangeable, because the whole string is compared.
      102 -> {
        if ("layout/fragment_end_to_end_activation_subs_pref_list_0".equals(tag)) {
          FragmentEndToEndActivationSubsPrefListBindingImpl(component, view)
        } else {
          throw IllegalArgumentException(
            "The tag for fragment_end_to_end_activation_subs_pref_list is invalid. Received: " + tag
              .toString()
          )
        }
      }
      103 -> {
        if ("layout/fragment_end_to_end_address_0".equals(tag)) {
          FragmentEndToEndAddressBindingImpl(component, view)
        } else {
          throw IllegalArgumentException(
            "The tag for fragment_end_to_end_address is invalid. Received: " + tag
              .toString()
          )
        }
      }
      104 -> {
        if ("layout/fragment_end_to_end_appointment_calendar_query_0".equals(tag)) {
          FragmentEndToEndAppointmentCalendarQueryBindingImpl(component, view)
        } else {
          throw IllegalArgumentException(
            "The tag for fragment_end_to_end_appointment_calendar_query is invalid. Received: " + tag
              .toString()
          )
        }
      }
      105 -> {
        if ("layout/fragment_end_to_end_appointment_order_0".equals(tag)) {
          FragmentEndToEndAppointmentOrderBindingImpl(component, view)
        } else {
          throw IllegalArgumentException(
            "The tag for fragment_end_to_end_appointment_order is invalid. Received: " + tag
              .toString()
          )
        }
      }
      106 -> {
        if ("layout/fragment_end_to_end_appointment_order_detail_0".equals(tag)) {
          FragmentEndToEndAppointmentOrderDetailBindingImpl(component, view)
        } else {
          throw IllegalArgumentException(
            "The tag for fragment_end_to_end_appointment_order_detail is invalid. Received: " + tag
              .toString()
          )
        }
      }
      107 -> {
        if ("layout/fragment_end_to_end_appointment_otp_0".equals(tag)) {
          FragmentEndToEndAppointmentOtpBindingImpl(component, view)
        } else {
          throw IllegalArgumentException(
            "The tag for fragment_end_to_end_appointment_otp is invalid. Received: " + tag
              .toString()
          )
        }
      }
      108 -> {
        if ("layout/fragment_end_to_end_appointment_user_query_0".equals(tag)) {
          FragmentEndToEndAppointmentUserQueryBindingImpl(component, view)
        } else {
          throw IllegalArgumentException(
            "The tag for fragment_end_to_end_appointment_user_query is invalid. Received: " + tag
              .toString()
          )
        }
      }
      109 -> {
        if ("layout/fragment_end_to_end_credentials_0".equals(tag)) {
          FragmentEndToEndCredentialsBindingImpl(component, view)
        } else {
          throw IllegalArgumentException(
            "The tag for fragment_end_to_end_credentials is invalid. Received: " + tag
              .toString()
          )
        }
      }
      110 -> {
        if ("layout/fragment_end_to_end_identity_scan_0".equals(tag)) {
          FragmentEndToEndIdentityScanBindingImpl(component, view)
        } else {
          throw IllegalArgumentException(
            "The tag for fragment_end_to_end_identity_scan is invalid. Received: " + tag
              .toString()
          )
        }
      }
      111 -> {
        if ("layout/fragment_end_to_end_lead_0".equals(tag)) {
          FragmentEndToEndLeadBindingImpl(component, view)
        } else {
          throw IllegalArgumentException(
            "The tag for fragment_end_to_end_lead is invalid. Received: " + tag
              .toString()
          )
        }
      }
      // Index 112 expects "fragment_end_to_end_list", while 101 expects
      // "fragment_end_to_end_activation_list". A view tagged for one never passes the check
      // of the other, because equals compares whole strings and not prefixes or suffixes.
      112 -> {
        if ("layout/fragment_end_to_end_list_0".equals(tag)) {
          FragmentEndToEndListBindingImpl(component, view)
        } else {
          throw IllegalArgumentException(
            "The tag for fragment_end_to_end_list is invalid. Received: " + tag
              .toString()
          )
        }
      }
      113 -> {
        if ("layout/fragment_end_to_end_otp_0".equals(tag)) {
          FragmentEndToEndOtpBindingImpl(component, view)
        } else {
          throw IllegalArgumentException(
            "The tag for fragment_end_to_end_otp is invalid. Received: " + tag
              .toString()
          )
        }
      }
      // Last index in the "fragment_end_to_end" group. Index 115 starts other layouts, so
      // inserting a new end-to-end layout here means shifting every later index and its
      // source together.
      114 -> {
        if ("layout/fragment_end_to_end_result_0".equals(tag)) {
          FragmentEndToEndResultBindingImpl(component, view)
        } else {
          throw IllegalArgumentException(
            "The tag for fragment_end_to_end_result is invalid. Received: " + tag
              .toString()
          )
        }
      }
      115 -> {
        if ("layout/fragment_existing_tivibu_package_0".equals(tag)) {
          FragmentExistingTivibuPackageBindingImpl(component, view)
        } else {
          throw IllegalArgumentException(
            "The tag for fragment_existing_tivibu_package is invalid. Received: " + tag
              .toString()
          )
        }
      }
      116 -> {
        if ("layout/fragment_existing_tivibu_package_detail_0".equals(tag)) {
          FragmentExistingTivibuPackageDetailBindingImpl(component, view)
        } else {
          throw IllegalArgumentException(
            "The tag for fragment_existing_tivibu_package_detail is invalid. Received: " + tag
              .toString()
          )
        }
      }
      // Here, as in every branch, the binding is built directly from the given component and
      // view. No cache is consulted, so each call with a valid tag yields a new binding
      // instance.
      117 -> {
        if ("layout/fragment_fab_container_0".equals(tag)) {
          FragmentFabContainerBindingImpl(component, view)
        } else {
          throw IllegalArgumentException(
            "The tag for fragment_fab_container is invalid. Received: " + tag
              .toString()
          )
        }
      }
      118 -> {
        if ("layout/fragment_featured_campaign_0".equals(tag)) {
          FragmentFeaturedCampaignBindingImpl(component, view)
        } else {
          throw IllegalArgumentException(
            "The tag for fragment_featured_campaign is invalid. Received: " + tag
              .toString()
          )
        }
      }
      119 -> {
        if ("layout/fragment_featured_campaign_result_0".equals(tag)) {
          FragmentFeaturedCampaignResultBindingImpl(component, view)
        } else {
          throw IllegalArgumentException(
            "The tag for fragment_featured_campaign_result is invalid. Received: " + tag
              .toString()
          )
        }
      }
      120 -> {
        if ("layout/fragment_fiks_order_0".equals(tag)) {
          FragmentFiksOrderBindingImpl(component, view)
        } else {
          throw IllegalArgumentException(
            "The tag for fragment_fiks_order is invalid. Received: " + tag
              .toString()
          )
        }
      }
      121 -> {
        if ("layout/fragment_fiks_order_detail_0".equals(tag)) {
          FragmentFiksOrderDetailBindingImpl(component, view)
        } else {
          throw IllegalArgumentException(
            "The tag for fragment_fiks_order_detail is invalid. Received: " + tag
              .toString()
          )
        }
      }
      122 -> {
        if ("layout/fragment_future_operations_0".equals(tag)) {
          FragmentFutureOperationsBindingImpl(component, view)
        } else {
          throw IllegalArgumentException(
            "The tag for fragment_future_operations is invalid. Received: " + tag
              .toString()
          )
        }
      }
      123 -> {
        if ("layout/fragment_guest_bill_query_0".equals(tag)) {
          FragmentGuestBillQueryBindingImpl(component, view)
        } else {
          throw IllegalArgumentException(
            "The tag for fragment_guest_bill_query is invalid. Received: " + tag
              .toString()
          )
        }
      }
      124 -> {
        if ("layout/fragment_help_answer_0".equals(tag)) {
          FragmentHelpAnswerBindingImpl(component, view)
        } else {
          throw IllegalArgumentException(
            "The tag for fragment_help_answer is invalid. Received: " + tag
              .toString()
          )
        }
      }
      125 -> {
        if ("layout/fragment_help_details_0".equals(tag)) {
          FragmentHelpDetailsBindingImpl(component, view)
        } else {
          throw IllegalArgumentException(
            "The tag for fragment_help_details is invalid. Received: " + tag
              .toString()
          )
        }
      }
      126 -> {
        if ("layout/fragment_help_network_problem_form_0".equals(tag)) {
          FragmentHelpNetworkProblemFormBindingImpl(component, view)
        } else {
          throw IllegalArgumentException(
            "The tag for fragment_help_network_problem_form is invalid. Received: " + tag
              .toString()
          )
        }
      }
      127 -> {
        if ("layout/fragment_help_topics_0".equals(tag)) {
          FragmentHelpTopicsBindingImpl(component, view)
        } else {
          throw IllegalArgumentException(
            "The tag for fragment_help_topics is invalid. Received: " + tag
              .toString()
          )
        }
      }
      // Index 128 sits midway through the range. Its branch follows the same
      // check-then-construct shape as its neighbours, with only the layout name changing.
      128 -> {
        if ("layout/fragment_introduction_0".equals(tag)) {
          FragmentIntroductionBindingImpl(component, view)
        } else {
          throw IllegalArgumentException(
            "The tag for fragment_introduction is invalid. Received: " + tag
              .toString()
          )
        }
      }
      129 -> {
        if ("layout/fragment_line_activation_order_0".equals(tag)) {
          FragmentLineActivationOrderBindingImpl(component, view)
        } else {
          throw IllegalArgumentException(
            "The tag for fragment_line_activation_order is invalid. Received: " + tag
              .toString()
          )
        }
      }
      130 -> {
        if ("layout/fragment_line_reset_0".equals(tag)) {
          FragmentLineResetBindingImpl(component, view)
        } else {
          throw IllegalArgumentException(
            "The tag for fragment_line_reset is invalid. Received: " + tag
              .toString()
          )
        }
      }
      131 -> {
        if ("layout/fragment_mass_campaigns_detail_0".equals(tag)) {
          FragmentMassCampaignsDetailBindingImpl(component, view)
        } else {
          throw IllegalArgumentException(
            "The tag for fragment_mass_campaigns_detail is invalid. Received: " + tag
              .toString()
          )
        }
      }
      132 -> {
        if ("layout/fragment_mobile_login_0".equals(tag)) {
          FragmentMobileLoginBindingImpl(component, view)
        } else {
          throw IllegalArgumentException(
            "The tag for fragment_mobile_login is invalid. Received: " + tag
              .toString()
          )
        }
      }
      // Indexes 133, 134 and 135 share the "fragment_mobile_payment" stem. The exact tag
      // match keeps the base, activation and detail layouts apart.
      133 -> {
        if ("layout/fragment_mobile_payment_0".equals(tag)) {
          FragmentMobilePaymentBindingImpl(component, view)
        } else {
          throw IllegalArgumentException(
            "The tag for fragment_mobile_payment is invalid. Received: " + tag
              .toString()
          )
        }
      }
      134 -> {
        if ("layout/fragment_mobile_payment_activation_0".equals(tag)) {
          FragmentMobilePaymentActivationBindingImpl(component, view)
        } else {
          throw IllegalArgumentException(
            "The tag for fragment_mobile_payment_activation is invalid. Received: " + tag
              .toString()
          )
        }
      }
      135 -> {
        if ("layout/fragment_mobile_payment_detail_0".equals(tag)) {
          FragmentMobilePaymentDetailBindingImpl(component, view)
        } else {
          throw IllegalArgumentException(
            "The tag for fragment_mobile_payment_detail is invalid. Received: " + tag
              .toString()
          )
        }
      }
      136 -> {
        if ("layout/fragment_muud_purchase_0".equals(tag)) {
          FragmentMuudPurchaseBindingImpl(component, view)
        } else {
          throw IllegalArgumentException(
            "The tag for fragment_muud_purchase is invalid. Received: " + tag
              .toString()
          )
        }
      }
      137 -> {
        if ("layout/fragment_other_subscriber_bill_query_0".equals(tag)) {
          FragmentOtherSubscriberBillQueryBindingImpl(component, view)
        } else {
          throw IllegalArgumentException(
            "The tag for fragment_other_subscriber_bill_query is invalid. Received: " + tag
              .toString()
          )
        }
      }
      138 -> {
        if ("layout/fragment_ovit_permission_0".equals(tag)) {
          FragmentOvitPermissionBindingImpl(component, view)
        } else {
          throw IllegalArgumentException(
            "The tag for fragment_ovit_permission is invalid. Received: " + tag
              .toString()
          )
        }
      }
      139 -> {
        if ("layout/fragment_package_detail_0".equals(tag)) {
          FragmentPackageDetailBindingImpl(component, view)
        } else {
          throw IllegalArgumentException(
            "The tag for fragment_package_detail is invalid. Received: " + tag
              .toString()
          )
        }
      }
      140 -> {
        if ("layout/fragment_package_list_0".equals(tag)) {
          FragmentPackageListBindingImpl(component, view)
        } else {
          throw IllegalArgumentException(
            "The tag for fragment_package_list is invalid. Received: " + tag
              .toString()
          )
        }
      }
      // Indexes 141 and 142 differ only by the "_detail" ending. A detail view handed index
      // 141 throws here rather than being bound as the plain order layout.
      141 -> {
        if ("layout/fragment_package_order_0".equals(tag)) {
          FragmentPackageOrderBindingImpl(component, view)
        } else {
          throw IllegalArgumentException(
            "The tag for fragment_package_order is invalid. Received: " + tag
              .toString()
          )
        }
      }
      142 -> {
        if ("layout/fragment_package_order_detail_0".equals(tag)) {
          FragmentPackageOrderDetailBindingImpl(component, view)
        } else {
          throw IllegalArgumentException(
            "The tag for fragment_package_order_detail is invalid. Received: " + tag
              .toString()
          )
        }
      }
      143 -> {
        if ("layout/fragment_pay_bulk_invoice_0".equals(tag)) {
          FragmentPayBulkInvoiceBindingImpl(component, view)
        } else {
          throw IllegalArgumentException(
            "The tag for fragment_pay_bulk_invoice is invalid. Received: " + tag
              .toString()
          )
        }
      }
      144 -> {
        if ("layout/fragment_pay_bulk_invoice_result_0".equals(tag)) {
          FragmentPayBulkInvoiceResultBindingImpl(component, view)
        } else {
          throw IllegalArgumentException(
            "The tag for fragment_pay_bulk_invoice_result is invalid. Received: " + tag
              .toString()
          )
        }
      }
      // Index 145 expects "fragment_payment", and 146 expects
      // "fragment_payment_order_query". The shorter name matches only its own exact tag.
      145 -> {
        if ("layout/fragment_payment_0".equals(tag)) {
          FragmentPaymentBindingImpl(component, view)
        } else {
          throw IllegalArgumentException(
            "The tag for fragment_payment is invalid. Received: " + tag
              .toString()
          )
        }
      }
      146 -> {
        if ("layout/fragment_payment_order_query_0".equals(tag)) {
          FragmentPaymentOrderQueryBindingImpl(component, view)
        } else {
          throw IllegalArgumentException(
            "The tag for fragment_payment_order_query is invalid. Received: " + tag
              .toString()
          )
        }
      }
      // Indexes 147 and 148 are the base and detail portin layouts. Each accepts only its
      // own tag string.
      147 -> {
        if ("layout/fragment_portin_0".equals(tag)) {
          FragmentPortinBindingImpl(component, view)
        } else {
          throw IllegalArgumentException(
            "The tag for fragment_portin is invalid. Received: " + tag
              .toString()
          )
        }
      }
      148 -> {
        if ("layout/fragment_portin_detail_0".equals(tag)) {
          FragmentPortinDetailBindingImpl(component, view)
        } else {
          throw IllegalArgumentException(
            "The tag for fragment_portin_detail is invalid. Received: " + tag
              .toString()
          )
        }
      }
      149 -> {
        if ("layout/fragment_postpaid_order_0".equals(tag)) {
          FragmentPostpaidOrderBindingImpl(component, view)
        } else {
          throw IllegalArgumentException(
            "The tag for fragment_postpaid_order is invalid. Received: " + tag
              .toString()
          )
        }
      }
      // Highest index this method handles. Any larger value, and any value below 101,
      // reaches the else branch and returns null.
      150 -> {
        if ("layout/fragment_postpaid_order_edit_0".equals(tag)) {
          FragmentPostpaidOrderEditBindingImpl(component, view)
        } else {
          throw IllegalArgumentException(
            "The tag for fragment_postpaid_order_edit is invalid. Received: " + tag
              .toString()
          )
        }
      }
      else -> null
    }
  }

  /**
   * A layout id can only produce a binding if it has a branch in createBinding. Adding a layout in
   * this id range therefore means adding a case with its exact tag string and binding class.
   */
  // Creates the binding for layout ids 151..200 after checking the root view's tag.
  private fun createBinding(
    component: DataBindingComponent?,
    view: View?,
    layoutId: Int,
    tag: Any?
  ): ViewDataBinding? {
    // Each branch either returns a new binding or throws. No branch falls through to the next id,
    // so only ids without a branch reach the null return at the end.
    when(layoutId) {
      151 -> {
        // The comparison puts the string literal first, so a null tag simply does not match and
        // nothing is dereferenced. The trailing "_0" must match exactly, so a tag such as
        // "layout/fragment_postpaid_order_result_1" is rejected.
        if ("layout/fragment_postpaid_order_result_0" == tag) {
          // A new binding object is created on every call, and nothing is cached in this class.
          // The component and view arguments are passed through unchanged, even when either is
          // null.
          return FragmentPostpaidOrderResultBinding(component, view)
        }
        // Throwing here, instead of returning null, separates two cases. A null return means the
        // id is not handled in this range. An exception means the id is known but the inflated
        // view does not match the layout the binding was generated for. The message includes the
        // received tag, which may be null when the view carries no tag.
        throw IllegalArgumentException("The tag for fragment_postpaid_order_result is invalid. Received: " + tag)
      }
      152 -> {
        if ("layout/fragment_prepaid_order_0" == tag) {
          return FragmentPrepaidOrderBinding(component, view)
        }
        throw IllegalArgumentException("The tag for fragment_prepaid_order is invalid. Received: " + tag)
      }
      153 -> {
        if ("layout/fragment_prepaid_order_result_0" == tag) {
          return FragmentPrepaidOrderResultBinding(component, view)
        }
        throw IllegalArgumentException("The tag for fragment_prepaid_order_result is invalid. Received: " + tag)
      }
      154 -> {
        if ("layout/fragment_product_lead_0" == tag) {
          return FragmentProductLeadBinding(component, view)
        }
        throw IllegalArgumentException("The tag for fragment_product_lead is invalid. Received: " + tag)
      }
      155 -> {
        if ("layout/fragment_product_lead_first_step_0" == tag) {
          return FragmentProductLeadFirstStepBinding(component, view)
        }
        throw IllegalArgumentException("The tag for fragment_product_lead_first_step is invalid. Received: " + tag)
      }
      156 -> {
        if ("layout/fragment_product_lead_second_step_0" == tag) {
          return FragmentProductLeadSecondStepBinding(component, view)
        }
        throw IllegalArgumentException("The tag for fragment_product_lead_second_step is invalid. Received: " + tag)
      }
      157 -> {
        if ("layout/fragment_product_purchase_0" == tag) {
          return FragmentProductPurchaseBinding(component, view)
        }
        throw IllegalArgumentException("The tag for fragment_product_purchase is invalid. Received: " + tag)
      }
      158 -> {
        if ("layout/fragment_products_0" == tag) {
          return FragmentProductsBinding(component, view)
        }
        throw IllegalArgumentException("The tag for fragment_products is invalid. Received: " + tag)
      }
      159 -> {
        if ("layout/fragment_promocode_campaigns_detail_0" == tag) {
          return FragmentPromocodeCampaignsDetailBinding(component, view)
        }
        throw IllegalArgumentException("The tag for fragment_promocode_campaigns_detail is invalid. Received: " + tag)
      }
      160 -> {
        if ("layout/fragment_subscriber_and_package_info_0" == tag) {
          return FragmentSubscriberAndPackageInfoBinding(component, view)
        }
        throw IllegalArgumentException("The tag for fragment_subscriber_and_package_info is invalid. Received: " + tag)
      }
      161 -> {
        if ("layout/fragment_tab_payment_0" == tag) {
          return FragmentTabPaymentBinding(component, view)
        }
        throw IllegalArgumentException("The tag for fragment_tab_payment is invalid. Received: " + tag)
      }
      162 -> {
        if ("layout/fragment_tariff_and_packages_0" == tag) {
          return FragmentTariffAndPackagesBinding(component, view)
        }
        throw IllegalArgumentException("The tag for fragment_tariff_and_packages is invalid. Received: " + tag)
      }
      163 -> {
        if ("layout/fragment_tariff_detail_0" == tag) {
          return FragmentTariffDetailBinding(component, view)
        }
        throw IllegalArgumentException("The tag for fragment_tariff_detail is invalid. Received: " + tag)
      }
      164 -> {
        if ("layout/fragment_tckn_login_0" == tag) {
          return FragmentTcknLoginBinding(component, view)
        }
        throw IllegalArgumentException("The tag for fragment_tckn_login is invalid. Received: " + tag)
      }
      165 -> {
        if ("layout/fragment_tivibu_package_change_list_0" == tag) {
          return FragmentTivibuPackageChangeListBinding(component, view)
        }
        throw IllegalArgumentException("The tag for fragment_tivibu_package_change_list is invalid. Received: " + tag)
      }
      166 -> {
        if ("layout/fragment_tl_order_0" == tag) {
          return FragmentTlOrderBinding(component, view)
        }
        throw IllegalArgumentException("The tag for fragment_tl_order is invalid. Received: " + tag)
      }
      // Layout ids are consecutive in this block, from 151 through 200 with no gaps. Each id pairs
      // one layout name with the binding class generated for it.
      167 -> {
        if ("layout/fragment_unpaid_bill_list_0" == tag) {
          return FragmentUnpaidBillListBinding(component, view)
        }
        // The tag and message strings name the layout resource as it stands. The binding class
        // name is the same name converted to camel case with a "Binding" suffix.
        throw IllegalArgumentException("The tag for fragment_unpaid_bill_list is invalid. Received: " + tag)
      }
      168 -> {
        if ("layout/fragment_unpaid_bill_list_tt_0" == tag) {
          return FragmentUnpaidBillListTtBinding(component, view)
        }
        throw IllegalArgumentException("The tag for fragment_unpaid_bill_list_tt is invalid. Received: " + tag)
      }
      169 -> {
        if ("layout/fragment_user_profile_0" == tag) {
          return FragmentUserProfileBinding(component, view)
        }
        throw IllegalArgumentException("The tag for fragment_user_profile is invalid. Received: " + tag)
      }
      170 -> {
        if ("layout/fragment_value_added_service_multiple_subscription_0" == tag) {
          return FragmentValueAddedServiceMultipleSubscriptionBinding(component, view)
        }
        throw IllegalArgumentException("The tag for fragment_value_added_service_multiple_subscription is invalid. Received: " + tag)
      }
      171 -> {
        if ("layout/fragment_value_added_services_list_0" == tag) {
          return FragmentValueAddedServicesListBinding(component, view)
        }
        throw IllegalArgumentException("The tag for fragment_value_added_services_list is invalid. Received: " + tag)
      }
      // A mismatch here throws in the same way as every other case. An item view whose tag does
      // not match fails when its binding is created, not later when fields are accessed.
      172 -> {
        if ("layout/genisbant_tenure_campaign_banner_0" == tag) {
          return GenisbantTenureCampaignBannerBinding(component, view)
        }
        throw IllegalArgumentException("The tag for genisbant_tenure_campaign_banner is invalid. Received: " + tag)
      }
      173 -> {
        if ("layout/include_end_to_end_tariff_discount_0" == tag) {
          return IncludeEndToEndTariffDiscountBinding(component, view)
        }
        throw IllegalArgumentException("The tag for include_end_to_end_tariff_discount is invalid. Received: " + tag)
      }
      174 -> {
        if ("layout/item_bulk_invoice_0" == tag) {
          return ItemBulkInvoiceBinding(component, view)
        }
        throw IllegalArgumentException("The tag for item_bulk_invoice is invalid. Received: " + tag)
      }
      175 -> {
        if ("layout/item_bulk_invoice_header_0" == tag) {
          return ItemBulkInvoiceHeaderBinding(component, view)
        }
        throw IllegalArgumentException("The tag for item_bulk_invoice_header is invalid. Received: " + tag)
      }
      // Layout id 176 is the only id in this range that maps to two binding classes. One layout
      // name has both a default and a "layout-v21" variant, and the root tag records which
      // resource folder was inflated. Each variant gets its own binding class, and those classes
      // may declare different view fields.
      176 -> {
        // The v21 tag is checked first, but the two string comparisons are exact and can never
        // both match. Swapping the order therefore changes nothing. A tag from any other folder
        // for item_buy_credit falls through to the exception below.
        if ("layout-v21/item_buy_credit_0" == tag) {
          return ItemBuyCreditV21Binding(component, view)
        }
        // This is the fallback for the plain "layout" folder. If a view was inflated from the v21
        // resource and its tag was rewritten, it would still reach this branch only if the tag
        // read exactly "layout/item_buy_credit_0".
        if ("layout/item_buy_credit_0" == tag) {
          return ItemBuyCreditBinding(component, view)
        }
        throw IllegalArgumentException("The tag for item_buy_credit is invalid. Received: " + tag)
      }
      177 -> {
        if ("layout/item_call_blocking_announce_0" == tag) {
          return ItemCallBlockingAnnounceBinding(component, view)
        }
        throw IllegalArgumentException("The tag for item_call_blocking_announce is invalid. Received: " + tag)
      }
      178 -> {
        if ("layout/item_call_blocking_button_0" == tag) {
          return ItemCallBlockingButtonBinding(component, view)
        }
        throw IllegalArgumentException("The tag for item_call_blocking_button is invalid. Received: " + tag)
      }
      179 -> {
        if ("layout/item_call_blocking_contact_0" == tag) {
          return ItemCallBlockingContactBinding(component, view)
        }
        throw IllegalArgumentException("The tag for item_call_blocking_contact is invalid. Received: " + tag)
      }
      180 -> {
        if ("layout/item_call_blocking_title_0" == tag) {
          return ItemCallBlockingTitleBinding(component, view)
        }
        throw IllegalArgumentException("The tag for item_call_blocking_title is invalid. Received: " + tag)
      }
      181 -> {
        if ("layout/item_campaign_packages_0" == tag) {
          return ItemCampaignPackagesBinding(component, view)
        }
        throw IllegalArgumentException("The tag for item_campaign_packages is invalid. Received: " + tag)
      }
      182 -> {
        if ("layout/item_city_0" == tag) {
          return ItemCityBinding(component, view)
        }
        throw IllegalArgumentException("The tag for item_city is invalid. Received: " + tag)
      }
      183 -> {
        if ("layout/item_corporate_user_list_0" == tag) {
          return ItemCorporateUserListBinding(component, view)
        }
        throw IllegalArgumentException("The tag for item_corporate_user_list is invalid. Received: " + tag)
      }
      184 -> {
        if ("layout/item_credit_card_0" == tag) {
          return ItemCreditCardBinding(component, view)
        }
        throw IllegalArgumentException("The tag for item_credit_card is invalid. Received: " + tag)
      }
      185 -> {
        if ("layout/item_digital_package_0" == tag) {
          return ItemDigitalPackageBinding(component, view)
        }
        throw IllegalArgumentException("The tag for item_digital_package is invalid. Received: " + tag)
      }
      186 -> {
        if ("layout/item_end_to_end_activation_summary_0" == tag) {
          return ItemEndToEndActivationSummaryBinding(component, view)
        }
        throw IllegalArgumentException("The tag for item_end_to_end_activation_summary is invalid. Received: " + tag)
      }
      187 -> {
        if ("layout/item_end_to_end_checkbox_0" == tag) {
          return ItemEndToEndCheckboxBinding(component, view)
        }
        throw IllegalArgumentException("The tag for item_end_to_end_checkbox is invalid. Received: " + tag)
      }
      188 -> {
        if ("layout/item_end_to_end_extra_info_0" == tag) {
          return ItemEndToEndExtraInfoBinding(component, view)
        }
        throw IllegalArgumentException("The tag for item_end_to_end_extra_info is invalid. Received: " + tag)
      }
      189 -> {
        if ("layout/item_end_to_end_footer_0" == tag) {
          return ItemEndToEndFooterBinding(component, view)
        }
        throw IllegalArgumentException("The tag for item_end_to_end_footer is invalid. Received: " + tag)
      }
      190 -> {
        if ("layout/item_end_to_end_info_0" == tag) {
          return ItemEndToEndInfoBinding(component, view)
        }
        throw IllegalArgumentException("The tag for item_end_to_end_info is invalid. Received: " + tag)
      }
      191 -> {
        if ("layout/item_end_to_end_order_list_0" == tag) {
          return ItemEndToEndOrderListBinding(component, view)
        }
        throw IllegalArgumentException("The tag for item_end_to_end_order_list is invalid. Received: " + tag)
      }
      192 -> {
        if ("layout/item_end_to_end_selection_0" == tag) {
          return ItemEndToEndSelectionBinding(component, view)
        }
        throw IllegalArgumentException("The tag for item_end_to_end_selection is invalid. Received: " + tag)
      }
      193 -> {
        if ("layout/item_end_to_end_selection_arrow_0" == tag) {
          return ItemEndToEndSelectionArrowBinding(component, view)
        }
        throw IllegalArgumentException("The tag for item_end_to_end_selection_arrow is invalid. Received: " + tag)
      }
      194 -> {
        if ("layout/item_end_to_end_summary_0" == tag) {
          return ItemEndToEndSummaryBinding(component, view)
        }
        throw IllegalArgumentException("The tag for item_end_to_end_summary is invalid. Received: " + tag)
      }
      195 -> {
        if ("layout/item_end_to_end_tariff_0" == tag) {
          return ItemEndToEndTariffBinding(component, view)
        }
        throw IllegalArgumentException("The tag for item_end_to_end_tariff is invalid. Received: " + tag)
      }
      196 -> {
        if ("layout/item_end_to_end_tariff_expanded_0" == tag) {
          return ItemEndToEndTariffExpandedBinding(component, view)
        }
        throw IllegalArgumentException("The tag for item_end_to_end_tariff_expanded is invalid. Received: " + tag)
      }
      197 -> {
        if ("layout/item_end_to_end_title_0" == tag) {
          return ItemEndToEndTitleBinding(component, view)
        }
        throw IllegalArgumentException("The tag for item_end_to_end_title is invalid. Received: " + tag)
      }
      198 -> {
        if ("layout/item_end_to_end_transparent_header_0" == tag) {
          return ItemEndToEndTransparentHeaderBinding(component, view)
        }
        throw IllegalArgumentException("The tag for item_end_to_end_transparent_header is invalid. Received: " + tag)
      }
      199 -> {
        if ("layout/item_end_to_end_warning_0" == tag) {
          return ItemEndToEndWarningBinding(component, view)
        }
        throw IllegalArgumentException("The tag for item_end_to_end_warning is invalid. Received: " + tag)
      }
      200 -> {
        if ("layout/item_fiks_day_0" == tag) {
          return ItemFiksDayBinding(component, view)
        }
        throw IllegalArgumentException("The tag for item_fiks_day is invalid. Received: " + tag)
      }
    }
    // This point is reached for every layoutId below 151 or above 200, including 0 and negative
    // values. Callers get null rather than an exception, so an unknown id here is not treated as
    // an error.
    return null
  }

  // Maps the internal layout ids 201..250 to their generated binding classes.
  private fun lookupBinding(
    component: DataBindingComponent?,
    view: View,
    internalId: Int,
    tag: Any?
  ): ViewDataBinding? {
    // Ids outside 201..250 match no branch and fall through to the final return of null, so the
    // caller gets no binding rather than an exception.
    when(internalId) {
      201 -> {
        // The tag is compared with the literal on the left, so a null tag does not throw here; it
        // fails every match and reaches the IllegalArgumentException with "null" in the message.
        if ("layout/item_fiks_gb_0".equals(tag)) {
          return ItemFiksGbBinding(component, view)
        }
        // A view whose id matches but whose tag differs, for example one inflated from a different
        // layout variant, is rejected here instead of being bound with the wrong class.
        throw IllegalArgumentException("The tag for item_fiks_gb is invalid. Received: " + tag)
      }
      202 -> {
        if ("layout/item_fiks_order_0".equals(tag)) {
          return ItemFiksOrderBinding(component, view)
        }
        throw IllegalArgumentException("The tag for item_fiks_order is invalid. Received: " + tag)
      }
      203 -> {
        if ("layout/item_fragment_mass_campaigns_0".equals(tag)) {
          return ItemFragmentMassCampaignsBinding(component, view)
        }
        throw IllegalArgumentException("The tag for item_fragment_mass_campaigns is invalid. Received: " + tag)
      }
      204 -> {
        if ("layout/item_fragment_mass_campaigns_with_codes_0".equals(tag)) {
          return ItemFragmentMassCampaignsWithCodesBinding(component, view)
        }
        throw IllegalArgumentException("The tag for item_fragment_mass_campaigns_with_codes is invalid. Received: " + tag)
      }
      205 -> {
        if ("layout/item_fragment_promo_campaigns_with_codes_0".equals(tag)) {
          return ItemFragmentPromoCampaignsWithCodesBinding(component, view)
        }
        throw IllegalArgumentException("The tag for item_fragment_promo_campaigns_with_codes is invalid. Received: " + tag)
      }
      206 -> {
        // Id 206 has two accepted tags, one per resource folder; the plain "layout" variant is
        // checked first and returns its own binding class.
        if ("layout/item_gift_data_package_0".equals(tag)) {
          return ItemGiftDataPackageBinding(component, view)
        }
        // The "layout-v21" variant of the same layout gets a separate binding class, because each
        // resource folder's copy can declare different views.
        if ("layout-v21/item_gift_data_package_0".equals(tag)) {
          return ItemGiftDataPackageV21Binding(component, view)
        }
        // Only reached when the tag matches neither folder variant of ItemGiftDataPackageBinding.
        throw IllegalArgumentException("The tag for item_gift_data_package is invalid. Received: " + tag)
      }
      207 -> {
        if ("layout/item_gift_data_transaction_0".equals(tag)) {
          return ItemGiftDataTransactionBinding(component, view)
        }
        throw IllegalArgumentException("The tag for item_gift_data_transaction is invalid. Received: " + tag)
      }
      208 -> {
        if ("layout/item_guest_mobile_bill_payment_list_0".equals(tag)) {
          return ItemGuestMobileBillPaymentListBinding(component, view)
        }
        throw IllegalArgumentException("The tag for item_guest_mobile_bill_payment_list is invalid. Received: " + tag)
      }
      209 -> {
        if ("layout/item_guest_operation_0".equals(tag)) {
          return ItemGuestOperationBinding(component, view)
        }
        throw IllegalArgumentException("The tag for item_guest_operation is invalid. Received: " + tag)
      }
      210 -> {
        if ("layout/item_help_search_result_list_0".equals(tag)) {
          return ItemHelpSearchResultListBinding(component, view)
        }
        throw IllegalArgumentException("The tag for item_help_search_result_list is invalid. Received: " + tag)
      }
      211 -> {
        if ("layout/item_help_topic_list_0".equals(tag)) {
          return ItemHelpTopicListBinding(component, view)
        }
        throw IllegalArgumentException("The tag for item_help_topic_list is invalid. Received: " + tag)
      }
      212 -> {
        if ("layout/item_invoice_page_list_0".equals(tag)) {
          return ItemInvoicePageListBinding(component, view)
        }
        throw IllegalArgumentException("The tag for item_invoice_page_list is invalid. Received: " + tag)
      }
      213 -> {
        if ("layout/item_line_activation_portin_0".equals(tag)) {
          return ItemLineActivationPortinBinding(component, view)
        }
        throw IllegalArgumentException("The tag for item_line_activation_portin is invalid. Received: " + tag)
      }
      214 -> {
        if ("layout/item_list_topic_0".equals(tag)) {
          return ItemListTopicBinding(component, view)
        }
        throw IllegalArgumentException("The tag for item_list_topic is invalid. Received: " + tag)
      }
      215 -> {
        if ("layout/item_network_services_0".equals(tag)) {
          return ItemNetworkServicesBinding(component, view)
        }
        throw IllegalArgumentException("The tag for item_network_services is invalid. Received: " + tag)
      }
      216 -> {
        if ("layout/item_package_order_0".equals(tag)) {
          return ItemPackageOrderBinding(component, view)
        }
        throw IllegalArgumentException("The tag for item_package_order is invalid. Received: " + tag)
      }
      217 -> {
        if ("layout/item_package_order_expanded_0".equals(tag)) {
          return ItemPackageOrderExpandedBinding(component, view)
        }
        throw IllegalArgumentException("The tag for item_package_order_expanded is invalid. Received: " + tag)
      }
      218 -> {
        if ("layout/item_payment_existing_card_0".equals(tag)) {
          return ItemPaymentExistingCardBinding(component, view)
        }
        throw IllegalArgumentException("The tag for item_payment_existing_card is invalid. Received: " + tag)
      }
      219 -> {
        if ("layout/item_payment_header_0".equals(tag)) {
          return ItemPaymentHeaderBinding(component, view)
        }
        throw IllegalArgumentException("The tag for item_payment_header is invalid. Received: " + tag)
      }
      220 -> {
        if ("layout/item_payment_new_card_0".equals(tag)) {
          return ItemPaymentNewCardBinding(component, view)
        }
        throw IllegalArgumentException("The tag for item_payment_new_card is invalid. Received: " + tag)
      }
      221 -> {
        if ("layout/item_phone_book_backup_list_0".equals(tag)) {
          return ItemPhoneBookBackupListBinding(component, view)
        }
        throw IllegalArgumentException("The tag for item_phone_book_backup_list is invalid. Received: " + tag)
      }
      222 -> {
        if ("layout/item_plate_0".equals(tag)) {
          return ItemPlateBinding(component, view)
        }
        // Ids run consecutively from 201, one per layout in alphabetical order of layout name, so
        // a new layout inserted in the middle shifts every later id.
        throw IllegalArgumentException("The tag for item_plate is invalid. Received: " + tag)
      }
      223 -> {
        if ("layout/item_plate_usage_history_0".equals(tag)) {
          return ItemPlateUsageHistoryBinding(component, view)
        }
        throw IllegalArgumentException("The tag for item_plate_usage_history is invalid. Received: " + tag)
      }
      224 -> {
        if ("layout/item_postpaid_order_0".equals(tag)) {
          return ItemPostpaidOrderBinding(component, view)
        }
        throw IllegalArgumentException("The tag for item_postpaid_order is invalid. Received: " + tag)
      }
      225 -> {
        if ("layout/item_prepaid_order_0".equals(tag)) {
          return ItemPrepaidOrderBinding(component, view)
        }
        throw IllegalArgumentException("The tag for item_prepaid_order is invalid. Received: " + tag)
      }
      226 -> {
        if ("layout/item_printed_invoice_switch_0".equals(tag)) {
          return ItemPrintedInvoiceSwitchBinding(component, view)
        }
        throw IllegalArgumentException("The tag for item_printed_invoice_switch is invalid. Received: " + tag)
      }
      227 -> {
        if ("layout/item_product_0".equals(tag)) {
          return ItemProductBinding(component, view)
        }
        throw IllegalArgumentException("The tag for item_product is invalid. Received: " + tag)
      }
      228 -> {
        if ("layout/item_province_0".equals(tag)) {
          return ItemProvinceBinding(component, view)
        }
        throw IllegalArgumentException("The tag for item_province is invalid. Received: " + tag)
      }
      229 -> {
        if ("layout/item_recycler_abonelik_ve_paket_0".equals(tag)) {
          return ItemRecyclerAbonelikVePaketBinding(component, view)
        }
        throw IllegalArgumentException("The tag for item_recycler_abonelik_ve_paket is invalid. Received: " + tag)
      }
      230 -> {
        if ("layout/item_recycler_package_list_0".equals(tag)) {
          return ItemRecyclerPackageListBinding(component, view)
        }
        throw IllegalArgumentException("The tag for item_recycler_package_list is invalid. Received: " + tag)
      }
      231 -> {
        if ("layout/item_recyclerview_progress_footer_0".equals(tag)) {
          return ItemRecyclerviewProgressFooterBinding(component, view)
        }
        throw IllegalArgumentException("The tag for item_recyclerview_progress_footer is invalid. Received: " + tag)
      }
      232 -> {
        if ("layout/item_settings_with_arrow_0".equals(tag)) {
          return ItemSettingsWithArrowBinding(component, view)
        }
        throw IllegalArgumentException("The tag for item_settings_with_arrow is invalid. Received: " + tag)
      }
      233 -> {
        if ("layout/item_settings_with_switch_0".equals(tag)) {
          return ItemSettingsWithSwitchBinding(component, view)
        }
        throw IllegalArgumentException("The tag for item_settings_with_switch is invalid. Received: " + tag)
      }
      234 -> {
        if ("layout/item_slider_tab_payment_0".equals(tag)) {
          return ItemSliderTabPaymentBinding(component, view)
        }
        throw IllegalArgumentException("The tag for item_slider_tab_payment is invalid. Received: " + tag)
      }
      235 -> {
        if ("layout/item_sms_invoice_switch_0".equals(tag)) {
          return ItemSmsInvoiceSwitchBinding(component, view)
        }
        throw IllegalArgumentException("The tag for item_sms_invoice_switch is invalid. Received: " + tag)
      }
      236 -> {
        if ("layout/item_tab_payment_0".equals(tag)) {
          return ItemTabPaymentBinding(component, view)
        }
        throw IllegalArgumentException("The tag for item_tab_payment is invalid. Received: " + tag)
      }
      237 -> {
        if ("layout/item_tab_payment_group_0".equals(tag)) {
          return ItemTabPaymentGroupBinding(component, view)
        }
        throw IllegalArgumentException("The tag for item_tab_payment_group is invalid. Received: " + tag)
      }
      238 -> {
        if ("layout/item_tab_payment_without_theme_0".equals(tag)) {
          return ItemTabPaymentWithoutThemeBinding(component, view)
        }
        throw IllegalArgumentException("The tag for item_tab_payment_without_theme is invalid. Received: " + tag)
      }
      239 -> {
        if ("layout/item_tl_order_credit_0".equals(tag)) {
          return ItemTlOrderCreditBinding(component, view)
        }
        throw IllegalArgumentException("The tag for item_tl_order_credit is invalid. Received: " + tag)
      }
      240 -> {
        if ("layout/item_value_added_services_0".equals(tag)) {
          return ItemValueAddedServicesBinding(component, view)
        }
        throw IllegalArgumentException("The tag for item_value_added_services is invalid. Received: " + tag)
      }
      241 -> {
        if ("layout/item_value_added_services_title_0".equals(tag)) {
          return ItemValueAddedServicesTitleBinding(component, view)
        }
        throw IllegalArgumentException("The tag for item_value_added_services_title is invalid. Received: " + tag)
      }
      242 -> {
        if ("layout/item_vehicle_operation_0".equals(tag)) {
          return ItemVehicleOperationBinding(component, view)
        }
        throw IllegalArgumentException("The tag for item_vehicle_operation is invalid. Received: " + tag)
      }
      243 -> {
        // This layout name does not start with item_ or layout_, yet the tag still follows the
        // same "layout/<name>_0" pattern as every other branch.
        if ("layout/kullanimlarim_postpaid_0".equals(tag)) {
          return KullanimlarimPostpaidBindingImpl(component, view)
        }
        throw IllegalArgumentException("The tag for kullanimlarim_postpaid is invalid. Received: " + tag)
      }
      244 -> {
        if ("layout/layout_button_with_arrow_0".equals(tag)) {
          return LayoutButtonWithArrowBinding(component, view)
        }
        throw IllegalArgumentException("The tag for layout_button_with_arrow is invalid. Received: " + tag)
      }
      245 -> {
        if ("layout/layout_captcha_0".equals(tag)) {
          return LayoutCaptchaBinding(component, view)
        }
        throw IllegalArgumentException("The tag for layout_captcha is invalid. Received: " + tag)
      }
      246 -> {
        if ("layout/layout_credit_card_info_0".equals(tag)) {
          return LayoutCreditCardInfoBinding(component, view)
        }
        throw IllegalArgumentException("The tag for layout_credit_card_info is invalid. Received: " + tag)
      }
      247 -> {
        if ("layout/layout_ete_user_query_captcha_0".equals(tag)) {
          return LayoutEteUserQueryCaptchaBinding(component, view)
        }
        throw IllegalArgumentException("The tag for layout_ete_user_query_captcha is invalid. Received: " + tag)
      }
      248 -> {
        if ("layout/layout_featured_campaign_offering_0".equals(tag)) {
          // This is the only branch that passes the view wrapped in a one-element array, matching
          // a binding constructor that takes an array of root views; the single view becomes
          // element 0.
          return LayoutFeaturedCampaignOfferingBinding(component, arrayOf(view))
        }
        // The wrapping happens only after the tag check, so an invalid tag throws before any array
        // is built.
        throw IllegalArgumentException("The tag for layout_featured_campaign_offering is invalid. Received: " + tag)
      }
      249 -> {
        if ("layout/layout_invoice_settings_switch_0".equals(tag)) {
          return LayoutInvoiceSettingsSwitchBinding(component, view)
        }
        throw IllegalArgumentException("The tag for layout_invoice_settings_switch is invalid. Received: " + tag)
      }
      250 -> {
        if ("layout/layout_ith_option_0".equals(tag)) {
          return LayoutIthOptionBinding(component, view)
        }
        throw IllegalArgumentException("The tag for layout_ith_option is invalid. Received: " + tag)
      }
    }
    // Reached only for ids with no branch; every matched id either returns a binding or throws.
    return null
  }

  /**
   * Maps an integer layout ID and a root view to the generated binding for that layout. Each layout
   * ID corresponds to exactly one layout name and one binding class, so adding a layout means adding
   * a branch here with a matching tag string and constructor.
   *
   * Returns null when layoutId matches no branch, so the caller can try another mapper or report
   * the layout as unbound. It throws IllegalArgumentException when the ID is known but the view's
   * tag names a different layout or variant.
   */
  private fun getBindingForLayoutId(
    component: DataBindingComponent?,
    view: View,
    layoutId: Int,
    tag: Any?
  ): ViewDataBinding? {
    when (layoutId) {
      251 -> {
        // The tag is compared with an exact string. A view tagged for another variant (a suffix
        // other than "_0") or for another layout is rejected rather than bound with the wrong
        // class. The literal sits on the left so a null tag still compares as unequal instead of
        // failing on a call.
        if ("layout/layout_value_added_services_footer_0" != tag) {
          // When tag is null, Kotlin's toString on Any? yields the text "null", so the message
          // stays readable and no NullPointerException is raised before the intended exception.
          val s = tag.toString()
          throw IllegalArgumentException("The tag for layout_value_added_services_footer is invalid. Received: " + s)
        }
        // These bindings take their root views as an array.
        val views = arrayOf(view)
        // Only the four layout_value_added_services_* branches (251 to 254) wrap the view in an
        // array. Swapping them to the single-view constructor, or giving another branch the array
        // form, would not match the constructor signature of that binding class.
        return LayoutValueAddedServicesFooterBinding(component, views)
      }
      252 -> {
        if ("layout/layout_value_added_services_footer_for_share_tl_0" != tag) {
          val s = tag.toString()
          throw IllegalArgumentException("The tag for layout_value_added_services_footer_for_share_tl is invalid. Received: " + s)
        }
        val views = arrayOf(view)
        return LayoutValueAddedServicesFooterForShareTlBinding(component, views)
      }
      253 -> {
        if ("layout/layout_value_added_services_footer_with_total_price_0" != tag) {
          val s = tag.toString()
          throw IllegalArgumentException("The tag for layout_value_added_services_footer_with_total_price is invalid. Received: " + s)
        }
        val views = arrayOf(view)
        return LayoutValueAddedServicesFooterWithTotalPriceBinding(component, views)
      }
      254 -> {
        if ("layout/layout_value_added_services_header_0" != tag) {
          val s = tag.toString()
          throw IllegalArgumentException("The tag for layout_value_added_services_header is invalid. Received: " + s)
        }
        val views = arrayOf(view)
        return LayoutValueAddedServicesHeaderBinding(component, views)
      }
      255 -> {
        // From here on, each branch checks its tag the same way as above and passes the single
        // root view straight to the binding constructor.
        if ("layout/list_item_advantageous_package_0" != tag) {
          val s = tag.toString()
          throw IllegalArgumentException("The tag for list_item_advantageous_package is invalid. Received: " + s)
        }
        // The binding is built only after the tag check passes, so no binding object is created
        // for a mismatched view.
        return ListItemAdvantageousPackageBinding(component, view)
      }
      256 -> {
        if ("layout/list_item_campaign_0" != tag) {
          val s = tag.toString()
          throw IllegalArgumentException("The tag for list_item_campaign is invalid. Received: " + s)
        }
        return ListItemCampaignBinding(component, view)
      }
      257 -> {
        if ("layout/list_item_campaign_best_tariff_0" != tag) {
          val s = tag.toString()
          throw IllegalArgumentException("The tag for list_item_campaign_best_tariff is invalid. Received: " + s)
        }
        return ListItemCampaignBestTariffBinding(component, view)
      }
      258 -> {
        if ("layout/list_item_campaign_card_list_0" != tag) {
          val s = tag.toString()
          throw IllegalArgumentException("The tag for list_item_campaign_card_list is invalid. Received: " + s)
        }
        return ListItemCampaignCardListBinding(component, view)
      }
      259 -> {
        if ("layout/list_item_campaign_gift_0" != tag) {
          val s = tag.toString()
          throw IllegalArgumentException("The tag for list_item_campaign_gift is invalid. Received: " + s)
        }
        return ListItemCampaignGiftBinding(component, view)
      }
      260 -> {
        if ("layout/list_item_campaign_loading_0" != tag) {
          val s = tag.toString()
          throw IllegalArgumentException("The tag for list_item_campaign_loading is invalid. Received: " + s)
        }
        return ListItemCampaignLoadingBinding(component, view)
      }
      261 -> {
        if ("layout/list_item_campaign_monetization_0" != tag) {
          val s = tag.toString()
          throw IllegalArgumentException("The tag for list_item_campaign_monetization is invalid. Received: " + s)
        }
        return ListItemCampaignMonetizationBinding(component, view)
      }
      262 -> {
        if ("layout/list_item_campaign_paketmatik_0" != tag) {
          val s = tag.toString()
          throw IllegalArgumentException("The tag for list_item_campaign_paketmatik is invalid. Received: " + s)
        }
        return ListItemCampaignPaketmatikBinding(component, view)
      }
      263 -> {
        if ("layout/list_item_card_campaign_0" != tag) {
          val s = tag.toString()
          throw IllegalArgumentException("The tag for list_item_card_campaign is invalid. Received: " + s)
        }
        return ListItemCardCampaignBinding(component, view)
      }
      264 -> {
        if ("layout/list_item_card_campaign_advantageous_0" != tag) {
          val s = tag.toString()
          throw IllegalArgumentException("The tag for list_item_card_campaign_advantageous is invalid. Received: " + s)
        }
        return ListItemCardCampaignAdvantageousBinding(component, view)
      }
      265 -> {
        if ("layout/list_item_card_campaign_best_tariff_0" != tag) {
          val s = tag.toString()
          throw IllegalArgumentException("The tag for list_item_card_campaign_best_tariff is invalid. Received: " + s)
        }
        return ListItemCardCampaignBestTariffBinding(component, view)
      }
      266 -> {
        if ("layout/list_item_card_campaign_mass_0" != tag) {
          val s = tag.toString()
          throw IllegalArgumentException("The tag for list_item_card_campaign_mass is invalid. Received: " + s)
        }
        return ListItemCardCampaignMassBinding(component, view)
      }
      267 -> {
        if ("layout/list_item_card_campaign_promo_0" != tag) {
          val s = tag.toString()
          throw IllegalArgumentException("The tag for list_item_card_campaign_promo is invalid. Received: " + s)
        }
        return ListItemCardCampaignPromoBinding(component, view)
      }
      268 -> {
        if ("layout/list_item_lead_0" != tag) {
          val s = tag.toString()
          throw IllegalArgumentException("The tag for list_item_lead is invalid. Received: " + s)
        }
        return ListItemLeadBinding(component, view)
      }
      269 -> {
        if ("layout/list_item_promocode_card_list_0" != tag) {
          val s = tag.toString()
          throw IllegalArgumentException("The tag for list_item_promocode_card_list is invalid. Received: " + s)
        }
        return ListItemPromocodeCardListBinding(component, view)
      }
      270 -> {
        if ("layout/list_item_special_card_list_0" != tag) {
          val s = tag.toString()
          throw IllegalArgumentException("The tag for list_item_special_card_list is invalid. Received: " + s)
        }
        return ListItemSpecialCardListBinding(component, view)
      }
      271 -> {
        if ("layout/list_item_vas_action_0" != tag) {
          val s = tag.toString()
          throw IllegalArgumentException("The tag for list_item_vas_action is invalid. Received: " + s)
        }
        return ListItemVasActionBinding(component, view)
      }
      272 -> {
        if ("layout/list_item_vas_active_subscription_0" != tag) {
          val s = tag.toString()
          throw IllegalArgumentException("The tag for list_item_vas_active_subscription is invalid. Received: " + s)
        }
        return ListItemVasActiveSubscriptionBinding(component, view)
      }
      273 -> {
        if ("layout/list_item_vas_date_0" != tag) {
          val s = tag.toString()
          throw IllegalArgumentException("The tag for list_item_vas_date is invalid. Received: " + s)
        }
        return ListItemVasDateBinding(component, view)
      }
      274 -> {
        if ("layout/list_item_vas_datepicker_0" != tag) {
          val s = tag.toString()
          throw IllegalArgumentException("The tag for list_item_vas_datepicker is invalid. Received: " + s)
        }
        return ListItemVasDatepickerBinding(component, view)
      }
      275 -> {
        if ("layout/list_item_vas_dropdown_0" != tag) {
          val s = tag.toString()
          throw IllegalArgumentException("The tag for list_item_vas_dropdown is invalid. Received: " + s)
        }
        return ListItemVasDropdownBinding(component, view)
      }
      276 -> {
        if ("layout/list_item_vas_header_0" != tag) {
          val s = tag.toString()
          throw IllegalArgumentException("The tag for list_item_vas_header is invalid. Received: " + s)
        }
        // Branches 255 to 300 share one pattern: the layout ID, the expected tag "layout/<name>_0"
        // and the binding class must all name the same layout. If one of the three is edited
        // without the others, the result is either an exception on every inflate or the wrong
        // binding class.
        return ListItemVasHeaderBinding(component, view)
      }
      277 -> {
        if ("layout/list_item_vas_input_0" != tag) {
          val s = tag.toString()
          throw IllegalArgumentException("The tag for list_item_vas_input is invalid. Received: " + s)
        }
        return ListItemVasInputBinding(component, view)
      }
      278 -> {
        if ("layout/list_item_vas_price_0" != tag) {
          val s = tag.toString()
          throw IllegalArgumentException("The tag for list_item_vas_price is invalid. Received: " + s)
        }
        return ListItemVasPriceBinding(component, view)
      }
      279 -> {
        if ("layout/list_item_vas_subscription_header_0" != tag) {
          val s = tag.toString()
          throw IllegalArgumentException("The tag for list_item_vas_subscription_header is invalid. Received: " + s)
        }
        return ListItemVasSubscriptionHeaderBinding(component, view)
      }
      280 -> {
        if ("layout/mobile_payment_filter_item_0" != tag) {
          val s = tag.toString()
          throw IllegalArgumentException("The tag for mobile_payment_filter_item is invalid. Received: " + s)
        }
        return MobilePaymentFilterItemBinding(component, view)
      }
      281 -> {
        if ("layout/mobile_payment_info_item_0" != tag) {
          val s = tag.toString()
          throw IllegalArgumentException("The tag for mobile_payment_info_item is invalid. Received: " + s)
        }
        // This layout does not follow the list_item or mobile_payment naming, but it follows the
        // same tag and constructor rule as its neighbours.
        return MobilePaymentInfoItemBinding(component, view)
      }
      282 -> {
        if ("layout/mobile_payment_list_item_0" != tag) {
          val s = tag.toString()
          throw IllegalArgumentException("The tag for mobile_payment_list_item is invalid. Received: " + s)
        }
        return MobilePaymentListItemBinding(component, view)
      }
      283 -> {
        if ("layout/mobile_payment_service_list_item_0" != tag) {
          val s = tag.toString()
          throw IllegalArgumentException("The tag for mobile_payment_service_list_item is invalid. Received: " + s)
        }
        return MobilePaymentServiceListItemBinding(component, view)
      }
      284 -> {
        if ("layout/mobile_payment_services_footer_item_0" != tag) {
          val s = tag.toString()
          throw IllegalArgumentException("The tag for mobile_payment_services_footer_item is invalid. Received: " + s)
        }
        return MobilePaymentServicesFooterItemBinding(component, view)
      }
      285 -> {
        if ("layout/mobile_payment_services_header_item_0" != tag) {
          val s = tag.toString()
          throw IllegalArgumentException("The tag for mobile_payment_services_header_item is invalid. Received: " + s)
        }
        return MobilePaymentServicesHeaderItemBinding(component, view)
      }
      286 -> {
        if ("layout/mobile_payment_services_info_item_0" != tag) {
          val s = tag.toString()
          throw IllegalArgumentException("The tag for mobile_payment_services_info_item is invalid. Received: " + s)
        }
        return MobilePaymentServicesInfoItemBinding(component, view)
      }
      287 -> {
        if ("layout/mobile_payment_services_limits_item_0" != tag) {
          val s = tag.toString()
          throw IllegalArgumentException("The tag for mobile_payment_services_limits_item is invalid. Received: " + s)
        }
        return MobilePaymentServicesLimitsItemBinding(component, view)
      }
      288 -> {
        if ("layout/mobile_payment_services_select_all_item_0" != tag) {
          val s = tag.toString()
          throw IllegalArgumentException("The tag for mobile_payment_services_select_all_item is invalid. Received: " + s)
        }
        return MobilePaymentServicesSelectAllItemBinding(component, view)
      }
      289 -> {
        if ("layout/mobile_payment_services_status_item_0" != tag) {
          val s = tag.toString()
          throw IllegalArgumentException("The tag for mobile_payment_services_status_item is invalid. Received: " + s)
        }
        return MobilePaymentServicesStatusItemBinding(component, view)
      }
      290 -> {
        if ("layout/mobile_payment_services_toggle_item_0" != tag) {
          val s = tag.toString()
          throw IllegalArgumentException("The tag for mobile_payment_services_toggle_item is invalid. Received: " + s)
        }
        return MobilePaymentServicesToggleItemBinding(component, view)
      }
      291 -> {
        if ("layout/modal_bottom_sheet_0" != tag) {
          val s = tag.toString()
          throw IllegalArgumentException("The tag for modal_bottom_sheet is invalid. Received: " + s)
        }
        return ModalBottomSheetBinding(component, view)
      }
      292 -> {
        if ("layout/network_services_call_blocking_announce_0" != tag) {
          val s = tag.toString()
          throw IllegalArgumentException("The tag for network_services_call_blocking_announce is invalid. Received: " + s)
        }
        return NetworkServicesCallBlockingAnnounceBinding(component, view)
      }
      293 -> {
        if ("layout/network_services_call_blocking_list_0" != tag) {
          val s = tag.toString()
          throw IllegalArgumentException("The tag for network_services_call_blocking_list is invalid. Received: " + s)
        }
        return NetworkServicesCallBlockingListBinding(component, view)
      }
      294 -> {
        if ("layout/network_services_call_blocking_service_0" != tag) {
          val s = tag.toString()
          throw IllegalArgumentException("The tag for network_services_call_blocking_service is invalid. Received: " + s)
        }
        return NetworkServicesCallBlockingServiceBinding(component, view)
      }
      295 -> {
        if ("layout/network_services_call_blocking_tab_0" != tag) {
          val s = tag.toString()
          throw IllegalArgumentException("The tag for network_services_call_blocking_tab is invalid. Received: " + s)
        }
        return NetworkServicesCallBlockingTabBinding(component, view)
      }
      296 -> {
        if ("layout/network_services_call_forwarding_answerphone_0" != tag) {
          val s = tag.toString()
          throw IllegalArgumentException("The tag for network_services_call_forwarding_answerphone is invalid. Received: " + s)
        }
        return NetworkServicesCallForwardingAnswerphoneBinding(component, view)
      }
      297 -> {
        if ("layout/network_services_call_forwarding_telephone_0" != tag) {
          val s = tag.toString()
          throw IllegalArgumentException("The tag for network_services_call_forwarding_telephone is invalid. Received: " + s)
        }
        return NetworkServicesCallForwardingTelephoneBinding(component, view)
      }
      298 -> {
        if ("layout/network_services_caller_id_0" != tag) {
          val s = tag.toString()
          throw IllegalArgumentException("The tag for network_services_caller_id is invalid. Received: " + s)
        }
        return NetworkServicesCallerIdBinding(component, view)
      }
      299 -> {
        if ("layout/network_services_caller_id_plus_0" != tag) {
          val s = tag.toString()
          throw IllegalArgumentException("The tag for network_services_caller_id_plus is invalid. Received: " + s)
        }
        return NetworkServicesCallerIdPlusBinding(component, view)
      }
      300 -> {
        // This is the highest ID handled here. Any ID above 300 or below 251 falls through to the
        // null return.
        if ("layout/network_services_caller_id_plus_fragment_0" != tag) {
          val s = tag.toString()
          throw IllegalArgumentException("The tag for network_services_caller_id_plus_fragment is invalid. Received: " + s)
        }
        return NetworkServicesCallerIdPlusFragmentBinding(component, view)
      }
      else -> return null
    }
  }

  /**
   * The layouts past 300, the block the slices above leave out: one branch each, the tag checked as
   * in the other blocks. From 321 on they are the older network-services screens' layouts, which the
   * slices do not list (their ids are added to the lookups below).
   */
  private fun bindLayoutAbove300(
    component: DataBindingComponent?,
    view: View,
    layoutId: Int,
    tag: Any?
  ): ViewDataBinding? {
    return when (layoutId) {
      LAYOUT_301 -> checkedTag(tag, "network_services_caller_id_plus_free_fragment") { CallerIdPlusFreeBinding(component, view) }
      LAYOUT_321 -> checkedTag(tag, "activity_security_images_terms_of_use") { TermsOfUseBinding(component, view) }
      LAYOUT_322 -> checkedTag(tag, "activity_new_splash") { ActivityNewSplashBinding(component, view) }
      LAYOUT_323 -> checkedTag(tag, "fragment_blank") { FragmentBlankBinding(component, view) }
      LAYOUT_302 -> checkedTag(tag, "network_services_change_msisdn") { ActivityChangeMsisdnBinding(component, view) }
      LAYOUT_306 -> checkedTag(tag, "network_services_gift_data") { ActivityGiftDataBinding(component, view) }
      LAYOUT_307 -> checkedTag(tag, "network_services_gift_data_packages") { GiftDataPackagesBinding(component, view) }
      LAYOUT_308 -> checkedTag(tag, "network_services_gift_data_transactions") { GiftDataTransactionsBinding(component, view) }
      LAYOUT_309 -> checkedTag(tag, "network_services_intra_network_number_search") { IntraNetworkNumberSearchBinding(component, view) }
      LAYOUT_303 -> checkedTag(tag, "network_services_credit_transaction_details") { CreditTransactionsDetailsBinding(component, view) }
      LAYOUT_304 -> checkedTag(tag, "network_services_credit_transactions_service") { CreditTransactionsServiceBinding(component, view) }
      LAYOUT_305 -> checkedTag(tag, "network_services_fragment_credit_transactions") { CreditShareTransactionsBinding(component, view) }
      // the mobile line's settings and notification permission
      LAYOUT_317 -> checkedTag(tag, "settings") { SettingsBinding(component, view) }
      LAYOUT_341 -> checkedTag(tag, "activity_notification_permission") { NotificationPermissionBinding(component, view) }
      LAYOUT_360 -> checkedTag(tag, "fragment_contact_service_full_search") { FragmentContactServiceFullSearchBinding(component, view) }
      LAYOUT_314 -> checkedTag(tag, "network_services_phone_book_number") { PhoneBookNumberBinding(component, view) }
      LAYOUT_311 -> checkedTag(tag, "network_services_phone_book_back_up_detail") { PhoneBookBackupDetailBinding(component, view) }
      LAYOUT_312 -> checkedTag(tag, "network_services_phone_book_back_up_list") { PhoneBookBackupListBinding(component, view) }
      LAYOUT_361 -> checkedTag(tag, "fragment_contact_service_search") { FragmentContactServiceSearchBinding(component, view) }
      LAYOUT_375 -> checkedTag(tag, "activity_number_change") { ActivityNumberChangeBinding(component, view) }
      else -> null
    }
  }

  private inline fun checkedTag(tag: Any?, layout: String, create: () -> ViewDataBinding): ViewDataBinding {
    if ("layout/" + layout + "_0" != tag) {
      throw IllegalArgumentException("The tag for " + layout + " is invalid. Received: " + tag)
    }
    return create()
  }

  /**
   * Maps each data binding layout tag to its layout resource id, so a tag found on an inflated root
   * view can be turned back into the resource it came from.
   */
  // Maps data binding layout tags to their layout resource ids.
  internal class LayoutIdLookup private constructor() {
    companion object {
      @JvmField
      val layoutIds: HashMap<String, Int> = HashMap<String, Int>(322)

      /**
       * This block runs once, during JVM initialization of the companion class, on first use.
       * Class initialization is serialized by the JVM, so every reader sees the fully filled map.
       * Nothing in this file modifies it afterwards.
       */
      init {
        // Every key follows the pattern "<resource folder>/<layout name>_<index>". All keys here
        // end in "_0", and the value is the R.layout id of the same name. Lookups use exact string
        // equality, so a tag with different spelling, folder or suffix is not found, and get
        // returns null instead of an id.
        layoutIds.put("layout/actionbar_picture_pass_0", R.layout.actionbar_picture_pass)
        layoutIds.put("layout/activity_buy_credit_0", R.layout.activity_buy_credit)
        layoutIds.put("layout/activity_buy_package_with_credit_card_0", R.layout.activity_buy_package_with_credit_card)
        layoutIds.put("layout/activity_campaign_list_0", R.layout.activity_campaign_list)
        layoutIds.put("layout/activity_campaigns_0", R.layout.activity_campaigns)
        layoutIds.put("layout/activity_e_invoice_0", R.layout.activity_e_invoice)
        layoutIds.put("layout/activity_e_sim_0", R.layout.activity_e_sim)
        layoutIds.put("layout/activity_end_to_end_order_appointment_0", R.layout.activity_end_to_end_order_appointment)
        layoutIds.put("layout/activity_existing_package_0", R.layout.activity_existing_package)
        layoutIds.put("layout/activity_faturalar_0", R.layout.activity_faturalar)
        layoutIds.put("layout/activity_generic_guest_operations_0", R.layout.activity_generic_guest_operations)
        layoutIds.put("layout/activity_guest_bill_list_0", R.layout.activity_guest_bill_list)
        layoutIds.put("layout/activity_guest_operation_0", R.layout.activity_guest_operation)
        layoutIds.put("layout/activity_help_network_problem_location_0", R.layout.activity_help_network_problem_location)
        layoutIds.put("layout/activity_introduction_0", R.layout.activity_introduction)
        layoutIds.put("layout/activity_invoice_preference_operations_0", R.layout.activity_invoice_preference_operations)
        layoutIds.put("layout/activity_lead_menu_0", R.layout.activity_lead_menu)
        layoutIds.put("layout/activity_lead_nfc_scan_info_0", R.layout.activity_lead_nfc_scan_info)
        layoutIds.put("layout/activity_line_activation_portin_0", R.layout.activity_line_activation_portin)
        layoutIds.put("layout/activity_login_0", R.layout.activity_login)
        layoutIds.put("layout/activity_nearby_office_0", R.layout.activity_nearby_office)
        layoutIds.put("layout/activity_network_services_0", R.layout.activity_network_services)
        layoutIds.put("layout/activity_otp_0", R.layout.activity_otp)
        layoutIds.put("layout/activity_ovit_offer_0", R.layout.activity_ovit_offer)
        layoutIds.put("layout/activity_package_detail_0", R.layout.activity_package_detail)
        layoutIds.put("layout/activity_pay_with_credit_card_0", R.layout.activity_pay_with_credit_card)
        layoutIds.put("layout/activity_personal_info_0", R.layout.activity_personal_info)
        layoutIds.put("layout/activity_picture_pass_0", R.layout.activity_picture_pass)
        layoutIds.put("layout/activity_picture_pass_terms_of_use_0", R.layout.activity_picture_pass_terms_of_use)
        layoutIds.put("layout/activity_plate_settings_0", R.layout.activity_plate_settings)
        layoutIds.put("layout/activity_printed_invoice_settings_0", R.layout.activity_printed_invoice_settings)
        layoutIds.put("layout/activity_printed_invoice_update_address_0", R.layout.activity_printed_invoice_update_address)
        layoutIds.put("layout/activity_purchase_otp_0", R.layout.activity_purchase_otp)
        layoutIds.put("layout/activity_sms_invoice_offer_0", R.layout.activity_sms_invoice_offer)
        layoutIds.put("layout/activity_special_for_me_0", R.layout.activity_special_for_me)
        layoutIds.put("layout/additional_packages_view_pager_0", R.layout.additional_packages_view_pager)
        layoutIds.put("layout/ayarlar_efatura_ayarlari_0", R.layout.ayarlar_efatura_ayarlari)
        layoutIds.put("layout/banner_list_item_campaign_0", R.layout.banner_list_item_campaign)
        layoutIds.put("layout/banner_list_item_campaign_best_tariff_0", R.layout.banner_list_item_campaign_best_tariff)
        layoutIds.put("layout/banner_list_item_campaign_monetization_0", R.layout.banner_list_item_campaign_monetization)
        layoutIds.put("layout/banner_list_item_campaign_paketmatik_0", R.layout.banner_list_item_campaign_paketmatik)
        layoutIds.put("layout/base_url_list_item_0", R.layout.base_url_list_item)
        layoutIds.put("layout/bill_query_layout_0", R.layout.bill_query_layout)
        layoutIds.put("layout/bize_ulasin_0", R.layout.bize_ulasin)
        layoutIds.put("layout/broadband_dashboard_0", R.layout.broadband_dashboard)
        layoutIds.put("layout/broadband_dashboard_data_usage_0", R.layout.broadband_dashboard_data_usage)
        layoutIds.put("layout/broadband_dashboard_data_usage_limitless_0", R.layout.broadband_dashboard_data_usage_limitless)
        layoutIds.put("layout/broadband_dashboard_invoice_pay_warning_0", R.layout.broadband_dashboard_invoice_pay_warning)
        layoutIds.put("layout/broadband_dashboard_network_usage_0", R.layout.broadband_dashboard_network_usage)
        layoutIds.put("layout/broadband_dashboard_no_data_0", R.layout.broadband_dashboard_no_data)
        layoutIds.put("layout/broadband_dashboard_no_usages_0", R.layout.broadband_dashboard_no_usages)
        layoutIds.put("layout/broadband_unica_offer_0", R.layout.broadband_unica_offer)
        layoutIds.put("layout/broadband_unica_offer_detail_0", R.layout.broadband_unica_offer_detail)
        layoutIds.put("layout/broadband_unica_offer_list_item_0", R.layout.broadband_unica_offer_list_item)
        layoutIds.put("layout/broadband_usages_item_0", R.layout.broadband_usages_item)
        layoutIds.put("layout/dashboard_advantageous_package_item_0", R.layout.dashboard_advantageous_package_item)
        layoutIds.put("layout/dialog_broadband_packages_filter_0", R.layout.dialog_broadband_packages_filter)
        layoutIds.put("layout/dialog_city_province_0", R.layout.dialog_city_province)
        layoutIds.put("layout/dialog_fragment_fingerprint_offer_0", R.layout.dialog_fragment_fingerprint_offer)
        layoutIds.put("layout/dialog_image_crop_0", R.layout.dialog_image_crop)
        layoutIds.put("layout/dialog_payment_order_pdf_viewer_0", R.layout.dialog_payment_order_pdf_viewer)
        layoutIds.put("layout/dialog_single_selection_0", R.layout.dialog_single_selection)
        layoutIds.put("layout/dialog_tutorial_fab_float_0", R.layout.dialog_tutorial_fab_float)
        layoutIds.put("layout/dialog_tutorial_fab_info_0", R.layout.dialog_tutorial_fab_info)
        layoutIds.put("layout/dialog_tutorial_fab_login_preferences_0", R.layout.dialog_tutorial_fab_login_preferences)
        layoutIds.put("layout/dialog_vas_sort_and_filter_0", R.layout.dialog_vas_sort_and_filter)
        layoutIds.put("layout/end_to_end_bottom_buttons_item_0", R.layout.end_to_end_bottom_buttons_item)
        layoutIds.put("layout/fab_abonelik_secim_fragment_0", R.layout.fab_abonelik_secim_fragment)
        layoutIds.put("layout/fab_ayarlar_fragment_0", R.layout.fab_ayarlar_fragment)
        layoutIds.put("layout/fab_birlestir_fragment_0", R.layout.fab_birlestir_fragment)
        layoutIds.put("layout/fab_birlestir_izin_fragment_0", R.layout.fab_birlestir_izin_fragment)
        layoutIds.put("layout/fab_ekle_kaldir_fragment_0", R.layout.fab_ekle_kaldir_fragment)
        layoutIds.put("layout/fab_validation_fragment_0", R.layout.fab_validation_fragment)
        layoutIds.put("layout/fatura_odeme_fatura_var_0", R.layout.fatura_odeme_fatura_var)
        layoutIds.put("layout/faturalarim_0", R.layout.faturalarim)
        layoutIds.put("layout/faturalarim_detay_bilgi_0", R.layout.faturalarim_detay_bilgi)
        layoutIds.put("layout/faturalarim_detaylar_items_0", R.layout.faturalarim_detaylar_items)
        layoutIds.put("layout/faturalarim_detaylar_kullanim_detaylari_0", R.layout.faturalarim_detaylar_kullanim_detaylari)
        layoutIds.put("layout/faturalarim_detaylar_kullanim_harcama_detaylari_0", R.layout.faturalarim_detaylar_kullanim_harcama_detaylari)
        layoutIds.put("layout/faturalarim_list_item_0", R.layout.faturalarim_list_item)
        layoutIds.put("layout/faturalarim_ozet_kullanim_icerik_0", R.layout.faturalarim_ozet_kullanim_icerik)
        layoutIds.put("layout/faturalarim_ozet_kullanim_sms_0", R.layout.faturalarim_ozet_kullanim_sms)
        layoutIds.put("layout/faturalarim_ozet_kullanim_telefon_0", R.layout.faturalarim_ozet_kullanim_telefon)
        layoutIds.put("layout/fix_item_campaign_banner_0", R.layout.fix_item_campaign_banner)
        layoutIds.put("layout/fragment_alternative_login_methods_0", R.layout.fragment_alternative_login_methods)
        layoutIds.put("layout/fragment_best_tariff_detail_0", R.layout.fragment_best_tariff_detail)
        layoutIds.put("layout/fragment_broadband_usages_0", R.layout.fragment_broadband_usages)
        layoutIds.put("layout/fragment_buy_fiks_0", R.layout.fragment_buy_fiks)
        layoutIds.put("layout/fragment_buy_package_for_vehicle_operations_0", R.layout.fragment_buy_package_for_vehicle_operations)
        layoutIds.put("layout/fragment_buy_package_for_vehicle_remaining_usage_0", R.layout.fragment_buy_package_for_vehicle_remaining_usage)
        layoutIds.put("layout/fragment_buy_package_for_vehicle_validate_user_0", R.layout.fragment_buy_package_for_vehicle_validate_user)
        layoutIds.put("layout/fragment_campaign_packages_0", R.layout.fragment_campaign_packages)
        layoutIds.put("layout/fragment_campaign_summary_0", R.layout.fragment_campaign_summary)
        layoutIds.put("layout/fragment_campaign_summary_popup_0", R.layout.fragment_campaign_summary_popup)
        layoutIds.put("layout/fragment_contact_us_0", R.layout.fragment_contact_us)
        layoutIds.put("layout/fragment_corporate_phone_select_0", R.layout.fragment_corporate_phone_select)
        layoutIds.put("layout/fragment_corporate_user_code_0", R.layout.fragment_corporate_user_code)
        layoutIds.put("layout/fragment_credit_card_entry_0", R.layout.fragment_credit_card_entry)
        layoutIds.put("layout/fragment_credit_card_list_0", R.layout.fragment_credit_card_list)
        layoutIds.put("layout/fragment_digital_packages_0", R.layout.fragment_digital_packages)
        layoutIds.put("layout/fragment_end_to_end_activation_list_0", R.layout.fragment_end_to_end_activation_list)
        layoutIds.put("layout/fragment_end_to_end_activation_subs_pref_list_0", R.layout.fragment_end_to_end_activation_subs_pref_list)
        layoutIds.put("layout/fragment_end_to_end_address_0", R.layout.fragment_end_to_end_address)
        layoutIds.put("layout/fragment_end_to_end_appointment_calendar_query_0", R.layout.fragment_end_to_end_appointment_calendar_query)
        layoutIds.put("layout/fragment_end_to_end_appointment_order_0", R.layout.fragment_end_to_end_appointment_order)
        layoutIds.put("layout/fragment_end_to_end_appointment_order_detail_0", R.layout.fragment_end_to_end_appointment_order_detail)
        layoutIds.put("layout/fragment_end_to_end_appointment_otp_0", R.layout.fragment_end_to_end_appointment_otp)
        layoutIds.put("layout/fragment_end_to_end_appointment_user_query_0", R.layout.fragment_end_to_end_appointment_user_query)
        layoutIds.put("layout/fragment_end_to_end_credentials_0", R.layout.fragment_end_to_end_credentials)
        layoutIds.put("layout/fragment_end_to_end_identity_scan_0", R.layout.fragment_end_to_end_identity_scan)
        layoutIds.put("layout/fragment_end_to_end_lead_0", R.layout.fragment_end_to_end_lead)
        layoutIds.put("layout/fragment_end_to_end_list_0", R.layout.fragment_end_to_end_list)
        layoutIds.put("layout/fragment_end_to_end_otp_0", R.layout.fragment_end_to_end_otp)
        layoutIds.put("layout/fragment_end_to_end_result_0", R.layout.fragment_end_to_end_result)
        layoutIds.put("layout/fragment_existing_tivibu_package_0", R.layout.fragment_existing_tivibu_package)
        layoutIds.put("layout/fragment_existing_tivibu_package_detail_0", R.layout.fragment_existing_tivibu_package_detail)
        layoutIds.put("layout/fragment_fab_container_0", R.layout.fragment_fab_container)
        layoutIds.put("layout/fragment_featured_campaign_0", R.layout.fragment_featured_campaign)
        layoutIds.put("layout/fragment_featured_campaign_result_0", R.layout.fragment_featured_campaign_result)
        layoutIds.put("layout/fragment_fiks_order_0", R.layout.fragment_fiks_order)
        layoutIds.put("layout/fragment_fiks_order_detail_0", R.layout.fragment_fiks_order_detail)
        layoutIds.put("layout/fragment_future_operations_0", R.layout.fragment_future_operations)
        layoutIds.put("layout/fragment_guest_bill_query_0", R.layout.fragment_guest_bill_query)
        layoutIds.put("layout/fragment_help_answer_0", R.layout.fragment_help_answer)
        layoutIds.put("layout/fragment_help_details_0", R.layout.fragment_help_details)
        layoutIds.put("layout/fragment_help_network_problem_form_0", R.layout.fragment_help_network_problem_form)
        layoutIds.put("layout/fragment_help_topics_0", R.layout.fragment_help_topics)
        layoutIds.put("layout/fragment_introduction_0", R.layout.fragment_introduction)
        layoutIds.put("layout/fragment_line_activation_order_0", R.layout.fragment_line_activation_order)
        layoutIds.put("layout/fragment_line_reset_0", R.layout.fragment_line_reset)
        layoutIds.put("layout/fragment_mass_campaigns_detail_0", R.layout.fragment_mass_campaigns_detail)
        layoutIds.put("layout/fragment_mobile_login_0", R.layout.fragment_mobile_login)
        layoutIds.put("layout/fragment_mobile_payment_0", R.layout.fragment_mobile_payment)
        layoutIds.put("layout/fragment_mobile_payment_activation_0", R.layout.fragment_mobile_payment_activation)
        layoutIds.put("layout/fragment_mobile_payment_detail_0", R.layout.fragment_mobile_payment_detail)
        layoutIds.put("layout/fragment_muud_purchase_0", R.layout.fragment_muud_purchase)
        layoutIds.put("layout/fragment_other_subscriber_bill_query_0", R.layout.fragment_other_subscriber_bill_query)
        layoutIds.put("layout/fragment_ovit_permission_0", R.layout.fragment_ovit_permission)
        layoutIds.put("layout/fragment_package_detail_0", R.layout.fragment_package_detail)
        layoutIds.put("layout/fragment_package_list_0", R.layout.fragment_package_list)
        layoutIds.put("layout/fragment_package_order_0", R.layout.fragment_package_order)
        layoutIds.put("layout/fragment_package_order_detail_0", R.layout.fragment_package_order_detail)
        layoutIds.put("layout/fragment_pay_bulk_invoice_0", R.layout.fragment_pay_bulk_invoice)
        layoutIds.put("layout/fragment_pay_bulk_invoice_result_0", R.layout.fragment_pay_bulk_invoice_result)
        layoutIds.put("layout/fragment_payment_0", R.layout.fragment_payment)
        layoutIds.put("layout/fragment_payment_order_query_0", R.layout.fragment_payment_order_query)
        layoutIds.put("layout/fragment_portin_0", R.layout.fragment_portin)
        layoutIds.put("layout/fragment_portin_detail_0", R.layout.fragment_portin_detail)
        layoutIds.put("layout/fragment_postpaid_order_0", R.layout.fragment_postpaid_order)
        layoutIds.put("layout/fragment_postpaid_order_edit_0", R.layout.fragment_postpaid_order_edit)
        layoutIds.put("layout/fragment_postpaid_order_result_0", R.layout.fragment_postpaid_order_result)
        layoutIds.put("layout/fragment_prepaid_order_0", R.layout.fragment_prepaid_order)
        layoutIds.put("layout/fragment_prepaid_order_result_0", R.layout.fragment_prepaid_order_result)
        layoutIds.put("layout/fragment_product_lead_0", R.layout.fragment_product_lead)
        layoutIds.put("layout/fragment_product_lead_first_step_0", R.layout.fragment_product_lead_first_step)
        layoutIds.put("layout/fragment_product_lead_second_step_0", R.layout.fragment_product_lead_second_step)
        layoutIds.put("layout/fragment_product_purchase_0", R.layout.fragment_product_purchase)
        layoutIds.put("layout/fragment_products_0", R.layout.fragment_products)
        layoutIds.put("layout/fragment_promocode_campaigns_detail_0", R.layout.fragment_promocode_campaigns_detail)
        layoutIds.put("layout/fragment_subscriber_and_package_info_0", R.layout.fragment_subscriber_and_package_info)
        layoutIds.put("layout/fragment_tab_payment_0", R.layout.fragment_tab_payment)
        layoutIds.put("layout/fragment_tariff_and_packages_0", R.layout.fragment_tariff_and_packages)
        layoutIds.put("layout/fragment_tariff_detail_0", R.layout.fragment_tariff_detail)
        layoutIds.put("layout/fragment_tckn_login_0", R.layout.fragment_tckn_login)
        layoutIds.put("layout/fragment_tivibu_package_change_list_0", R.layout.fragment_tivibu_package_change_list)
        layoutIds.put("layout/fragment_tl_order_0", R.layout.fragment_tl_order)
        layoutIds.put("layout/fragment_unpaid_bill_list_0", R.layout.fragment_unpaid_bill_list)
        layoutIds.put("layout/fragment_unpaid_bill_list_tt_0", R.layout.fragment_unpaid_bill_list_tt)
        layoutIds.put("layout/fragment_user_profile_0", R.layout.fragment_user_profile)
        layoutIds.put("layout/fragment_value_added_service_multiple_subscription_0", R.layout.fragment_value_added_service_multiple_subscription)
        layoutIds.put("layout/fragment_value_added_services_list_0", R.layout.fragment_value_added_services_list)
        layoutIds.put("layout/genisbant_tenure_campaign_banner_0", R.layout.genisbant_tenure_campaign_banner)
        layoutIds.put("layout/include_end_to_end_tariff_discount_0", R.layout.include_end_to_end_tariff_discount)
        layoutIds.put("layout/item_bulk_invoice_0", R.layout.item_bulk_invoice)
        layoutIds.put("layout/item_bulk_invoice_header_0", R.layout.item_bulk_invoice_header)
        // Keys from the "layout-v21" folder and the plain "layout" folder both map to
        // R.layout.item_buy_credit. Either tag, whichever variant was inflated, resolves to the
        // same id. Removing one of the pair would make the tag from that variant fail to resolve.
        layoutIds.put("layout-v21/item_buy_credit_0", R.layout.item_buy_credit)
        // Same target id as the "layout-v21" key above. HashMap keys are compared as strings, so
        // the two entries do not overwrite each other.
        layoutIds.put("layout/item_buy_credit_0", R.layout.item_buy_credit)
        layoutIds.put("layout/item_call_blocking_announce_0", R.layout.item_call_blocking_announce)
        layoutIds.put("layout/item_call_blocking_button_0", R.layout.item_call_blocking_button)
        layoutIds.put("layout/item_call_blocking_contact_0", R.layout.item_call_blocking_contact)
        layoutIds.put("layout/item_call_blocking_title_0", R.layout.item_call_blocking_title)
        layoutIds.put("layout/item_campaign_packages_0", R.layout.item_campaign_packages)
        layoutIds.put("layout/item_city_0", R.layout.item_city)
        layoutIds.put("layout/item_corporate_user_list_0", R.layout.item_corporate_user_list)
        layoutIds.put("layout/item_credit_card_0", R.layout.item_credit_card)
        layoutIds.put("layout/item_digital_package_0", R.layout.item_digital_package)
        layoutIds.put("layout/item_end_to_end_activation_summary_0", R.layout.item_end_to_end_activation_summary)
        layoutIds.put("layout/item_end_to_end_checkbox_0", R.layout.item_end_to_end_checkbox)
        layoutIds.put("layout/item_end_to_end_extra_info_0", R.layout.item_end_to_end_extra_info)
        layoutIds.put("layout/item_end_to_end_footer_0", R.layout.item_end_to_end_footer)
        layoutIds.put("layout/item_end_to_end_info_0", R.layout.item_end_to_end_info)
        layoutIds.put("layout/item_end_to_end_order_list_0", R.layout.item_end_to_end_order_list)
        layoutIds.put("layout/item_end_to_end_selection_0", R.layout.item_end_to_end_selection)
        layoutIds.put("layout/item_end_to_end_selection_arrow_0", R.layout.item_end_to_end_selection_arrow)
        layoutIds.put("layout/item_end_to_end_summary_0", R.layout.item_end_to_end_summary)
        layoutIds.put("layout/item_end_to_end_tariff_0", R.layout.item_end_to_end_tariff)
        layoutIds.put("layout/item_end_to_end_tariff_expanded_0", R.layout.item_end_to_end_tariff_expanded)
        layoutIds.put("layout/item_end_to_end_title_0", R.layout.item_end_to_end_title)
        layoutIds.put("layout/item_end_to_end_transparent_header_0", R.layout.item_end_to_end_transparent_header)
        layoutIds.put("layout/item_end_to_end_warning_0", R.layout.item_end_to_end_warning)
        layoutIds.put("layout/item_fiks_day_0", R.layout.item_fiks_day)
        layoutIds.put("layout/item_fiks_gb_0", R.layout.item_fiks_gb)
        layoutIds.put("layout/item_fiks_order_0", R.layout.item_fiks_order)
        layoutIds.put("layout/item_fragment_mass_campaigns_0", R.layout.item_fragment_mass_campaigns)
        layoutIds.put("layout/item_fragment_mass_campaigns_with_codes_0", R.layout.item_fragment_mass_campaigns_with_codes)
        layoutIds.put("layout/item_fragment_promo_campaigns_with_codes_0", R.layout.item_fragment_promo_campaigns_with_codes)
        // The plain and "layout-v21" keys for ItemGiftDataPackageBinding share one id, just like the
        // item_buy_credit pair. Here the plain key is put first, which is harmless because the
        // keys differ and insertion order has no effect on lookups.
        layoutIds.put("layout/item_gift_data_package_0", R.layout.item_gift_data_package)
        // Second key for ItemGiftDataPackageBinding, matching the tag of its "layout-v21" variant.
        layoutIds.put("layout-v21/item_gift_data_package_0", R.layout.item_gift_data_package)
        layoutIds.put("layout/item_gift_data_transaction_0", R.layout.item_gift_data_transaction)
        layoutIds.put("layout/item_guest_mobile_bill_payment_list_0", R.layout.item_guest_mobile_bill_payment_list)
        layoutIds.put("layout/item_guest_operation_0", R.layout.item_guest_operation)
        layoutIds.put("layout/item_help_search_result_list_0", R.layout.item_help_search_result_list)
        layoutIds.put("layout/item_help_topic_list_0", R.layout.item_help_topic_list)
        layoutIds.put("layout/item_invoice_page_list_0", R.layout.item_invoice_page_list)
        layoutIds.put("layout/item_line_activation_portin_0", R.layout.item_line_activation_portin)
        layoutIds.put("layout/item_list_topic_0", R.layout.item_list_topic)
        layoutIds.put("layout/item_network_services_0", R.layout.item_network_services)
        layoutIds.put("layout/item_package_order_0", R.layout.item_package_order)
        layoutIds.put("layout/item_package_order_expanded_0", R.layout.item_package_order_expanded)
        layoutIds.put("layout/item_payment_existing_card_0", R.layout.item_payment_existing_card)
        layoutIds.put("layout/item_payment_header_0", R.layout.item_payment_header)
        layoutIds.put("layout/item_payment_new_card_0", R.layout.item_payment_new_card)
        layoutIds.put("layout/item_phone_book_backup_list_0", R.layout.item_phone_book_backup_list)
        layoutIds.put("layout/item_plate_0", R.layout.item_plate)
        layoutIds.put("layout/item_plate_usage_history_0", R.layout.item_plate_usage_history)
        layoutIds.put("layout/item_postpaid_order_0", R.layout.item_postpaid_order)
        layoutIds.put("layout/item_prepaid_order_0", R.layout.item_prepaid_order)
        layoutIds.put("layout/item_printed_invoice_switch_0", R.layout.item_printed_invoice_switch)
        layoutIds.put("layout/item_product_0", R.layout.item_product)
        layoutIds.put("layout/item_province_0", R.layout.item_province)
        layoutIds.put("layout/item_recycler_abonelik_ve_paket_0", R.layout.item_recycler_abonelik_ve_paket)
        layoutIds.put("layout/item_recycler_package_list_0", R.layout.item_recycler_package_list)
        layoutIds.put("layout/item_recyclerview_progress_footer_0", R.layout.item_recyclerview_progress_footer)
        layoutIds.put("layout/item_settings_with_arrow_0", R.layout.item_settings_with_arrow)
        layoutIds.put("layout/item_settings_with_switch_0", R.layout.item_settings_with_switch)
        layoutIds.put("layout/item_slider_tab_payment_0", R.layout.item_slider_tab_payment)
        layoutIds.put("layout/item_sms_invoice_switch_0", R.layout.item_sms_invoice_switch)
        layoutIds.put("layout/item_tab_payment_0", R.layout.item_tab_payment)
        layoutIds.put("layout/item_tab_payment_group_0", R.layout.item_tab_payment_group)
        layoutIds.put("layout/item_tab_payment_without_theme_0", R.layout.item_tab_payment_without_theme)
        layoutIds.put("layout/item_tl_order_credit_0", R.layout.item_tl_order_credit)
        layoutIds.put("layout/item_value_added_services_0", R.layout.item_value_added_services)
        layoutIds.put("layout/item_value_added_services_title_0", R.layout.item_value_added_services_title)
        layoutIds.put("layout/item_vehicle_operation_0", R.layout.item_vehicle_operation)
        layoutIds.put("layout/kullanimlarim_postpaid_0", R.layout.kullanimlarim_postpaid)
        layoutIds.put("layout/layout_button_with_arrow_0", R.layout.layout_button_with_arrow)
        layoutIds.put("layout/layout_captcha_0", R.layout.layout_captcha)
        layoutIds.put("layout/layout_credit_card_info_0", R.layout.layout_credit_card_info)
        layoutIds.put("layout/layout_ete_user_query_captcha_0", R.layout.layout_ete_user_query_captcha)
        layoutIds.put("layout/layout_featured_campaign_offering_0", R.layout.layout_featured_campaign_offering)
        layoutIds.put("layout/layout_invoice_settings_switch_0", R.layout.layout_invoice_settings_switch)
        layoutIds.put("layout/layout_ith_option_0", R.layout.layout_ith_option)
        layoutIds.put("layout/layout_value_added_services_footer_0", R.layout.layout_value_added_services_footer)
        layoutIds.put("layout/layout_value_added_services_footer_for_share_tl_0", R.layout.layout_value_added_services_footer_for_share_tl)
        layoutIds.put("layout/layout_value_added_services_footer_with_total_price_0", R.layout.layout_value_added_services_footer_with_total_price)
        layoutIds.put("layout/layout_value_added_services_header_0", R.layout.layout_value_added_services_header)
        layoutIds.put("layout/list_item_advantageous_package_0", R.layout.list_item_advantageous_package)
        layoutIds.put("layout/list_item_campaign_0", R.layout.list_item_campaign)
        layoutIds.put("layout/list_item_campaign_best_tariff_0", R.layout.list_item_campaign_best_tariff)
        layoutIds.put("layout/list_item_campaign_card_list_0", R.layout.list_item_campaign_card_list)
        layoutIds.put("layout/list_item_campaign_gift_0", R.layout.list_item_campaign_gift)
        layoutIds.put("layout/list_item_campaign_loading_0", R.layout.list_item_campaign_loading)
        layoutIds.put("layout/list_item_campaign_monetization_0", R.layout.list_item_campaign_monetization)
        layoutIds.put("layout/list_item_campaign_paketmatik_0", R.layout.list_item_campaign_paketmatik)
        layoutIds.put("layout/list_item_card_campaign_0", R.layout.list_item_card_campaign)
        layoutIds.put("layout/list_item_card_campaign_advantageous_0", R.layout.list_item_card_campaign_advantageous)
        layoutIds.put("layout/list_item_card_campaign_best_tariff_0", R.layout.list_item_card_campaign_best_tariff)
        layoutIds.put("layout/list_item_card_campaign_mass_0", R.layout.list_item_card_campaign_mass)
        layoutIds.put("layout/list_item_card_campaign_promo_0", R.layout.list_item_card_campaign_promo)
        layoutIds.put("layout/list_item_lead_0", R.layout.list_item_lead)
        layoutIds.put("layout/list_item_promocode_card_list_0", R.layout.list_item_promocode_card_list)
        layoutIds.put("layout/list_item_special_card_list_0", R.layout.list_item_special_card_list)
        layoutIds.put("layout/list_item_vas_action_0", R.layout.list_item_vas_action)
        layoutIds.put("layout/list_item_vas_active_subscription_0", R.layout.list_item_vas_active_subscription)
        layoutIds.put("layout/list_item_vas_date_0", R.layout.list_item_vas_date)
        layoutIds.put("layout/list_item_vas_datepicker_0", R.layout.list_item_vas_datepicker)
        layoutIds.put("layout/list_item_vas_dropdown_0", R.layout.list_item_vas_dropdown)
        layoutIds.put("layout/list_item_vas_header_0", R.layout.list_item_vas_header)
        layoutIds.put("layout/list_item_vas_input_0", R.layout.list_item_vas_input)
        layoutIds.put("layout/list_item_vas_price_0", R.layout.list_item_vas_price)
        layoutIds.put("layout/list_item_vas_subscription_header_0", R.layout.list_item_vas_subscription_header)
        layoutIds.put("layout/mobile_payment_filter_item_0", R.layout.mobile_payment_filter_item)
        layoutIds.put("layout/mobile_payment_info_item_0", R.layout.mobile_payment_info_item)
        layoutIds.put("layout/mobile_payment_list_item_0", R.layout.mobile_payment_list_item)
        layoutIds.put("layout/mobile_payment_service_list_item_0", R.layout.mobile_payment_service_list_item)
        layoutIds.put("layout/mobile_payment_services_footer_item_0", R.layout.mobile_payment_services_footer_item)
        layoutIds.put("layout/mobile_payment_services_header_item_0", R.layout.mobile_payment_services_header_item)
        layoutIds.put("layout/mobile_payment_services_info_item_0", R.layout.mobile_payment_services_info_item)
        layoutIds.put("layout/mobile_payment_services_limits_item_0", R.layout.mobile_payment_services_limits_item)
        layoutIds.put("layout/mobile_payment_services_select_all_item_0", R.layout.mobile_payment_services_select_all_item)
        layoutIds.put("layout/mobile_payment_services_status_item_0", R.layout.mobile_payment_services_status_item)
        layoutIds.put("layout/mobile_payment_services_toggle_item_0", R.layout.mobile_payment_services_toggle_item)
        layoutIds.put("layout/modal_bottom_sheet_0", R.layout.modal_bottom_sheet)
        layoutIds.put("layout/network_services_call_blocking_announce_0", R.layout.network_services_call_blocking_announce)
        layoutIds.put("layout/network_services_call_blocking_list_0", R.layout.network_services_call_blocking_list)
        layoutIds.put("layout/network_services_call_blocking_service_0", R.layout.network_services_call_blocking_service)
        layoutIds.put("layout/network_services_call_blocking_tab_0", R.layout.network_services_call_blocking_tab)
        layoutIds.put("layout/network_services_call_forwarding_answerphone_0", R.layout.network_services_call_forwarding_answerphone)
        layoutIds.put("layout/network_services_call_forwarding_telephone_0", R.layout.network_services_call_forwarding_telephone)
        layoutIds.put("layout/network_services_caller_id_0", R.layout.network_services_caller_id)
        layoutIds.put("layout/network_services_caller_id_plus_0", R.layout.network_services_caller_id_plus)
        layoutIds.put("layout/network_services_caller_id_plus_fragment_0", R.layout.network_services_caller_id_plus_fragment)
        layoutIds.put("layout/network_services_caller_id_plus_free_fragment_0", R.layout.network_services_caller_id_plus_free_fragment)
        layoutIds.put("layout/network_services_change_msisdn_0", R.layout.network_services_change_msisdn)
        layoutIds.put("layout/network_services_credit_transaction_details_0", R.layout.network_services_credit_transaction_details)
        layoutIds.put("layout/network_services_credit_transactions_service_0", R.layout.network_services_credit_transactions_service)
        layoutIds.put("layout/network_services_fragment_credit_transactions_0", R.layout.network_services_fragment_credit_transactions)
        layoutIds.put("layout/network_services_gift_data_0", R.layout.network_services_gift_data)
        layoutIds.put("layout/network_services_gift_data_packages_0", R.layout.network_services_gift_data_packages)
        layoutIds.put("layout/network_services_gift_data_transactions_0", R.layout.network_services_gift_data_transactions)
        layoutIds.put("layout/network_services_intra_network_number_search_0", R.layout.network_services_intra_network_number_search)
        layoutIds.put("layout/network_services_phone_book_0", R.layout.network_services_phone_book)
        layoutIds.put("layout/network_services_phone_book_back_up_detail_0", R.layout.network_services_phone_book_back_up_detail)
        layoutIds.put("layout/network_services_phone_book_back_up_list_0", R.layout.network_services_phone_book_back_up_list)
        layoutIds.put("layout/network_services_phone_book_name_0", R.layout.network_services_phone_book_name)
        layoutIds.put("layout/network_services_phone_book_number_0", R.layout.network_services_phone_book_number)
        layoutIds.put("layout/new_splash_account_list_item_0", R.layout.new_splash_account_list_item)
        layoutIds.put("layout/paket_list_item_0", R.layout.paket_list_item)
        // The layout named settings uses the same "layout/<name>_0" form as the longer names, so a
        // short name needs no special handling.
        layoutIds.put("layout/settings_0", R.layout.settings)
        layoutIds.put("layout/unpaid_bill_list_item_0", R.layout.unpaid_bill_list_item)
        layoutIds.put("layout/unpaid_bill_list_item_tt_0", R.layout.unpaid_bill_list_item_tt)
        layoutIds.put("layout/view_credit_card_input_0", R.layout.view_credit_card_input)
        layoutIds.put("layout/activity_security_images_terms_of_use_0", R.layout.activity_security_images_terms_of_use)
        // the mobile line's notification permission
        layoutIds.put("layout/activity_notification_permission_0", R.layout.activity_notification_permission)
        layoutIds.put("layout/activity_new_splash_0", R.layout.activity_new_splash)
        layoutIds.put("layout/fragment_blank_0", R.layout.fragment_blank)
        layoutIds.put("layout/fragment_contact_service_full_search_0", R.layout.fragment_contact_service_full_search)
        layoutIds.put("layout/fragment_contact_service_search_0", R.layout.fragment_contact_service_search)
        layoutIds.put("layout/activity_number_change_0", R.layout.activity_number_change)
      }
    }
  }

  private object InnerBrLookup {
    // Index 0 stands for all properties.
    val sKeys: SparseArray<String> = SparseArray<String>(1).apply { put(0, "_all") }
  }

  /**
   * The lookup table lives in the companion object, so every instance of this mapper shares a
   * single table.
   */
  companion object {
    // Maps layout resource ids to the layout index constants below
    /**
     * 320 is only the initial capacity of the SparseIntArray. The array grows if more keys are put
     * in it, so the number does not cap how many layout ids can be stored.
     */
    private val LAYOUT_ID_LOOKUP = SparseIntArray(323)
    /**
     * The index values start at 1, not 0. SparseIntArray.get returns 0 for a missing key, so 0
     * can only mean "layout not mapped" and is never a valid index. Renumbering any constant
     * to 0 would make that layout look unmapped.
     */
    private const val LAYOUT_1 = 1
    /**
     * The declaration order here is not numeric (16 before 18 before 17). Only the value
     * matters, so reordering these lines is harmless, but changing a value shifts which layout
     * that index points to.
     */
    private const val LAYOUT_16 = 16
    private const val LAYOUT_18 = 18
    private const val LAYOUT_17 = 17
    /**
     * The indexes run from 1 to 320 with gaps in places. A missing number simply has no
     * layout, and a lookup that lands on it finds nothing.
     */
    private const val LAYOUT_193 = 193
    private const val LAYOUT_204 = 204
    private const val LAYOUT_208 = 208
    private const val LAYOUT_209 = 209
    private const val LAYOUT_253 = 253
    private const val LAYOUT_252 = 252
    private const val LAYOUT_2 = 2
    private const val LAYOUT_9 = 9
    private const val LAYOUT_6 = 6
    private const val LAYOUT_13 = 13
    private const val LAYOUT_19 = 19
    private const val LAYOUT_20 = 20
    private const val LAYOUT_32 = 32
    private const val LAYOUT_38 = 38
    private const val LAYOUT_44 = 44
    private const val LAYOUT_43 = 43
    private const val LAYOUT_41 = 41
    private const val LAYOUT_45 = 45
    private const val LAYOUT_54 = 54
    private const val LAYOUT_52 = 52
    private const val LAYOUT_53 = 53
    private const val LAYOUT_50 = 50
    private const val LAYOUT_57 = 57
    private const val LAYOUT_55 = 55
    private const val LAYOUT_64 = 64
    private const val LAYOUT_60 = 60
    private const val LAYOUT_63 = 63
    private const val LAYOUT_61 = 61
    private const val LAYOUT_62 = 62
    private const val LAYOUT_65 = 65
    private const val LAYOUT_69 = 69
    private const val LAYOUT_68 = 68
    private const val LAYOUT_66 = 66
    private const val LAYOUT_72 = 72
    private const val LAYOUT_70 = 70
    private const val LAYOUT_79 = 79
    private const val LAYOUT_77 = 77
    private const val LAYOUT_78 = 78
    private const val LAYOUT_76 = 76
    private const val LAYOUT_80 = 80
    private const val LAYOUT_81 = 81
    private const val LAYOUT_74 = 74
    private const val LAYOUT_84 = 84
    private const val LAYOUT_85 = 85
    private const val LAYOUT_96 = 96
    private const val LAYOUT_99 = 99
    private const val LAYOUT_100 = 100
    private const val LAYOUT_104 = 104
    private const val LAYOUT_103 = 103
    private const val LAYOUT_114 = 114
    private const val LAYOUT_116 = 116
    private const val LAYOUT_119 = 119
    private const val LAYOUT_120 = 120
    /**
     * Values above 255 such as this one are still plain Int constants. No byte-sized packing
     * is implied, so indexes past 255 are allowed.
     */
    private const val LAYOUT_258 = 258
    private const val LAYOUT_265 = 265
    private const val LAYOUT_271 = 271
    private const val LAYOUT_276 = 276
    private const val LAYOUT_278 = 278
    private const val LAYOUT_277 = 277
    private const val LAYOUT_275 = 275
    private const val LAYOUT_279 = 279
    private const val LAYOUT_282 = 282
    private const val LAYOUT_284 = 284
    private const val LAYOUT_283 = 283
    private const val LAYOUT_287 = 287
    private const val LAYOUT_288 = 288
    private const val LAYOUT_289 = 289
    private const val LAYOUT_294 = 294
    private const val LAYOUT_295 = 295
    // Layouts added after the first commit take numbers above 320, one range per area: the mobile line's login ways
    // and help 321-340 (its campaigns and settings 341-349), its network services 360-399, the home phone's base and
    // guest screens 400-439, its feature screens 440-479, the home internet's login and dashboard 480-519, its bills
    // and products 520-559, the mobile line's More tab 560-599, bills and payments 600-639, usage and tariffs
    // 640-679, campaigns and settings 680-719.
    private const val LAYOUT_300 = 300
    private const val LAYOUT_299 = 299
    private const val LAYOUT_302 = 302
    private const val LAYOUT_303 = 303
    private const val LAYOUT_296 = 296
    private const val LAYOUT_308 = 308
    private const val LAYOUT_307 = 307
    private const val LAYOUT_312 = 312
    private const val LAYOUT_313 = 313
    private const val LAYOUT_311 = 311
    private const val LAYOUT_310 = 310
    private const val LAYOUT_314 = 314
    private const val LAYOUT_121 = 121
    private const val LAYOUT_130 = 130
    private const val LAYOUT_132 = 132
    private const val LAYOUT_142 = 142
    private const val LAYOUT_141 = 141
    private const val LAYOUT_146 = 146
    private const val LAYOUT_147 = 147
    private const val LAYOUT_149 = 149
    private const val LAYOUT_155 = 155
    private const val LAYOUT_161 = 161
    private const val LAYOUT_164 = 164
    private const val LAYOUT_166 = 166
    private const val LAYOUT_169 = 169
    private const val LAYOUT_173 = 173
    private const val LAYOUT_170 = 170
    private const val LAYOUT_174 = 174
    private const val LAYOUT_317 = 317
    private const val LAYOUT_172 = 172
    private const val LAYOUT_171 = 171
    private const val LAYOUT_188 = 188
    private const val LAYOUT_187 = 187
    private const val LAYOUT_186 = 186
    private const val LAYOUT_12 = 12
    private const val LAYOUT_315 = 315
    private const val LAYOUT_206 = 206
    private const val LAYOUT_205 = 205
    private const val LAYOUT_106 = 106
    private const val LAYOUT_207 = 207
    private const val LAYOUT_123 = 123
    /**
     * Each constant name is derived from its value (LAYOUT_n equals n). A new entry should
     * follow the same rule, because a name that disagrees with its value would send one
     * layout's id to another layout's index.
     */
    private const val LAYOUT_3 = 3
    private const val LAYOUT_266 = 266
    private const val LAYOUT_133 = 133
    private const val LAYOUT_4 = 4
    private const val LAYOUT_5 = 5
    private const val LAYOUT_24 = 24
    private const val LAYOUT_148 = 148
    private const val LAYOUT_304 = 304
    private const val LAYOUT_95 = 95
    private const val LAYOUT_88 = 88
    private const val LAYOUT_23 = 23
    private const val LAYOUT_256 = 256
    private const val LAYOUT_71 = 71
    private const val LAYOUT_318 = 318
    private const val LAYOUT_213 = 213
    private const val LAYOUT_75 = 75
    private const val LAYOUT_124 = 124
    private const val LAYOUT_87 = 87
    private const val LAYOUT_89 = 89
    private const val LAYOUT_145 = 145
    private const val LAYOUT_316 = 316
    private const val LAYOUT_140 = 140
    private const val LAYOUT_176 = 176
    private const val LAYOUT_297 = 297
    private const val LAYOUT_309 = 309
    private const val LAYOUT_286 = 286
    private const val LAYOUT_152 = 152
    private const val LAYOUT_153 = 153
    private const val LAYOUT_112 = 112
    private const val LAYOUT_110 = 110
    /**
     * LAYOUT_320 is the highest index and is the figure the capacity above is based on.
     */
    private const val LAYOUT_320 = 320
    private const val LAYOUT_321 = 321
    // the mobile line's notification permission
    private const val LAYOUT_341 = 341
    private const val LAYOUT_322 = 322
    private const val LAYOUT_323 = 323
    private const val LAYOUT_360 = 360
    private const val LAYOUT_361 = 361
    private const val LAYOUT_375 = 375
    private const val LAYOUT_285 = 285
    private const val LAYOUT_8 = 8
    private const val LAYOUT_86 = 86
    private const val LAYOUT_22 = 22
    private const val LAYOUT_93 = 93
    private const val LAYOUT_268 = 268
    private const val LAYOUT_122 = 122
    private const val LAYOUT_128 = 128
    private const val LAYOUT_14 = 14
    private const val LAYOUT_21 = 21
    private const val LAYOUT_214 = 214
    private const val LAYOUT_305 = 305
    private const val LAYOUT_150 = 150
    private const val LAYOUT_290 = 290
    private const val LAYOUT_255 = 255
    private const val LAYOUT_125 = 125
    private const val LAYOUT_94 = 94
    private const val LAYOUT_109 = 109
    private const val LAYOUT_151 = 151
    private const val LAYOUT_129 = 129
    private const val LAYOUT_212 = 212
    private const val LAYOUT_26 = 26
    private const val LAYOUT_111 = 111
    private const val LAYOUT_211 = 211
    private const val LAYOUT_181 = 181
    private const val LAYOUT_260 = 260
    private const val LAYOUT_210 = 210
    private const val LAYOUT_293 = 293
    private const val LAYOUT_218 = 218
    private const val LAYOUT_219 = 219
    private const val LAYOUT_154 = 154
    private const val LAYOUT_182 = 182
    private const val LAYOUT_216 = 216
    private const val LAYOUT_217 = 217
    private const val LAYOUT_29 = 29
    private const val LAYOUT_28 = 28
    private const val LAYOUT_264 = 264
    private const val LAYOUT_25 = 25
    private const val LAYOUT_261 = 261
    private const val LAYOUT_215 = 215
    private const val LAYOUT_180 = 180
    private const val LAYOUT_67 = 67
    private const val LAYOUT_319 = 319
    private const val LAYOUT_156 = 156
    private const val LAYOUT_126 = 126
    private const val LAYOUT_222 = 222
    private const val LAYOUT_159 = 159
    private const val LAYOUT_127 = 127
    private const val LAYOUT_262 = 262
    private const val LAYOUT_220 = 220
    private const val LAYOUT_291 = 291
    private const val LAYOUT_37 = 37
    private const val LAYOUT_184 = 184
    private const val LAYOUT_90 = 90
    private const val LAYOUT_224 = 224
    private const val LAYOUT_27 = 27
    private const val LAYOUT_73 = 73
    private const val LAYOUT_113 = 113
    private const val LAYOUT_92 = 92
    private const val LAYOUT_189 = 189
    private const val LAYOUT_263 = 263
    private const val LAYOUT_221 = 221
    private const val LAYOUT_185 = 185
    private const val LAYOUT_223 = 223
    private const val LAYOUT_158 = 158
    private const val LAYOUT_98 = 98
    private const val LAYOUT_177 = 177
    private const val LAYOUT_143 = 143
    private const val LAYOUT_179 = 179
    private const val LAYOUT_175 = 175
    private const val LAYOUT_178 = 178
    private const val LAYOUT_183 = 183
    private const val LAYOUT_229 = 229
    private const val LAYOUT_7 = 7
    private const val LAYOUT_270 = 270
    private const val LAYOUT_194 = 194
    private const val LAYOUT_117 = 117
    private const val LAYOUT_39 = 39
    private const val LAYOUT_36 = 36
    private const val LAYOUT_40 = 40
    private const val LAYOUT_49 = 49
    private const val LAYOUT_190 = 190
    private const val LAYOUT_192 = 192
    private const val LAYOUT_51 = 51
    private const val LAYOUT_59 = 59
    private const val LAYOUT_191 = 191
    private const val LAYOUT_199 = 199
    private const val LAYOUT_47 = 47
    private const val LAYOUT_197 = 197
    private const val LAYOUT_198 = 198
    private const val LAYOUT_46 = 46
    private const val LAYOUT_196 = 196
    private const val LAYOUT_48 = 48
    private const val LAYOUT_101 = 101
    private const val LAYOUT_58 = 58
    private const val LAYOUT_82 = 82
    private const val LAYOUT_195 = 195
    private const val LAYOUT_273 = 273
    private const val LAYOUT_202 = 202
    private const val LAYOUT_203 = 203
    private const val LAYOUT_201 = 201
    private const val LAYOUT_200 = 200
    private const val LAYOUT_225 = 225
    private const val LAYOUT_228 = 228
    private const val LAYOUT_227 = 227
    private const val LAYOUT_226 = 226
    private const val LAYOUT_233 = 233
    private const val LAYOUT_83 = 83
    private const val LAYOUT_274 = 274
    private const val LAYOUT_232 = 232
    private const val LAYOUT_234 = 234
    private const val LAYOUT_230 = 230
    private const val LAYOUT_231 = 231
    private const val LAYOUT_237 = 237
    private const val LAYOUT_280 = 280
    private const val LAYOUT_162 = 162
    private const val LAYOUT_115 = 115
    private const val LAYOUT_163 = 163
    private const val LAYOUT_167 = 167
    private const val LAYOUT_168 = 168
    private const val LAYOUT_165 = 165
    private const val LAYOUT_235 = 235
    private const val LAYOUT_238 = 238
    private const val LAYOUT_11 = 11
    private const val LAYOUT_267 = 267
    private const val LAYOUT_239 = 239
    private const val LAYOUT_107 = 107
    private const val LAYOUT_236 = 236
    private const val LAYOUT_240 = 240
    private const val LAYOUT_108 = 108
    private const val LAYOUT_281 = 281
    private const val LAYOUT_243 = 243
    private const val LAYOUT_56 = 56
    private const val LAYOUT_160 = 160
    private const val LAYOUT_33 = 33
    private const val LAYOUT_241 = 241
    private const val LAYOUT_244 = 244
    private const val LAYOUT_30 = 30
    private const val LAYOUT_242 = 242
    private const val LAYOUT_102 = 102
    private const val LAYOUT_35 = 35
    private const val LAYOUT_245 = 245
    private const val LAYOUT_10 = 10
    private const val LAYOUT_134 = 134
    private const val LAYOUT_131 = 131
    private const val LAYOUT_272 = 272
    private const val LAYOUT_137 = 137
    private const val LAYOUT_135 = 135
    private const val LAYOUT_42 = 42
    private const val LAYOUT_259 = 259
    private const val LAYOUT_136 = 136
    private const val LAYOUT_139 = 139
    private const val LAYOUT_292 = 292
    private const val LAYOUT_246 = 246
    private const val LAYOUT_247 = 247
    private const val LAYOUT_249 = 249
    private const val LAYOUT_118 = 118
    private const val LAYOUT_138 = 138
    private const val LAYOUT_144 = 144
    private const val LAYOUT_248 = 248
    private const val LAYOUT_157 = 157
    private const val LAYOUT_298 = 298
    private const val LAYOUT_301 = 301
    private const val LAYOUT_251 = 251
    private const val LAYOUT_254 = 254
    private const val LAYOUT_31 = 31
    private const val LAYOUT_306 = 306
    private const val LAYOUT_91 = 91
    private const val LAYOUT_269 = 269
    private const val LAYOUT_250 = 250
    private const val LAYOUT_105 = 105
    private const val LAYOUT_34 = 34
    private const val LAYOUT_257 = 257
    /**
     * Before adding a layout, check that its index is not already used here. Two constants
     * with the same value would compile without error but would alias two layouts.
     */
    private const val LAYOUT_15 = 15
    private const val LAYOUT_97 = 97

    /**
     * Sequential ids from 1 to 50, one per layout, in the same order as the branches above. The
     * branch for each layout refers to these names, so values can be renumbered only if they stay
     * unique.
     */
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

    /**
     * Not read by lookupBinding; kept as a companion constant of the mapper.
     */
    private const val MAPPER_CONSTANT = 4

    /**
     * Not read anywhere in this class; changing it has no effect on the layout lookup below.
     */
    private const val FIXED_VALUE = 5

    /**
     * A constant of 4, declared in this class's companion object. It is private to this class, and
     * no code shown here reads it.
     */
    private const val LAYOUT_ACTIVITYCAMPAIGNLIST: Int = 4

    // Each layout resource id maps to its index; the indexes follow the layout names in order.
    init {
      LAYOUT_ID_LOOKUP.put(R.layout.actionbar_picture_pass, LAYOUT_1)
      LAYOUT_ID_LOOKUP.put(R.layout.activity_buy_credit, LAYOUT_2)
      LAYOUT_ID_LOOKUP.put(R.layout.activity_buy_package_with_credit_card, LAYOUT_3)
      LAYOUT_ID_LOOKUP.put(R.layout.activity_campaign_list, LAYOUT_4)
      LAYOUT_ID_LOOKUP.put(R.layout.activity_campaigns, LAYOUT_5)
      LAYOUT_ID_LOOKUP.put(R.layout.activity_e_invoice, LAYOUT_6)
      LAYOUT_ID_LOOKUP.put(R.layout.activity_e_sim, LAYOUT_7)
      LAYOUT_ID_LOOKUP.put(R.layout.activity_end_to_end_order_appointment, LAYOUT_8)
      LAYOUT_ID_LOOKUP.put(R.layout.activity_existing_package, LAYOUT_9)
      LAYOUT_ID_LOOKUP.put(R.layout.activity_faturalar, LAYOUT_10)
      LAYOUT_ID_LOOKUP.put(R.layout.activity_generic_guest_operations, LAYOUT_11)
      LAYOUT_ID_LOOKUP.put(R.layout.activity_guest_bill_list, LAYOUT_12)
      LAYOUT_ID_LOOKUP.put(R.layout.activity_guest_operation, LAYOUT_13)
      LAYOUT_ID_LOOKUP.put(R.layout.activity_help_network_problem_location, LAYOUT_14)
      LAYOUT_ID_LOOKUP.put(R.layout.activity_introduction, LAYOUT_15)
      LAYOUT_ID_LOOKUP.put(R.layout.activity_invoice_preference_operations, LAYOUT_16)
      LAYOUT_ID_LOOKUP.put(R.layout.activity_lead_menu, LAYOUT_17)
      LAYOUT_ID_LOOKUP.put(R.layout.activity_lead_nfc_scan_info, LAYOUT_18)
      LAYOUT_ID_LOOKUP.put(R.layout.activity_line_activation_portin, LAYOUT_19)
      LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_20)
      LAYOUT_ID_LOOKUP.put(R.layout.activity_nearby_office, LAYOUT_21)
      LAYOUT_ID_LOOKUP.put(R.layout.activity_network_services, LAYOUT_22)
      LAYOUT_ID_LOOKUP.put(R.layout.activity_otp, LAYOUT_23)
      LAYOUT_ID_LOOKUP.put(R.layout.activity_ovit_offer, LAYOUT_24)
      LAYOUT_ID_LOOKUP.put(R.layout.activity_package_detail, LAYOUT_25)
      LAYOUT_ID_LOOKUP.put(R.layout.activity_pay_with_credit_card, LAYOUT_26)
      LAYOUT_ID_LOOKUP.put(R.layout.activity_personal_info, LAYOUT_27)
      LAYOUT_ID_LOOKUP.put(R.layout.activity_picture_pass, LAYOUT_28)
      LAYOUT_ID_LOOKUP.put(R.layout.activity_picture_pass_terms_of_use, LAYOUT_29)
      LAYOUT_ID_LOOKUP.put(R.layout.activity_plate_settings, LAYOUT_30)
      LAYOUT_ID_LOOKUP.put(R.layout.activity_printed_invoice_settings, LAYOUT_31)
      LAYOUT_ID_LOOKUP.put(R.layout.activity_printed_invoice_update_address, LAYOUT_32)
      LAYOUT_ID_LOOKUP.put(R.layout.activity_purchase_otp, LAYOUT_33)
      LAYOUT_ID_LOOKUP.put(R.layout.activity_sms_invoice_offer, LAYOUT_34)
      LAYOUT_ID_LOOKUP.put(R.layout.activity_special_for_me, LAYOUT_35)
      LAYOUT_ID_LOOKUP.put(R.layout.additional_packages_view_pager, LAYOUT_36)
      LAYOUT_ID_LOOKUP.put(R.layout.ayarlar_efatura_ayarlari, LAYOUT_37)
      LAYOUT_ID_LOOKUP.put(R.layout.banner_list_item_campaign, LAYOUT_38)
      LAYOUT_ID_LOOKUP.put(R.layout.banner_list_item_campaign_best_tariff, LAYOUT_39)
      LAYOUT_ID_LOOKUP.put(R.layout.banner_list_item_campaign_monetization, LAYOUT_40)
      LAYOUT_ID_LOOKUP.put(R.layout.banner_list_item_campaign_paketmatik, LAYOUT_41)
      LAYOUT_ID_LOOKUP.put(R.layout.base_url_list_item, LAYOUT_42)
      LAYOUT_ID_LOOKUP.put(R.layout.bill_query_layout, LAYOUT_43)
      LAYOUT_ID_LOOKUP.put(R.layout.bize_ulasin, LAYOUT_44)
      LAYOUT_ID_LOOKUP.put(R.layout.broadband_dashboard, LAYOUT_45)
      LAYOUT_ID_LOOKUP.put(R.layout.broadband_dashboard_data_usage, LAYOUT_46)
      LAYOUT_ID_LOOKUP.put(R.layout.broadband_dashboard_data_usage_limitless, LAYOUT_47)
      LAYOUT_ID_LOOKUP.put(R.layout.broadband_dashboard_invoice_pay_warning, LAYOUT_48)
      LAYOUT_ID_LOOKUP.put(R.layout.broadband_dashboard_network_usage, LAYOUT_49)
      LAYOUT_ID_LOOKUP.put(R.layout.broadband_dashboard_no_data, LAYOUT_50)
      LAYOUT_ID_LOOKUP.put(R.layout.broadband_dashboard_no_usages, LAYOUT_51)
      LAYOUT_ID_LOOKUP.put(R.layout.broadband_unica_offer, LAYOUT_52)
      LAYOUT_ID_LOOKUP.put(R.layout.broadband_unica_offer_detail, LAYOUT_53)
      LAYOUT_ID_LOOKUP.put(R.layout.broadband_unica_offer_list_item, LAYOUT_54)
      LAYOUT_ID_LOOKUP.put(R.layout.broadband_usages_item, LAYOUT_55)
      LAYOUT_ID_LOOKUP.put(R.layout.dashboard_advantageous_package_item, LAYOUT_56)
      LAYOUT_ID_LOOKUP.put(R.layout.dialog_broadband_packages_filter, LAYOUT_57)
      LAYOUT_ID_LOOKUP.put(R.layout.dialog_city_province, LAYOUT_58)
      LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_fingerprint_offer, LAYOUT_59)
      LAYOUT_ID_LOOKUP.put(R.layout.dialog_image_crop, LAYOUT_60)
      LAYOUT_ID_LOOKUP.put(R.layout.dialog_payment_order_pdf_viewer, LAYOUT_61)
      LAYOUT_ID_LOOKUP.put(R.layout.dialog_single_selection, LAYOUT_62)
      LAYOUT_ID_LOOKUP.put(R.layout.dialog_tutorial_fab_float, LAYOUT_63)
      LAYOUT_ID_LOOKUP.put(R.layout.dialog_tutorial_fab_info, LAYOUT_64)
      LAYOUT_ID_LOOKUP.put(R.layout.dialog_tutorial_fab_login_preferences, LAYOUT_65)
      LAYOUT_ID_LOOKUP.put(R.layout.dialog_vas_sort_and_filter, LAYOUT_66)
      LAYOUT_ID_LOOKUP.put(R.layout.end_to_end_bottom_buttons_item, LAYOUT_67)
      LAYOUT_ID_LOOKUP.put(R.layout.fab_abonelik_secim_fragment, LAYOUT_68)
      LAYOUT_ID_LOOKUP.put(R.layout.fab_ayarlar_fragment, LAYOUT_69)
      LAYOUT_ID_LOOKUP.put(R.layout.fab_birlestir_fragment, LAYOUT_70)
      LAYOUT_ID_LOOKUP.put(R.layout.fab_birlestir_izin_fragment, LAYOUT_71)
      LAYOUT_ID_LOOKUP.put(R.layout.fab_ekle_kaldir_fragment, LAYOUT_72)
      LAYOUT_ID_LOOKUP.put(R.layout.fab_validation_fragment, LAYOUT_73)
      LAYOUT_ID_LOOKUP.put(R.layout.fatura_odeme_fatura_var, LAYOUT_74)
      LAYOUT_ID_LOOKUP.put(R.layout.faturalarim, LAYOUT_75)
      LAYOUT_ID_LOOKUP.put(R.layout.faturalarim_detay_bilgi, LAYOUT_76)
      LAYOUT_ID_LOOKUP.put(R.layout.faturalarim_detaylar_items, LAYOUT_77)
      LAYOUT_ID_LOOKUP.put(R.layout.faturalarim_detaylar_kullanim_detaylari, LAYOUT_78)
      LAYOUT_ID_LOOKUP.put(R.layout.faturalarim_detaylar_kullanim_harcama_detaylari, LAYOUT_79)
      LAYOUT_ID_LOOKUP.put(R.layout.faturalarim_list_item, LAYOUT_80)
      LAYOUT_ID_LOOKUP.put(R.layout.faturalarim_ozet_kullanim_icerik, LAYOUT_81)
      LAYOUT_ID_LOOKUP.put(R.layout.faturalarim_ozet_kullanim_sms, LAYOUT_82)
      LAYOUT_ID_LOOKUP.put(R.layout.faturalarim_ozet_kullanim_telefon, LAYOUT_83)
      LAYOUT_ID_LOOKUP.put(R.layout.fix_item_campaign_banner, LAYOUT_84)
      LAYOUT_ID_LOOKUP.put(R.layout.fragment_alternative_login_methods, LAYOUT_85)
      LAYOUT_ID_LOOKUP.put(R.layout.fragment_best_tariff_detail, LAYOUT_86)
      LAYOUT_ID_LOOKUP.put(R.layout.fragment_broadband_usages, LAYOUT_87)
      LAYOUT_ID_LOOKUP.put(R.layout.fragment_buy_fiks, LAYOUT_88)
      LAYOUT_ID_LOOKUP.put(R.layout.fragment_buy_package_for_vehicle_operations, LAYOUT_89)
      LAYOUT_ID_LOOKUP.put(R.layout.fragment_buy_package_for_vehicle_remaining_usage, LAYOUT_90)
      LAYOUT_ID_LOOKUP.put(R.layout.fragment_buy_package_for_vehicle_validate_user, LAYOUT_91)
      LAYOUT_ID_LOOKUP.put(R.layout.fragment_campaign_packages, LAYOUT_92)
      LAYOUT_ID_LOOKUP.put(R.layout.fragment_campaign_summary, LAYOUT_93)
      LAYOUT_ID_LOOKUP.put(R.layout.fragment_campaign_summary_popup, LAYOUT_94)
      LAYOUT_ID_LOOKUP.put(R.layout.fragment_contact_us, LAYOUT_95)
      LAYOUT_ID_LOOKUP.put(R.layout.fragment_corporate_phone_select, LAYOUT_96)
      LAYOUT_ID_LOOKUP.put(R.layout.fragment_corporate_user_code, LAYOUT_97)
      LAYOUT_ID_LOOKUP.put(R.layout.fragment_credit_card_entry, LAYOUT_98)
      LAYOUT_ID_LOOKUP.put(R.layout.fragment_credit_card_list, LAYOUT_99)
      LAYOUT_ID_LOOKUP.put(R.layout.fragment_digital_packages, LAYOUT_100)
      LAYOUT_ID_LOOKUP.put(R.layout.fragment_end_to_end_activation_list, LAYOUT_101)
      LAYOUT_ID_LOOKUP.put(R.layout.fragment_end_to_end_activation_subs_pref_list, LAYOUT_102)
      LAYOUT_ID_LOOKUP.put(R.layout.fragment_end_to_end_address, LAYOUT_103)
      LAYOUT_ID_LOOKUP.put(R.layout.fragment_end_to_end_appointment_calendar_query, LAYOUT_104)
      LAYOUT_ID_LOOKUP.put(R.layout.fragment_end_to_end_appointment_order, LAYOUT_105)
      LAYOUT_ID_LOOKUP.put(R.layout.fragment_end_to_end_appointment_order_detail, LAYOUT_106)
      LAYOUT_ID_LOOKUP.put(R.layout.fragment_end_to_end_appointment_otp, LAYOUT_107)
      LAYOUT_ID_LOOKUP.put(R.layout.fragment_end_to_end_appointment_user_query, LAYOUT_108)
      LAYOUT_ID_LOOKUP.put(R.layout.fragment_end_to_end_credentials, LAYOUT_109)
      LAYOUT_ID_LOOKUP.put(R.layout.fragment_end_to_end_identity_scan, LAYOUT_110)
      LAYOUT_ID_LOOKUP.put(R.layout.fragment_end_to_end_lead, LAYOUT_111)
      LAYOUT_ID_LOOKUP.put(R.layout.fragment_end_to_end_list, LAYOUT_112)
      LAYOUT_ID_LOOKUP.put(R.layout.fragment_end_to_end_otp, LAYOUT_113)
      LAYOUT_ID_LOOKUP.put(R.layout.fragment_end_to_end_result, LAYOUT_114)
      LAYOUT_ID_LOOKUP.put(R.layout.fragment_existing_tivibu_package, LAYOUT_115)
      LAYOUT_ID_LOOKUP.put(R.layout.fragment_existing_tivibu_package_detail, LAYOUT_116)
      LAYOUT_ID_LOOKUP.put(R.layout.fragment_fab_container, LAYOUT_117)
      LAYOUT_ID_LOOKUP.put(R.layout.fragment_featured_campaign, LAYOUT_118)
      LAYOUT_ID_LOOKUP.put(R.layout.fragment_featured_campaign_result, LAYOUT_119)
      LAYOUT_ID_LOOKUP.put(R.layout.fragment_fiks_order, LAYOUT_120)
      LAYOUT_ID_LOOKUP.put(R.layout.fragment_fiks_order_detail, LAYOUT_121)
      LAYOUT_ID_LOOKUP.put(R.layout.fragment_future_operations, LAYOUT_122)
      LAYOUT_ID_LOOKUP.put(R.layout.fragment_guest_bill_query, LAYOUT_123)
      LAYOUT_ID_LOOKUP.put(R.layout.fragment_help_answer, LAYOUT_124)
      LAYOUT_ID_LOOKUP.put(R.layout.fragment_help_details, LAYOUT_125)
      LAYOUT_ID_LOOKUP.put(R.layout.fragment_help_network_problem_form, LAYOUT_126)
      LAYOUT_ID_LOOKUP.put(R.layout.fragment_help_topics, LAYOUT_127)
      LAYOUT_ID_LOOKUP.put(R.layout.fragment_introduction, LAYOUT_128)
      LAYOUT_ID_LOOKUP.put(R.layout.fragment_line_activation_order, LAYOUT_129)
      LAYOUT_ID_LOOKUP.put(R.layout.fragment_line_reset, LAYOUT_130)
      LAYOUT_ID_LOOKUP.put(R.layout.fragment_mass_campaigns_detail, LAYOUT_131)
      LAYOUT_ID_LOOKUP.put(R.layout.fragment_mobile_login, LAYOUT_132)
      LAYOUT_ID_LOOKUP.put(R.layout.fragment_mobile_payment, LAYOUT_133)
      LAYOUT_ID_LOOKUP.put(R.layout.fragment_mobile_payment_activation, LAYOUT_134)
      LAYOUT_ID_LOOKUP.put(R.layout.fragment_mobile_payment_detail, LAYOUT_135)
      LAYOUT_ID_LOOKUP.put(R.layout.fragment_muud_purchase, LAYOUT_136)
      LAYOUT_ID_LOOKUP.put(R.layout.fragment_other_subscriber_bill_query, LAYOUT_137)
      LAYOUT_ID_LOOKUP.put(R.layout.fragment_ovit_permission, LAYOUT_138)
      LAYOUT_ID_LOOKUP.put(R.layout.fragment_package_detail, LAYOUT_139)
      LAYOUT_ID_LOOKUP.put(R.layout.fragment_package_list, LAYOUT_140)
      LAYOUT_ID_LOOKUP.put(R.layout.fragment_package_order, LAYOUT_141)
      LAYOUT_ID_LOOKUP.put(R.layout.fragment_package_order_detail, LAYOUT_142)
      LAYOUT_ID_LOOKUP.put(R.layout.fragment_pay_bulk_invoice, LAYOUT_143)
      LAYOUT_ID_LOOKUP.put(R.layout.fragment_pay_bulk_invoice_result, LAYOUT_144)
      LAYOUT_ID_LOOKUP.put(R.layout.fragment_payment, LAYOUT_145)
      LAYOUT_ID_LOOKUP.put(R.layout.fragment_payment_order_query, LAYOUT_146)
      LAYOUT_ID_LOOKUP.put(R.layout.fragment_portin, LAYOUT_147)
      LAYOUT_ID_LOOKUP.put(R.layout.fragment_portin_detail, LAYOUT_148)
      LAYOUT_ID_LOOKUP.put(R.layout.fragment_postpaid_order, LAYOUT_149)
      LAYOUT_ID_LOOKUP.put(R.layout.fragment_postpaid_order_edit, LAYOUT_150)
      LAYOUT_ID_LOOKUP.put(R.layout.fragment_postpaid_order_result, LAYOUT_151)
      LAYOUT_ID_LOOKUP.put(R.layout.fragment_prepaid_order, LAYOUT_152)
      LAYOUT_ID_LOOKUP.put(R.layout.fragment_prepaid_order_result, LAYOUT_153)
      LAYOUT_ID_LOOKUP.put(R.layout.fragment_product_lead, LAYOUT_154)
      LAYOUT_ID_LOOKUP.put(R.layout.fragment_product_lead_first_step, LAYOUT_155)
      LAYOUT_ID_LOOKUP.put(R.layout.fragment_product_lead_second_step, LAYOUT_156)
      LAYOUT_ID_LOOKUP.put(R.layout.fragment_product_purchase, LAYOUT_157)
      LAYOUT_ID_LOOKUP.put(R.layout.fragment_products, LAYOUT_158)
      LAYOUT_ID_LOOKUP.put(R.layout.fragment_promocode_campaigns_detail, LAYOUT_159)
      LAYOUT_ID_LOOKUP.put(R.layout.fragment_subscriber_and_package_info, LAYOUT_160)
      LAYOUT_ID_LOOKUP.put(R.layout.fragment_tab_payment, LAYOUT_161)
      LAYOUT_ID_LOOKUP.put(R.layout.fragment_tariff_and_packages, LAYOUT_162)
      LAYOUT_ID_LOOKUP.put(R.layout.fragment_tariff_detail, LAYOUT_163)
      LAYOUT_ID_LOOKUP.put(R.layout.fragment_tckn_login, LAYOUT_164)
      LAYOUT_ID_LOOKUP.put(R.layout.fragment_tivibu_package_change_list, LAYOUT_165)
      LAYOUT_ID_LOOKUP.put(R.layout.fragment_tl_order, LAYOUT_166)
      LAYOUT_ID_LOOKUP.put(R.layout.fragment_unpaid_bill_list, LAYOUT_167)
      LAYOUT_ID_LOOKUP.put(R.layout.fragment_unpaid_bill_list_tt, LAYOUT_168)
      LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_profile, LAYOUT_169)
      LAYOUT_ID_LOOKUP.put(R.layout.fragment_value_added_service_multiple_subscription, LAYOUT_170)
      LAYOUT_ID_LOOKUP.put(R.layout.fragment_value_added_services_list, LAYOUT_171)
      LAYOUT_ID_LOOKUP.put(R.layout.genisbant_tenure_campaign_banner, LAYOUT_172)
      LAYOUT_ID_LOOKUP.put(R.layout.include_end_to_end_tariff_discount, LAYOUT_173)
      LAYOUT_ID_LOOKUP.put(R.layout.item_bulk_invoice, LAYOUT_174)
      LAYOUT_ID_LOOKUP.put(R.layout.item_bulk_invoice_header, LAYOUT_175)
      LAYOUT_ID_LOOKUP.put(R.layout.item_buy_credit, LAYOUT_176)
      LAYOUT_ID_LOOKUP.put(R.layout.item_call_blocking_announce, LAYOUT_177)
      LAYOUT_ID_LOOKUP.put(R.layout.item_call_blocking_button, LAYOUT_178)
      LAYOUT_ID_LOOKUP.put(R.layout.item_call_blocking_contact, LAYOUT_179)
      LAYOUT_ID_LOOKUP.put(R.layout.item_call_blocking_title, LAYOUT_180)
      LAYOUT_ID_LOOKUP.put(R.layout.item_campaign_packages, LAYOUT_181)
      LAYOUT_ID_LOOKUP.put(R.layout.item_city, LAYOUT_182)
      LAYOUT_ID_LOOKUP.put(R.layout.item_corporate_user_list, LAYOUT_183)
      LAYOUT_ID_LOOKUP.put(R.layout.item_credit_card, LAYOUT_184)
      LAYOUT_ID_LOOKUP.put(R.layout.item_digital_package, LAYOUT_185)
      LAYOUT_ID_LOOKUP.put(R.layout.item_end_to_end_activation_summary, LAYOUT_186)
      LAYOUT_ID_LOOKUP.put(R.layout.item_end_to_end_checkbox, LAYOUT_187)
      LAYOUT_ID_LOOKUP.put(R.layout.item_end_to_end_extra_info, LAYOUT_188)
      LAYOUT_ID_LOOKUP.put(R.layout.item_end_to_end_footer, LAYOUT_189)
      LAYOUT_ID_LOOKUP.put(R.layout.item_end_to_end_info, LAYOUT_190)
      LAYOUT_ID_LOOKUP.put(R.layout.item_end_to_end_order_list, LAYOUT_191)
      LAYOUT_ID_LOOKUP.put(R.layout.item_end_to_end_selection, LAYOUT_192)
      LAYOUT_ID_LOOKUP.put(R.layout.item_end_to_end_selection_arrow, LAYOUT_193)
      LAYOUT_ID_LOOKUP.put(R.layout.item_end_to_end_summary, LAYOUT_194)
      LAYOUT_ID_LOOKUP.put(R.layout.item_end_to_end_tariff, LAYOUT_195)
      LAYOUT_ID_LOOKUP.put(R.layout.item_end_to_end_tariff_expanded, LAYOUT_196)
      LAYOUT_ID_LOOKUP.put(R.layout.item_end_to_end_title, LAYOUT_197)
      LAYOUT_ID_LOOKUP.put(R.layout.item_end_to_end_transparent_header, LAYOUT_198)
      LAYOUT_ID_LOOKUP.put(R.layout.item_end_to_end_warning, LAYOUT_199)
      LAYOUT_ID_LOOKUP.put(R.layout.item_fiks_day, LAYOUT_200)
      LAYOUT_ID_LOOKUP.put(R.layout.item_fiks_gb, LAYOUT_201)
      LAYOUT_ID_LOOKUP.put(R.layout.item_fiks_order, LAYOUT_202)
      LAYOUT_ID_LOOKUP.put(R.layout.item_fragment_mass_campaigns, LAYOUT_203)
      LAYOUT_ID_LOOKUP.put(R.layout.item_fragment_mass_campaigns_with_codes, LAYOUT_204)
      LAYOUT_ID_LOOKUP.put(R.layout.item_fragment_promo_campaigns_with_codes, LAYOUT_205)
      LAYOUT_ID_LOOKUP.put(R.layout.item_gift_data_package, LAYOUT_206)
      LAYOUT_ID_LOOKUP.put(R.layout.item_gift_data_transaction, LAYOUT_207)
      LAYOUT_ID_LOOKUP.put(R.layout.item_guest_mobile_bill_payment_list, LAYOUT_208)
      LAYOUT_ID_LOOKUP.put(R.layout.item_guest_operation, LAYOUT_209)
      LAYOUT_ID_LOOKUP.put(R.layout.item_help_search_result_list, LAYOUT_210)
      LAYOUT_ID_LOOKUP.put(R.layout.item_help_topic_list, LAYOUT_211)
      LAYOUT_ID_LOOKUP.put(R.layout.item_invoice_page_list, LAYOUT_212)
      LAYOUT_ID_LOOKUP.put(R.layout.item_line_activation_portin, LAYOUT_213)
      LAYOUT_ID_LOOKUP.put(R.layout.item_list_topic, LAYOUT_214)
      LAYOUT_ID_LOOKUP.put(R.layout.item_network_services, LAYOUT_215)
      LAYOUT_ID_LOOKUP.put(R.layout.item_package_order, LAYOUT_216)
      LAYOUT_ID_LOOKUP.put(R.layout.item_package_order_expanded, LAYOUT_217)
      LAYOUT_ID_LOOKUP.put(R.layout.item_payment_existing_card, LAYOUT_218)
      LAYOUT_ID_LOOKUP.put(R.layout.item_payment_header, LAYOUT_219)
      LAYOUT_ID_LOOKUP.put(R.layout.item_payment_new_card, LAYOUT_220)
      LAYOUT_ID_LOOKUP.put(R.layout.item_phone_book_backup_list, LAYOUT_221)
      LAYOUT_ID_LOOKUP.put(R.layout.item_plate, LAYOUT_222)
      LAYOUT_ID_LOOKUP.put(R.layout.item_plate_usage_history, LAYOUT_223)
      LAYOUT_ID_LOOKUP.put(R.layout.item_postpaid_order, LAYOUT_224)
      LAYOUT_ID_LOOKUP.put(R.layout.item_prepaid_order, LAYOUT_225)
      LAYOUT_ID_LOOKUP.put(R.layout.item_printed_invoice_switch, LAYOUT_226)
      LAYOUT_ID_LOOKUP.put(R.layout.item_product, LAYOUT_227)
      LAYOUT_ID_LOOKUP.put(R.layout.item_province, LAYOUT_228)
      LAYOUT_ID_LOOKUP.put(R.layout.item_recycler_abonelik_ve_paket, LAYOUT_229)
      LAYOUT_ID_LOOKUP.put(R.layout.item_recycler_package_list, LAYOUT_230)
      LAYOUT_ID_LOOKUP.put(R.layout.item_recyclerview_progress_footer, LAYOUT_231)
      LAYOUT_ID_LOOKUP.put(R.layout.item_settings_with_arrow, LAYOUT_232)
      LAYOUT_ID_LOOKUP.put(R.layout.item_settings_with_switch, LAYOUT_233)
      LAYOUT_ID_LOOKUP.put(R.layout.item_slider_tab_payment, LAYOUT_234)
      LAYOUT_ID_LOOKUP.put(R.layout.item_sms_invoice_switch, LAYOUT_235)
      LAYOUT_ID_LOOKUP.put(R.layout.item_tab_payment, LAYOUT_236)
      LAYOUT_ID_LOOKUP.put(R.layout.item_tab_payment_group, LAYOUT_237)
      LAYOUT_ID_LOOKUP.put(R.layout.item_tab_payment_without_theme, LAYOUT_238)
      LAYOUT_ID_LOOKUP.put(R.layout.item_tl_order_credit, LAYOUT_239)
      LAYOUT_ID_LOOKUP.put(R.layout.item_value_added_services, LAYOUT_240)
      LAYOUT_ID_LOOKUP.put(R.layout.item_value_added_services_title, LAYOUT_241)
      LAYOUT_ID_LOOKUP.put(R.layout.item_vehicle_operation, LAYOUT_242)
      LAYOUT_ID_LOOKUP.put(R.layout.kullanimlarim_postpaid, LAYOUT_243)
      LAYOUT_ID_LOOKUP.put(R.layout.layout_button_with_arrow, LAYOUT_244)
      LAYOUT_ID_LOOKUP.put(R.layout.layout_captcha, LAYOUT_245)
      LAYOUT_ID_LOOKUP.put(R.layout.layout_credit_card_info, LAYOUT_246)
      LAYOUT_ID_LOOKUP.put(R.layout.layout_ete_user_query_captcha, LAYOUT_247)
      LAYOUT_ID_LOOKUP.put(R.layout.layout_featured_campaign_offering, LAYOUT_248)
      LAYOUT_ID_LOOKUP.put(R.layout.layout_invoice_settings_switch, LAYOUT_249)
      LAYOUT_ID_LOOKUP.put(R.layout.layout_ith_option, LAYOUT_250)
      LAYOUT_ID_LOOKUP.put(R.layout.layout_value_added_services_footer, LAYOUT_251)
      LAYOUT_ID_LOOKUP.put(R.layout.layout_value_added_services_footer_for_share_tl, LAYOUT_252)
      LAYOUT_ID_LOOKUP.put(R.layout.layout_value_added_services_footer_with_total_price, LAYOUT_253)
      LAYOUT_ID_LOOKUP.put(R.layout.layout_value_added_services_header, LAYOUT_254)
      LAYOUT_ID_LOOKUP.put(R.layout.list_item_advantageous_package, LAYOUT_255)
      LAYOUT_ID_LOOKUP.put(R.layout.list_item_campaign, LAYOUT_256)
      LAYOUT_ID_LOOKUP.put(R.layout.list_item_campaign_best_tariff, LAYOUT_257)
      LAYOUT_ID_LOOKUP.put(R.layout.list_item_campaign_card_list, LAYOUT_258)
      LAYOUT_ID_LOOKUP.put(R.layout.list_item_campaign_gift, LAYOUT_259)
      LAYOUT_ID_LOOKUP.put(R.layout.list_item_campaign_loading, LAYOUT_260)
      LAYOUT_ID_LOOKUP.put(R.layout.list_item_campaign_monetization, LAYOUT_261)
      LAYOUT_ID_LOOKUP.put(R.layout.list_item_campaign_paketmatik, LAYOUT_262)
      LAYOUT_ID_LOOKUP.put(R.layout.list_item_card_campaign, LAYOUT_263)
      LAYOUT_ID_LOOKUP.put(R.layout.list_item_card_campaign_advantageous, LAYOUT_264)
      LAYOUT_ID_LOOKUP.put(R.layout.list_item_card_campaign_best_tariff, LAYOUT_265)
      LAYOUT_ID_LOOKUP.put(R.layout.list_item_card_campaign_mass, LAYOUT_266)
      LAYOUT_ID_LOOKUP.put(R.layout.list_item_card_campaign_promo, LAYOUT_267)
      LAYOUT_ID_LOOKUP.put(R.layout.list_item_lead, LAYOUT_268)
      LAYOUT_ID_LOOKUP.put(R.layout.list_item_promocode_card_list, LAYOUT_269)
      LAYOUT_ID_LOOKUP.put(R.layout.list_item_special_card_list, LAYOUT_270)
      LAYOUT_ID_LOOKUP.put(R.layout.list_item_vas_action, LAYOUT_271)
      LAYOUT_ID_LOOKUP.put(R.layout.list_item_vas_active_subscription, LAYOUT_272)
      LAYOUT_ID_LOOKUP.put(R.layout.list_item_vas_date, LAYOUT_273)
      LAYOUT_ID_LOOKUP.put(R.layout.list_item_vas_datepicker, LAYOUT_274)
      LAYOUT_ID_LOOKUP.put(R.layout.list_item_vas_dropdown, LAYOUT_275)
      LAYOUT_ID_LOOKUP.put(R.layout.list_item_vas_header, LAYOUT_276)
      LAYOUT_ID_LOOKUP.put(R.layout.list_item_vas_input, LAYOUT_277)
      LAYOUT_ID_LOOKUP.put(R.layout.list_item_vas_price, LAYOUT_278)
      LAYOUT_ID_LOOKUP.put(R.layout.list_item_vas_subscription_header, LAYOUT_279)
      LAYOUT_ID_LOOKUP.put(R.layout.mobile_payment_filter_item, LAYOUT_280)
      LAYOUT_ID_LOOKUP.put(R.layout.mobile_payment_info_item, LAYOUT_281)
      LAYOUT_ID_LOOKUP.put(R.layout.mobile_payment_list_item, LAYOUT_282)
      LAYOUT_ID_LOOKUP.put(R.layout.mobile_payment_service_list_item, LAYOUT_283)
      LAYOUT_ID_LOOKUP.put(R.layout.mobile_payment_services_footer_item, LAYOUT_284)
      LAYOUT_ID_LOOKUP.put(R.layout.mobile_payment_services_header_item, LAYOUT_285)
      LAYOUT_ID_LOOKUP.put(R.layout.mobile_payment_services_info_item, LAYOUT_286)
      LAYOUT_ID_LOOKUP.put(R.layout.mobile_payment_services_limits_item, LAYOUT_287)
      LAYOUT_ID_LOOKUP.put(R.layout.mobile_payment_services_select_all_item, LAYOUT_288)
      LAYOUT_ID_LOOKUP.put(R.layout.mobile_payment_services_status_item, LAYOUT_289)
      LAYOUT_ID_LOOKUP.put(R.layout.mobile_payment_services_toggle_item, LAYOUT_290)
      LAYOUT_ID_LOOKUP.put(R.layout.modal_bottom_sheet, LAYOUT_291)
      LAYOUT_ID_LOOKUP.put(R.layout.network_services_call_blocking_announce, LAYOUT_292)
      LAYOUT_ID_LOOKUP.put(R.layout.network_services_call_blocking_list, LAYOUT_293)
      LAYOUT_ID_LOOKUP.put(R.layout.network_services_call_blocking_service, LAYOUT_294)
      LAYOUT_ID_LOOKUP.put(R.layout.network_services_call_blocking_tab, LAYOUT_295)
      LAYOUT_ID_LOOKUP.put(R.layout.network_services_call_forwarding_answerphone, LAYOUT_296)
      LAYOUT_ID_LOOKUP.put(R.layout.network_services_call_forwarding_telephone, LAYOUT_297)
      LAYOUT_ID_LOOKUP.put(R.layout.network_services_caller_id, LAYOUT_298)
      LAYOUT_ID_LOOKUP.put(R.layout.network_services_caller_id_plus, LAYOUT_299)
      LAYOUT_ID_LOOKUP.put(R.layout.network_services_caller_id_plus_fragment, LAYOUT_300)
      LAYOUT_ID_LOOKUP.put(R.layout.network_services_caller_id_plus_free_fragment, LAYOUT_301)
      LAYOUT_ID_LOOKUP.put(R.layout.network_services_change_msisdn, LAYOUT_302)
      LAYOUT_ID_LOOKUP.put(R.layout.network_services_credit_transaction_details, LAYOUT_303)
      LAYOUT_ID_LOOKUP.put(R.layout.network_services_credit_transactions_service, LAYOUT_304)
      LAYOUT_ID_LOOKUP.put(R.layout.network_services_fragment_credit_transactions, LAYOUT_305)
      LAYOUT_ID_LOOKUP.put(R.layout.network_services_gift_data, LAYOUT_306)
      LAYOUT_ID_LOOKUP.put(R.layout.network_services_gift_data_packages, LAYOUT_307)
      LAYOUT_ID_LOOKUP.put(R.layout.network_services_gift_data_transactions, LAYOUT_308)
      LAYOUT_ID_LOOKUP.put(R.layout.network_services_intra_network_number_search, LAYOUT_309)
      LAYOUT_ID_LOOKUP.put(R.layout.network_services_phone_book, LAYOUT_310)
      LAYOUT_ID_LOOKUP.put(R.layout.network_services_phone_book_back_up_detail, LAYOUT_311)
      LAYOUT_ID_LOOKUP.put(R.layout.network_services_phone_book_back_up_list, LAYOUT_312)
      LAYOUT_ID_LOOKUP.put(R.layout.network_services_phone_book_name, LAYOUT_313)
      LAYOUT_ID_LOOKUP.put(R.layout.network_services_phone_book_number, LAYOUT_314)
      LAYOUT_ID_LOOKUP.put(R.layout.new_splash_account_list_item, LAYOUT_315)
      LAYOUT_ID_LOOKUP.put(R.layout.paket_list_item, LAYOUT_316)
      LAYOUT_ID_LOOKUP.put(R.layout.settings, LAYOUT_317)
      LAYOUT_ID_LOOKUP.put(R.layout.unpaid_bill_list_item, LAYOUT_318)
      LAYOUT_ID_LOOKUP.put(R.layout.unpaid_bill_list_item_tt, LAYOUT_319)
      LAYOUT_ID_LOOKUP.put(R.layout.view_credit_card_input, LAYOUT_320)
      LAYOUT_ID_LOOKUP.put(R.layout.activity_security_images_terms_of_use, LAYOUT_321)
      // the mobile line's notification permission
      LAYOUT_ID_LOOKUP.put(R.layout.activity_notification_permission, LAYOUT_341)
      LAYOUT_ID_LOOKUP.put(R.layout.activity_new_splash, LAYOUT_322)
      LAYOUT_ID_LOOKUP.put(R.layout.fragment_blank, LAYOUT_323)
      LAYOUT_ID_LOOKUP.put(R.layout.fragment_contact_service_full_search, LAYOUT_360)
      LAYOUT_ID_LOOKUP.put(R.layout.fragment_contact_service_search, LAYOUT_361)
      LAYOUT_ID_LOOKUP.put(R.layout.activity_number_change, LAYOUT_375)
    }
  }
}
