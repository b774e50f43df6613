package com.zenmefen.oim.more.value_added_services.models;

import androidx.annotation.Keep;
import androidx.annotation.StringRes;

import com.obvevex.AveaOIM.R;

import com.google.gson.annotations.SerializedName;

/**
 * Kept so shrinking keeps constant names that the JSON names map to.
 */
@Keep
public enum FilterType {
    /**
     * Each JSON name must match the server's "serviceGroupType" value exactly; an unknown value
     * has no constant to map to.
     */
    @SerializedName("ALL")
    ALL(R.string.value_added_services_filter_all),

    @SerializedName("CALL_AND_MESSAGING")
    CALL_AND_MESSAGING(R.string.value_added_services_filter_call_and_messaging),

    @SerializedName("INFORMATION")
    INFORMATION(R.string.value_added_services_filter_information),

    @SerializedName("ENTERTAINMENT")
    ENTERTAINMENT(R.string.value_added_services_filter_entertainment),

    @SerializedName("INVOICE")
    INVOICE(R.string.value_added_services_filter_invoice),

    @SerializedName("MOBILE_GOVERNMENT")
    MOBILE_GOVERNMENT(R.string.value_added_services_filter_mobile_goverment),

    @SerializedName("GAME")
    GAME(R.string.value_added_services_filter_game),

    @SerializedName("SPORT")
    SPORT(R.string.value_added_services_filter_sport);

    /**
     * Label shown for this filter in the UI.
     */
    @StringRes
    private int resId;

    FilterType(@StringRes int resId) {
        this.resId = resId;
    }

    public @StringRes int getResId() {
        return resId;
    }

}
