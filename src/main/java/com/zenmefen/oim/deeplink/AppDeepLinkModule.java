package com.zenmefen.oim.deeplink;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zenmefen.oim.AveaOIMApplication;
import com.zenmefen.oim.MainActivity;
import com.zenmefen.oim.ayarlar.AyarlarActivity;
import com.zenmefen.oim.ayarlar.FaturaUstSinirActivity;
import com.zenmefen.oim.ayarlar.OtomatikOdemeTalVerActivity;
import com.zenmefen.oim.ayarlar.invoice_preference_operations.InvoicePreferenceOperationsActivity;
import com.zenmefen.oim.campaign.banaozel.main.CampaignsActivity;
import com.zenmefen.oim.campaign.banaozel.mass.MassCampaignsActivity;
import com.zenmefen.oim.campaign.banaozel.plate.PlateSettingsActivity;
import com.zenmefen.oim.credit_card.CreditCardActivity;
import com.zenmefen.oim.data.model.login.LatestLogin;
import com.zenmefen.oim.login.LoginActivity;
import com.zenmefen.oim.models.User;
import com.zenmefen.oim.more.help_and_support.ContactFormFragment;
import com.zenmefen.oim.more.help_and_support.HelpAndSupportActivity;
import com.zenmefen.oim.more.help_and_support.network_problem.NetworkProblemFormFragment;
import com.zenmefen.oim.more.network_services.call_forwarding.model.ForwardType;
import com.zenmefen.oim.more.line_reset.LineResetActivity;
import com.zenmefen.oim.more.network_services.NetworkServicesActivity;
import com.zenmefen.oim.more.network_services.call_forwarding.CallForwardingActivity;
import com.zenmefen.oim.more.network_services.caller_id.CallerIdActivity;
import com.zenmefen.oim.more.network_services.caller_id_plus.CallerIdPlusActivity;
import com.zenmefen.oim.more.network_services.change_msisdn.ChangeMsisdnActivity;
import com.zenmefen.oim.more.network_services.gift_data.GiftDataActivity;
import com.zenmefen.oim.more.network_services.phone_book.PhoneBookActivity;
import com.zenmefen.oim.more.network_services.share_credit.CreditShareTransactionsActivity;
import com.zenmefen.oim.more.office.NearbyOfficeActivity;
import com.zenmefen.oim.more.value_added_services.ValueAddedServicesActivity;
import com.zenmefen.oim.odemeler.credit.BuyCreditActivity;
import com.zenmefen.oim.odemeler.mobile_payment.MobilePaymentActivity;
import com.zenmefen.oim.odemeler.package_credit_card.BuyPackageWithCreditCardActivity;
import com.zenmefen.oim.ovit.OvitTeklifiActivity;
import com.zenmefen.oim.tarifevepaket.PackagesListActivity;
import com.norroto.guest.GuestOperationActivity;
import com.norroto.guest.billpayment.GuestBillPaymentActivity;
import com.norroto.lead.LeadType;
import com.norroto.lead.menu.LeadMenuActivity;
import com.tt.ohm.MenuPageActivity;
import com.melveren.oim.MenuActivity;
import com.melveren.oim.endtoend.appointment.OrderAppointmentActivity;

import unnamed.ChannelType;

/**
 * Static factories building the Intent each deep link opens; none of them start an activity.
 */
public class AppDeepLinkModule {


