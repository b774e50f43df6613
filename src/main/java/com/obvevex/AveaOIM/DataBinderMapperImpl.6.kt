package com.obvevex.AveaOIM

import android.view.View
import androidx.databinding.DataBinderMapper
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import unnamed.item_fiks_gb
import unnamed.item_fiks_order
import unnamed.item_fragment_mass_campaigns
import unnamed.item_fragment_mass_campaigns_with_codes
import unnamed.item_fragment_promo_campaigns_with_codes
import unnamed.item_gift_data_package
import unnamed.item_gift_data_package_v21
import unnamed.item_gift_data_transaction
import unnamed.item_guest_mobile_bill_payment_list
import unnamed.item_guest_operation
import unnamed.item_help_search_result_list
import unnamed.item_help_topic_list
import unnamed.item_invoice_page_list
import unnamed.item_line_activation_portin
import unnamed.item_list_topic
import unnamed.item_network_services
import unnamed.item_package_order
import unnamed.item_package_order_expanded
import unnamed.item_payment_existing_card
import unnamed.item_payment_header
import unnamed.item_payment_new_card
import unnamed.item_phone_book_backup_list
import unnamed.item_plate
import unnamed.item_plate_usage_history
import unnamed.item_postpaid_order
import unnamed.item_prepaid_order
import unnamed.item_printed_invoice_switch
import unnamed.item_product
import unnamed.item_province
import unnamed.item_recycler_abonelik_ve_paket
import unnamed.item_recycler_package_list
import unnamed.item_recyclerview_progress_footer
import unnamed.item_settings_with_arrow
import unnamed.item_settings_with_switch
import unnamed.item_slider_tab_payment
import unnamed.item_sms_invoice_switch
import unnamed.item_tab_payment
import unnamed.item_tab_payment_group
import unnamed.item_tab_payment_without_theme
import unnamed.item_tl_order_credit
import unnamed.item_value_added_services
import unnamed.item_value_added_services_title
import unnamed.item_vehicle_operation
import unnamed.kullanimlarim_postpaid
import unnamed.layout_button_with_arrow
import unnamed.layout_captcha
import unnamed.layout_credit_card_info
import unnamed.layout_ete_user_query_captcha
import unnamed.layout_featured_campaign_offering
import unnamed.layout_invoice_settings_switch
import unnamed.layout_ith_option

/**
 * Mapper from data-binding layout ids to their binding classes; each id accepts only the exact
 * root tag string(s) shown, and any other tag throws.
 */
