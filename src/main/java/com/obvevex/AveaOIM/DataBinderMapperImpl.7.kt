package com.obvevex.AveaOIM

import android.view.View
import androidx.databinding.DataBinderMapper
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import unnamed.LayoutValueAddedServicesFooterBinding
import unnamed.LayoutValueAddedServicesFooterForShareTlBinding
import unnamed.LayoutValueAddedServicesFooterWithTotalPriceBinding
import unnamed.LayoutValueAddedServicesHeaderBinding
import unnamed.ListItemAdvantageousPackageBinding
import unnamed.ListItemCampaignBinding
import unnamed.ListItemCampaignBestTariffBinding
import unnamed.ListItemCampaignCardListBinding
import unnamed.ListItemCampaignGiftBinding
import unnamed.ListItemCampaignLoadingBinding
import unnamed.ListItemCampaignMonetizationBinding
import unnamed.ListItemCampaignPaketmatikBinding
import unnamed.ListItemCardCampaignBinding
import unnamed.ListItemCardCampaignAdvantageousBinding
import unnamed.ListItemCardCampaignBestTariffBinding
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

/**
 * Maps an integer layout ID and a root view to the generated binding for that layout. Each layout
 * ID corresponds to exactly one layout name and one binding class, so adding a layout means adding
 * a branch here with a matching tag string and constructor.
 */
class DataBinderMapperImpl : DataBinderMapper() {
  companion object {
    /**
     * Not read anywhere in this class; changing it has no effect on the layout lookup below.
     */
    private const val FIXED_VALUE = 5
  }

  /**
   * Returns null when layoutId matches no branch, so the caller can try another mapper or report
   * the layout as unbound. It throws IllegalArgumentException when the ID is known but the view's
   * tag names a different layout or variant.
   */
  private fun getBindingForLayoutId(
    component: DataBindingComponent,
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
}