    public static Intent startAppIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    /**
     * CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity and drops the screens above it
     * instead of stacking a new copy.
     */
    public static Intent getMainTabsIntent(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    public static Intent getBuyCreditIntent(Context context) {
        return new Intent(context, BuyCreditActivity.class);
    }

    public static Intent getQueryCreditCardPackagesIntent(Context context) {
        return BuyPackageWithCreditCardActivity.createIntent(context);
    }

    public static Intent getPackagesIntent(Context context) {
        Intent intent = new Intent(context, PackagesListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    public static Intent getCampaignListIntent(Context context) {
        return new Intent(context, CampaignsActivity.class);
    }

    /**
     * Opens the main screen with no extras, so MainActivity itself has to decide what to show for
     * campaigns.
     */
    public static Intent startForCampaigns(Context context) {
        return new Intent(context, MainActivity.class);
    }

    public static Intent startForPLateSettings(Context context) {
        return new Intent(context, PlateSettingsActivity.class);
    }

    public static Intent getServicesListIntent(Context context) {
        return new Intent(context, NetworkServicesActivity.class);
    }

    public static Intent getOvitIntent(Context context) {
        return new Intent(context, OvitTeklifiActivity.class);
    }

    /**
     * Without a User instance there is no session to list share-credit transactions for, so the
     * link falls back to MainActivity.
     */
    public static Intent getShareCreditIntent(Context context) {
        Class<?> destination = User.getInstance() != null ? CreditShareTransactionsActivity.class : MainActivity.class;

        return new Intent(context, destination);
    }


    public static Intent getUsefulServices(Context context) {
        return new Intent(context, ValueAddedServicesActivity.class);
    }

    public static Intent getGiftInternetIntent(Context context) {
        return new Intent(context, GiftDataActivity.class);
    }

    public static Intent getContactsServiceIntent(Context context) {
        return new Intent(context, PhoneBookActivity.class);
    }

    public static Intent getCallerIdServiceIntent(Context context) {
        return new Intent(context, CallerIdActivity.class);
    }

    /**
     * The "page" extra picks the starting page, 0 here and 1 for the six-month variant below.
     */
    public static Intent getCallerIdPlusServiceIntent(Context context) {
        Intent intent = new Intent(context, CallerIdPlusActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("page", 0);
        return intent;
    }

    public static Intent getCallerIdPlusService6MonthIntent(Context context) {
        Intent intent = new Intent(context, CallerIdPlusActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("page", 1);
        return intent;
    }

    public static Intent getContactFormIntents(Context context) {
        return HelpAndSupportActivity.createIntent(context, ContactFormFragment.class);
    }

    public static Intent getNetworkProblemFormIntents(Context context) {
        return HelpAndSupportActivity.createIntent(context, NetworkProblemFormFragment.class);
    }

    public static Intent startMoreSettingsIntent(Context context) {
        return new Intent(context, AyarlarActivity.class);
    }

    /**
     * Both this and the next two methods send an "open-screen-for-deeplink" code (10, 11, 12) that
     * the receiving activity reads to choose a screen.
     */
    public static Intent startInvoicePreferenceOperationsIntent(Context context) {
        Intent intent = new Intent(context, AyarlarActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("open-screen-for-deeplink", 10);
        return intent;
    }

    public static Intent startDigitalInvoiceIntent(Context context) {
        Intent intent = new Intent(context, InvoicePreferenceOperationsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("open-screen-for-deeplink", 11);

        return intent;
    }

    public static Intent startPrintedInvoiceIntent(Context context) {
        Intent intent = new Intent(context, InvoicePreferenceOperationsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("open-screen-for-deeplink", 12);
        return intent;
    }

    public static Intent startUpperLimitInfoIntent(Context context) {
        return new Intent(context, FaturaUstSinirActivity.class);
    }

    public static Intent startAutoBillPaymentIntent(Context context) {
        return new Intent(context, OtomatikOdemeTalVerActivity.class);
    }

    public static Intent startLineResetIntent(Context context) {
        return new Intent(context, LineResetActivity.class);
    }

    public static Intent startPaymentSettingsIntent(Context context) {
        return new Intent(context, MobilePaymentActivity.class);
    }

    public static Intent startGuestOrGeneralNewProductMobileIntent(Context context) {
        return getIntentType(context, LeadType.MOBILE);
    }

    public static Intent startGuestOrGeneralNewProductBroadbandIntent(Context context) {
        return getIntentType(context, LeadType.BROADBAND);
    }

    public static Intent startGuestOrGeneralNewProductLandLineIntent(Context context) {
        return getIntentType(context, LeadType.FIXEDLINE);
    }

    public static Intent startGuestOrGeneralNewProductTivibuIntent(Context context) {
        return getIntentType(context, LeadType.TIVIBU);
    }

    /**
     * Logged-out users go to the lead menu flagged as corporate; logged-in users are routed by
     * their current channel.
     */
    public static Intent startGeneralNewProductCorporateIntent(Context context) {
        Intent intent;
        if (!AveaOIMApplication.getInstance().isLoggedIn()) {
            intent = new Intent(context, LeadMenuActivity.class);
            intent.putExtra("is_corporate", true);
        } else {
            ChannelType channelType = LatestLogin.getInstance().getCurrentChannel();
            if (channelType == ChannelType.BROADBAND) {
                intent = new Intent(context, MenuActivity.class);
            } else if (channelType == ChannelType.FIXEDLINE) {
                intent = new Intent(context, MenuPageActivity.class);
            } else {
                // Channels other than broadband and fixed line land on MainActivity with its first
                // tab preselected.
                intent = new Intent(context, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("firstTabSelected", true);
            }
        }
        return intent;
    }

    /**
     * Chooses the target for a new-product link. Broadband and fixed-line sessions go to their own
     * menus, and the product line is dropped. Every other case, logged out included, opens
     * LeadMenuActivity with the product line.
     */
    private static Intent getIntentType(Context context, LeadType productLine) {
        Intent intent;
        if (AveaOIMApplication.getInstance().isLoggedIn()) {
            // Assumes LatestLogin holds a current channel whenever the application reports a
            // login.
            ChannelType channelType = LatestLogin.getInstance().getCurrentChannel();
            if (channelType == ChannelType.BROADBAND) {
                intent = new Intent(context, MenuActivity.class);
            } else if (channelType == ChannelType.FIXEDLINE) {
                intent = new Intent(context, MenuPageActivity.class);
            } else {
                intent = new Intent(context, LeadMenuActivity.class);
                // The ProductLine is stored as an extra, so the receiving activity must read it
                // back with the same "extra_type" key.
                intent.putExtra("extra_type", productLine);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            }
        } else {
            intent = new Intent(context, LeadMenuActivity.class);
            intent.putExtra("extra_type", productLine);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }

        return intent;
    }

    /**
     * Only opens MainActivity without extras; nothing here names the invoice to show.
     */
    public static Intent getInvoicePdfViewer(Context context) {

        return new Intent(context, MainActivity.class);

    }

    public static Intent startGuestOthersPayBillIntent(Context context) {
        return new Intent(context, GuestBillPaymentActivity.class);
    }

    public static Intent startGuestNearbyOfficeIntent(Context context) {
        return new Intent(context, NearbyOfficeActivity.class);
    }

    public static Intent startGuestEteAppointmentIntent(Context context) {
        return new Intent(context, OrderAppointmentActivity.class);
    }

    /**
     * Boolean.TRUE under "line-activation" tells GuestOperationActivity to open in line-activation
     * mode.
     */
    public static Intent provideIntentForLineActivation(Context context) {
        Intent lineActivationIntent = new Intent(context, GuestOperationActivity.class);
        lineActivationIntent.putExtra("line-activation", Boolean.TRUE);
        return lineActivationIntent;
    }

    public static Intent startMenuActivity(Context context){
        return new Intent(context, MenuActivity.class);
    }


    public static Intent startLandLineMenuActivity(Context context){
        return new Intent(context, MenuPageActivity.class);
    }

    public static Intent getCardInfo(Context context){
        return new Intent(context, CreditCardActivity.class);
    }

    /**
     * Bundles the forward type with an isDeepLink flag so CallForwardingActivity opens on
     * answerphone forwarding.
     */
    public static Intent getTelesekreter(Context context){
        Intent intent = new Intent(context,CallForwardingActivity.class);
        Bundle extras = new Bundle();
        extras.putSerializable("forwardType", ForwardType.ANSWERPHONE);
        extras.putBoolean("isDeepLink",true);
        intent.putExtras(extras);
        return intent;
    }


    /**
     * Same as the answerphone link, but starts CallForwardingActivity on telephone forwarding.
     */
    public static Intent getPhoneForward(Context context){
        Intent intent = new Intent(context,CallForwardingActivity.class);
        Bundle extras = new Bundle();
        extras.putSerializable("forwardType",ForwardType.TELEPHONE);
        extras.putBoolean("isDeepLink",true);
        intent.putExtras(extras);
        return intent;
    }

    public static Intent getPhoneChange(Context context){
        return new Intent(context,ChangeMsisdnActivity.class);
    }

    public static Intent getPageInvoice(Context context){
        return new Intent(context,MenuActivity.class);
    }

    /**
     * This and the next three campaign-detail methods build the same intent with no extras, so
     * they behave identically.
     */
    public static Intent getCampaignDetailIntent2(Context context){
        return new Intent(context,MassCampaignsActivity.class);
    }

    public static Intent getCampaignDetailIntent3(Context context){
        return new Intent(context,MassCampaignsActivity.class);
    }

    public static Intent getCampaignDetailIntent4(Context context){
        return new Intent(context,MassCampaignsActivity.class);
    }

    public static Intent getCampaignDetailIntent(Context context){
        return new Intent(context,MassCampaignsActivity.class);
    }

    public static Intent getInvoiceDetailView(Context context){
        return new Intent(context,MainActivity.class);
    }

    /**
     * Uses a separate extra key, "screen-move-for-deeplink", with code 20, distinct from the
     * "open-screen-for-deeplink" codes above.
     */
    public static Intent startSettingsMoveLayoutIntent(Context context){
        Intent settingsMoveLayoutIntent = new Intent(context, AyarlarActivity.class);
        settingsMoveLayoutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        settingsMoveLayoutIntent.putExtra("screen-move-for-deeplink", 20);
        return settingsMoveLayoutIntent;
    }

}
