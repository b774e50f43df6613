package com.obvevex.AveaOIM

import android.view.View
import androidx.databinding.DataBinderMapper
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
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

/**
 * Maps a data-binding layout id and root view to its generated binding class. Only layout ids 51
 * to 100 are handled here, so any other id falls through the `when` and yields null instead of an
 * exception.
 */
open class DataBinderMapperImpl : DataBinderMapper() {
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
}
