package com.zenmefen.oim.data.types;

import androidx.annotation.Keep;

/**
 * The constants are declared in a different order from ChannelType, so ordinals do not line up
 * between the two enums.
 */
@Keep
public enum ChannelTypeCountly {

    MOBILE("Mobil"),
    FIXEDLINE("EvTelefonu"),
    BROADBAND("Internet");

    private String value;

    ChannelTypeCountly(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
