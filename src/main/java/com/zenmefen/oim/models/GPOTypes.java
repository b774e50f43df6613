package com.zenmefen.oim.models;

/**
 * Each constant carries the string code used for its type. Code "8" is not assigned to any
 * constant.
 */
public enum GPOTypes {

    AVEA("0"), FB("1"), BJK("2"), GS("3"), TS("4"), UGURCELL("5"), ISTANBULCELL("6"), MELVEREN("7"), BIMCELL("9"), PTTCELL("10"), POCELL("11"), TEKNOSA("12"), DSMARTCELL("13"), VESTELCELL("14"), TURISTCELL("15");

    private String value;

    private GPOTypes(final String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

}
