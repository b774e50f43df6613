package com.zenmefen.oim.data.types;

import androidx.annotation.Keep;

@Keep
public enum AlternativeLoginUserChoice {
    NONE(0),
    ACCEPTED(1),
    REJECTED(2);

    private int value;

    AlternativeLoginUserChoice(int value) {
        this.value = value;
    }

    /**
     * This is a linear scan over the three values, and an int that matches none of them throws
     * IllegalArgumentException.
     */
    public static AlternativeLoginUserChoice getUserChoice(int i) {
        for (AlternativeLoginUserChoice parameter : values()) {
            if (parameter.value == i) {
                return parameter;
            }
        }
        throw new IllegalArgumentException("AlternativeLoginUserChoice not found");
    }

    public int getValue() {
        return value;
    }
}
