package com.zenmefen.oim.models.guestOperation;

import android.content.Context;

import com.obvevex.AveaOIM.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

import unnamed.ItemWrapper;
import unnamed.ItemWrapperFactory;
import unnamed.OperationBase;

/**
 * A guest-menu entry whose title and icon are both resolved once, at construction, from its
 * operation type.
 */
public class GuestOperation extends OperationBase {

    //<editor-fold desc="Members">
    public static final String OPERATION_TYPE_LIRA_YUKLEME = "OPERATION_TYPE_LIRA_YUKLEME";

    public static final String OPERATION_TYPE_FATURA_SORGULA_ODE = "OPERATION_TYPE_FATURA_SORGULA_ODE";

    public static final String OPERATION_TYPE_E_FATURA = "OPERATION_TYPE_E_FATURA";

    public static final String OPERATION_TYPE_EN_YAKIN_TURK_TELEKOM = "OPERATION_TYPE_EN_YAKIN_TURK_TELEKOM";

    public static final String OPERATION_TYPE_DIGER_UYGULAMALAR = "OPERATION_TYPE_DIGER_UYGULAMALAR";

    public static final String OPERATION_TYPE_PLANLI_CALISMALAR = "OPERATION_TYPE_PLANLI_CALISMALAR";

    /**
     * This constant's value is the literal name with "Ev " in front, so it differs from its own
     * name. Switch cases compare against the value, not the name.
     */
    public static final String OPERATION_TYPE_YENI_URUN_BASVURUSU = "Ev " + "OPERATION_TYPE_YENI_URUN_BASVURUSU";
    public static final String OPERATION_TYPE_BUY_PACKAGES_WITH_CREDIT_CARD = "OPERATION_TYPE_BUY_PACKAGES_WITH_CREDIT_CARD";


    public int icon;
    public String guestOperationType;
    //</editor-fold>

    //<editor-fold desc="Methods">
    public GuestOperation(Context context, String guestOperationType, String serviceType) {

        // The title needs the constant's value to match exactly; an unknown type gives an empty
        // title.
        this.title = getTitleCreate(context, guestOperationType, serviceType);
        // An unknown type gives an icon of -1, which is not a valid drawable resource ID.
        this.icon = getIconCreate(guestOperationType);
        this.guestOperationType = guestOperationType;

    }


    public int getIcon() {
        return icon;
    }

    public int getIconCreate(String guestOperationType) {
        // Switching on a null type throws NullPointerException.
        switch (guestOperationType) {

            case OPERATION_TYPE_LIRA_YUKLEME:
                return R.drawable.lira_yukleme;

            case OPERATION_TYPE_FATURA_SORGULA_ODE:
                return R.drawable.fatura_ode;

            case OPERATION_TYPE_E_FATURA:
                return R.drawable.efatura;

            case OPERATION_TYPE_EN_YAKIN_TURK_TELEKOM:
                return R.drawable.ofis_magaza;

            case OPERATION_TYPE_DIGER_UYGULAMALAR:
                return R.drawable.tt_uygulamalar_icon;

            case OPERATION_TYPE_PLANLI_CALISMALAR:
                return R.drawable.planned_constructions;

            case OPERATION_TYPE_BUY_PACKAGES_WITH_CREDIT_CARD:
                return R.drawable.ic_guest_credit_card;

            case OPERATION_TYPE_YENI_URUN_BASVURUSU:
                return R.drawable.hemen_basvur;
        }
        return -1;
    }

    public String getTitle() {
        return title;
    }

    public String title;