open class DataBinderMapperImpl() : DataBinderMapper() {
  companion object {
    /**
     * Not read by lookupBinding; kept as a companion constant of the mapper.
     */
    private const val MAPPER_CONSTANT = 4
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
          return item_fiks_gb(component, view)
        }
        // A view whose id matches but whose tag differs, for example one inflated from a different
        // layout variant, is rejected here instead of being bound with the wrong class.
        throw IllegalArgumentException("The tag for item_fiks_gb is invalid. Received: " + tag)
      }
      202 -> {
        if ("layout/item_fiks_order_0".equals(tag)) {
          return item_fiks_order(component, view)
        }
        throw IllegalArgumentException("The tag for item_fiks_order is invalid. Received: " + tag)
      }
      203 -> {
        if ("layout/item_fragment_mass_campaigns_0".equals(tag)) {
          return item_fragment_mass_campaigns(component, view)
        }
        throw IllegalArgumentException("The tag for item_fragment_mass_campaigns is invalid. Received: " + tag)
      }
      204 -> {
        if ("layout/item_fragment_mass_campaigns_with_codes_0".equals(tag)) {
          return item_fragment_mass_campaigns_with_codes(component, view)
        }
        throw IllegalArgumentException("The tag for item_fragment_mass_campaigns_with_codes is invalid. Received: " + tag)
      }
      205 -> {
        if ("layout/item_fragment_promo_campaigns_with_codes_0".equals(tag)) {
          return item_fragment_promo_campaigns_with_codes(component, view)
        }
        throw IllegalArgumentException("The tag for item_fragment_promo_campaigns_with_codes is invalid. Received: " + tag)
      }
      206 -> {
        // Id 206 has two accepted tags, one per resource folder; the plain "layout" variant is
        // checked first and returns its own binding class.
        if ("layout/item_gift_data_package_0".equals(tag)) {
          return item_gift_data_package(component, view)
        }
        // The "layout-v21" variant of the same layout gets a separate binding class, because each
        // resource folder's copy can declare different views.
        if ("layout-v21/item_gift_data_package_0".equals(tag)) {
          return item_gift_data_package_v21(component, view)
        }
        // Only reached when the tag matches neither folder variant of item_gift_data_package.
        throw IllegalArgumentException("The tag for item_gift_data_package is invalid. Received: " + tag)
      }
      207 -> {
        if ("layout/item_gift_data_transaction_0".equals(tag)) {
          return item_gift_data_transaction(component, view)
        }
        throw IllegalArgumentException("The tag for item_gift_data_transaction is invalid. Received: " + tag)
      }
      208 -> {
        if ("layout/item_guest_mobile_bill_payment_list_0".equals(tag)) {
          return item_guest_mobile_bill_payment_list(component, view)
        }
        throw IllegalArgumentException("The tag for item_guest_mobile_bill_payment_list is invalid. Received: " + tag)
      }
      209 -> {
        if ("layout/item_guest_operation_0".equals(tag)) {
          return item_guest_operation(component, view)
        }
        throw IllegalArgumentException("The tag for item_guest_operation is invalid. Received: " + tag)
      }
      210 -> {
        if ("layout/item_help_search_result_list_0".equals(tag)) {
          return item_help_search_result_list(component, view)
        }
        throw IllegalArgumentException("The tag for item_help_search_result_list is invalid. Received: " + tag)
      }
      211 -> {
        if ("layout/item_help_topic_list_0".equals(tag)) {
          return item_help_topic_list(component, view)
        }
        throw IllegalArgumentException("The tag for item_help_topic_list is invalid. Received: " + tag)
      }
      212 -> {
        if ("layout/item_invoice_page_list_0".equals(tag)) {
          return item_invoice_page_list(component, view)
        }
        throw IllegalArgumentException("The tag for item_invoice_page_list is invalid. Received: " + tag)
      }
      213 -> {
        if ("layout/item_line_activation_portin_0".equals(tag)) {
          return item_line_activation_portin(component, view)
        }
        throw IllegalArgumentException("The tag for item_line_activation_portin is invalid. Received: " + tag)
      }
      214 -> {
        if ("layout/item_list_topic_0".equals(tag)) {
          return item_list_topic(component, view)
        }
        throw IllegalArgumentException("The tag for item_list_topic is invalid. Received: " + tag)
      }
      215 -> {
        if ("layout/item_network_services_0".equals(tag)) {
          return item_network_services(component, view)
        }
        throw IllegalArgumentException("The tag for item_network_services is invalid. Received: " + tag)
      }
      216 -> {
        if ("layout/item_package_order_0".equals(tag)) {
          return item_package_order(component, view)
        }
        throw IllegalArgumentException("The tag for item_package_order is invalid. Received: " + tag)
      }
      217 -> {
        if ("layout/item_package_order_expanded_0".equals(tag)) {
          return item_package_order_expanded(component, view)
        }
        throw IllegalArgumentException("The tag for item_package_order_expanded is invalid. Received: " + tag)
      }
      218 -> {
        if ("layout/item_payment_existing_card_0".equals(tag)) {
          return item_payment_existing_card(component, view)
        }
        throw IllegalArgumentException("The tag for item_payment_existing_card is invalid. Received: " + tag)
      }
      219 -> {
        if ("layout/item_payment_header_0".equals(tag)) {
          return item_payment_header(component, view)
        }
        throw IllegalArgumentException("The tag for item_payment_header is invalid. Received: " + tag)
      }
      220 -> {
        if ("layout/item_payment_new_card_0".equals(tag)) {
          return item_payment_new_card(component, view)
        }
        throw IllegalArgumentException("The tag for item_payment_new_card is invalid. Received: " + tag)
      }
      221 -> {
        if ("layout/item_phone_book_backup_list_0".equals(tag)) {
          return item_phone_book_backup_list(component, view)
        }
        throw IllegalArgumentException("The tag for item_phone_book_backup_list is invalid. Received: " + tag)
      }
      222 -> {
        if ("layout/item_plate_0".equals(tag)) {
          return item_plate(component, view)
        }
        // Ids run consecutively from 201, one per layout in alphabetical order of layout name, so
        // a new layout inserted in the middle shifts every later id.
        throw IllegalArgumentException("The tag for item_plate is invalid. Received: " + tag)
      }
      223 -> {
        if ("layout/item_plate_usage_history_0".equals(tag)) {
          return item_plate_usage_history(component, view)
        }
        throw IllegalArgumentException("The tag for item_plate_usage_history is invalid. Received: " + tag)
      }
      224 -> {
        if ("layout/item_postpaid_order_0".equals(tag)) {
          return item_postpaid_order(component, view)
        }
        throw IllegalArgumentException("The tag for item_postpaid_order is invalid. Received: " + tag)
      }
      225 -> {
        if ("layout/item_prepaid_order_0".equals(tag)) {
          return item_prepaid_order(component, view)
        }
        throw IllegalArgumentException("The tag for item_prepaid_order is invalid. Received: " + tag)
      }
      226 -> {
        if ("layout/item_printed_invoice_switch_0".equals(tag)) {
          return item_printed_invoice_switch(component, view)
        }
        throw IllegalArgumentException("The tag for item_printed_invoice_switch is invalid. Received: " + tag)
      }
      227 -> {
        if ("layout/item_product_0".equals(tag)) {
          return item_product(component, view)
        }
        throw IllegalArgumentException("The tag for item_product is invalid. Received: " + tag)
      }
      228 -> {
        if ("layout/item_province_0".equals(tag)) {
          return item_province(component, view)
        }
        throw IllegalArgumentException("The tag for item_province is invalid. Received: " + tag)
      }
      229 -> {
        if ("layout/item_recycler_abonelik_ve_paket_0".equals(tag)) {
          return item_recycler_abonelik_ve_paket(component, view)
        }
        throw IllegalArgumentException("The tag for item_recycler_abonelik_ve_paket is invalid. Received: " + tag)
      }
      230 -> {
        if ("layout/item_recycler_package_list_0".equals(tag)) {
          return item_recycler_package_list(component, view)
        }
        throw IllegalArgumentException("The tag for item_recycler_package_list is invalid. Received: " + tag)
      }
      231 -> {
        if ("layout/item_recyclerview_progress_footer_0".equals(tag)) {
          return item_recyclerview_progress_footer(component, view)
        }
        throw IllegalArgumentException("The tag for item_recyclerview_progress_footer is invalid. Received: " + tag)
      }
      232 -> {
        if ("layout/item_settings_with_arrow_0".equals(tag)) {
          return item_settings_with_arrow(component, view)
        }
        throw IllegalArgumentException("The tag for item_settings_with_arrow is invalid. Received: " + tag)
      }
      233 -> {
        if ("layout/item_settings_with_switch_0".equals(tag)) {
          return item_settings_with_switch(component, view)
        }
        throw IllegalArgumentException("The tag for item_settings_with_switch is invalid. Received: " + tag)
      }
      234 -> {
        if ("layout/item_slider_tab_payment_0".equals(tag)) {
          return item_slider_tab_payment(component, view)
        }
        throw IllegalArgumentException("The tag for item_slider_tab_payment is invalid. Received: " + tag)
      }
      235 -> {
        if ("layout/item_sms_invoice_switch_0".equals(tag)) {
          return item_sms_invoice_switch(component, view)
        }
        throw IllegalArgumentException("The tag for item_sms_invoice_switch is invalid. Received: " + tag)
      }
      236 -> {
        if ("layout/item_tab_payment_0".equals(tag)) {
          return item_tab_payment(component, view)
        }
        throw IllegalArgumentException("The tag for item_tab_payment is invalid. Received: " + tag)
      }
      237 -> {
        if ("layout/item_tab_payment_group_0".equals(tag)) {
          return item_tab_payment_group(component, view)
        }
        throw IllegalArgumentException("The tag for item_tab_payment_group is invalid. Received: " + tag)
      }
      238 -> {
        if ("layout/item_tab_payment_without_theme_0".equals(tag)) {
          return item_tab_payment_without_theme(component, view)
        }
        throw IllegalArgumentException("The tag for item_tab_payment_without_theme is invalid. Received: " + tag)
      }
      239 -> {
        if ("layout/item_tl_order_credit_0".equals(tag)) {
          return item_tl_order_credit(component, view)
        }
        throw IllegalArgumentException("The tag for item_tl_order_credit is invalid. Received: " + tag)
      }
      240 -> {
        if ("layout/item_value_added_services_0".equals(tag)) {
          return item_value_added_services(component, view)
        }
        throw IllegalArgumentException("The tag for item_value_added_services is invalid. Received: " + tag)
      }
      241 -> {
        if ("layout/item_value_added_services_title_0".equals(tag)) {
          return item_value_added_services_title(component, view)
        }
        throw IllegalArgumentException("The tag for item_value_added_services_title is invalid. Received: " + tag)
      }
      242 -> {
        if ("layout/item_vehicle_operation_0".equals(tag)) {
          return item_vehicle_operation(component, view)
        }
        throw IllegalArgumentException("The tag for item_vehicle_operation is invalid. Received: " + tag)
      }
      243 -> {
        // This layout name does not start with item_ or layout_, yet the tag still follows the
        // same "layout/<name>_0" pattern as every other branch.
        if ("layout/kullanimlarim_postpaid_0".equals(tag)) {
          return kullanimlarim_postpaid(component, view)
        }
        throw IllegalArgumentException("The tag for kullanimlarim_postpaid is invalid. Received: " + tag)
      }
      244 -> {
        if ("layout/layout_button_with_arrow_0".equals(tag)) {
          return layout_button_with_arrow(component, view)
        }
        throw IllegalArgumentException("The tag for layout_button_with_arrow is invalid. Received: " + tag)
      }
      245 -> {
        if ("layout/layout_captcha_0".equals(tag)) {
          return layout_captcha(component, view)
        }
        throw IllegalArgumentException("The tag for layout_captcha is invalid. Received: " + tag)
      }
      246 -> {
        if ("layout/layout_credit_card_info_0".equals(tag)) {
          return layout_credit_card_info(component, view)
        }
        throw IllegalArgumentException("The tag for layout_credit_card_info is invalid. Received: " + tag)
      }
      247 -> {
        if ("layout/layout_ete_user_query_captcha_0".equals(tag)) {
          return layout_ete_user_query_captcha(component, view)
        }
        throw IllegalArgumentException("The tag for layout_ete_user_query_captcha is invalid. Received: " + tag)
      }
      248 -> {
        if ("layout/layout_featured_campaign_offering_0".equals(tag)) {
          // This is the only branch that passes the view wrapped in a one-element array, matching
          // a binding constructor that takes an array of root views; the single view becomes
          // element 0.
          return layout_featured_campaign_offering(component, arrayOf(view))
        }
        // The wrapping happens only after the tag check, so an invalid tag throws before any array
        // is built.
        throw IllegalArgumentException("The tag for layout_featured_campaign_offering is invalid. Received: " + tag)
      }
      249 -> {
        if ("layout/layout_invoice_settings_switch_0".equals(tag)) {
          return layout_invoice_settings_switch(component, view)
        }
        throw IllegalArgumentException("The tag for layout_invoice_settings_switch is invalid. Received: " + tag)
      }
      250 -> {
        if ("layout/layout_ith_option_0".equals(tag)) {
          return layout_ith_option(component, view)
        }
        throw IllegalArgumentException("The tag for layout_ith_option is invalid. Received: " + tag)
      }
    }
    // Reached only for ids with no branch; every matched id either returns a binding or throws.
    return null
  }

}
