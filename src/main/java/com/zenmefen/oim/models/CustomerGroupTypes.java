package com.zenmefen.oim.models;

import android.content.Context;

import com.obvevex.AveaOIM.R;

/**
 * Customer groups with the integer codes the backend sends in CustomerBean.customerGroup.
 */
public enum CustomerGroupTypes {

    BIREYSEL(1), KURUMSAL(2), SME(3);

    private int value;

    CustomerGroupTypes(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }


    /**
     * Maps a raw group code to a localized label; any code other than 1, 2 or 3 returns null, so
     * callers must handle null.
     */
    public static String getCustomerTypeCheck(Context context, int customerGroupType) {
        if (customerGroupType == CustomerGroupTypes.BIREYSEL.getValue()) {
            return context.getString(R.string.storyly_user_type_individual);
        } else if (customerGroupType == CustomerGroupTypes.KURUMSAL.getValue()) {
            return context.getString(R.string.storyly_user_type_corporate);
        } else if (customerGroupType == CustomerGroupTypes.SME.getValue()) {
            return context.getString(R.string.storyly_user_type_sme);
        }
        return null;
    }
}