    public String getTitleCreate(Context context, String guestOperationType, String serviceType) {
        switch (guestOperationType) {
            case OPERATION_TYPE_LIRA_YUKLEME:
                return context.getString(R.string.lirayukleme);

            case OPERATION_TYPE_YENI_URUN_BASVURUSU:
                return context.getString(R.string.apply_new_product);

            case OPERATION_TYPE_FATURA_SORGULA_ODE:
                return context.getString(R.string.faturaSorgulaOde);

            case OPERATION_TYPE_E_FATURA:
                return context.getString(R.string.efatura);

            case OPERATION_TYPE_EN_YAKIN_TURK_TELEKOM:
                return context.getString(R.string.enYakinTT);

            case OPERATION_TYPE_DIGER_UYGULAMALAR:
                return context.getString(R.string.avea_uygulamalari);

            case OPERATION_TYPE_PLANLI_CALISMALAR:
                return context.getString(R.string.planned_works_title);

            case OPERATION_TYPE_BUY_PACKAGES_WITH_CREDIT_CARD:
                return context.getString(R.string.buy_package_with_credit_card_title);

        }

        return "";

    }

    /**
     * The first group of entries depends on serviceType, matched exactly against the strings
     * below; any other value, such as "Internet" without the dotted capital I, gets only the three
     * common entries. A null serviceType throws.
     */
    public static ArrayList<GuestOperation> createGuestOperationArrayList(Context context, String serviceType) {
        ArrayList<GuestOperation> guestOperations = new ArrayList<>();

        switch (serviceType) {
            case "Mobil":
                guestOperations.add(new GuestOperation(context, OPERATION_TYPE_LIRA_YUKLEME, serviceType));
                guestOperations.add(new GuestOperation(context, OPERATION_TYPE_FATURA_SORGULA_ODE, serviceType));
                guestOperations.add(new GuestOperation(context, OPERATION_TYPE_E_FATURA, serviceType));
                break;

            // The escape is the Turkish dotted capital I, so the text compared is "İnternet".
            case "\u0130nternet":
                guestOperations.add(new GuestOperation(context, OPERATION_TYPE_BUY_PACKAGES_WITH_CREDIT_CARD, serviceType));
                guestOperations.add(new GuestOperation(context, OPERATION_TYPE_LIRA_YUKLEME, serviceType));
                guestOperations.add(new GuestOperation(context, OPERATION_TYPE_E_FATURA, serviceType));
                break;

            case "Ev Telefonu":
                guestOperations.add(new GuestOperation(context, OPERATION_TYPE_BUY_PACKAGES_WITH_CREDIT_CARD, serviceType));
                guestOperations.add(new GuestOperation(context, OPERATION_TYPE_E_FATURA, serviceType));
                guestOperations.add(new GuestOperation(context, OPERATION_TYPE_LIRA_YUKLEME, serviceType));
                break;
        }
        // common to every service type
        guestOperations.add(new GuestOperation(context, OPERATION_TYPE_EN_YAKIN_TURK_TELEKOM, serviceType));
        guestOperations.add(new GuestOperation(context, OPERATION_TYPE_DIGER_UYGULAMALAR, serviceType));
        guestOperations.add(new GuestOperation(context, OPERATION_TYPE_PLANLI_CALISMALAR, serviceType));

        return guestOperations;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface GuestOprationItemType {
    }

    /**
     * The wrapper shows the icon as its integer value and the raw type string as its subtitle.
     */
    public static ItemWrapperFactory.Creator<GuestOperation, ItemWrapper<GuestOperation>> getItemWrapperCreator() {
        return (item, adapterPosition) -> new ItemWrapper<GuestOperation>(item) {
            @Override
            public int getIntegerValue() {
                return item.icon;
            }

            @Override
            public String getSubTitle() {
                return item.guestOperationType;
            }

            @Override
            public String getTitle() {
                return item.title;
            }

            @Override
            public boolean areItemsTheSame(ItemWrapper changesItem) {
                // Returning false here makes every diff treat the items as different, so the list
                // rebinds all of them each time.
                return false;
            }

            @Override
            public boolean areContentsTheSame(ItemWrapper changesItem) {
                return false;
            }
        };
    }
    //</editor-fold>
}
