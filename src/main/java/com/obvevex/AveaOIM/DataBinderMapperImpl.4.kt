package com.obvevex.AveaOIM

import android.view.View
import androidx.databinding.DataBinderMapper
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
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
import unnamed.FragmentMobilePaymentBindingImpl
import unnamed.FragmentMobilePaymentActivationBindingImpl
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

class DataBinderMapperImpl : DataBinderMapper() {

    /**
     * Builds the generated binding for one layout index, but only when the view's tag names the
     * matching layout. The tag comparison is exact and case-sensitive, so a tag carrying a
     * different suffix than "_0" is rejected like any other mismatch. Indexes outside 101 through
     * 150 give null instead of an exception, so the caller can tell "not this mapper's layout"
     * apart from "right index, wrong view".
     */
    private fun getDataBindingForLayout(component: DataBindingComponent, view: View, layoutId: Int, tag: Any?): ViewDataBinding? {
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

}
