package com.obvevex.AveaOIM

import android.util.SparseIntArray
import android.view.View

import androidx.databinding.DataBinderMapper
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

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
import unnamed.ItemEndToEndSelectionBinding
import unnamed.ItemEndToEndSelectionArrowBinding
import unnamed.ItemEndToEndSummaryBinding
import unnamed.ItemEndToEndTariffBinding
import unnamed.ItemEndToEndTariffExpandedBinding
import unnamed.ItemEndToEndTitleBinding
import unnamed.ItemEndToEndTransparentHeaderBinding
import unnamed.ItemEndToEndWarningBinding
import unnamed.ItemFiksDayBinding

/**
 * A layout id can only produce a binding if it has a branch in createBinding. Adding a layout in
 * this id range therefore means adding a case with its exact tag string and binding class.
 */
public class DataBinderMapperImpl : DataBinderMapper() {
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

  /**
   * The lookup table lives in the companion object, so every instance of this mapper shares a
   * single table.
   */
  private companion object {
    /**
     * 320 is only the initial capacity of the SparseIntArray. The array grows if more keys are put
     * in it, so the number does not cap how many layout ids can be stored.
     */
    private val layoutIdLookup: SparseIntArray = SparseIntArray(320)
  }
}
