package com.zenmefen.oim.tarifevepaket.digital_packages.model;

import androidx.annotation.DrawableRes;
import androidx.annotation.Keep;

/**
 * Built only through Builder since the constructor is private; identity depends only on name.
 */
public class DigitalPackage {
    private String title;
    private int iconRes;
    private String name;
    private Type type;

    public String getTitle() {
        return title;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DigitalPackage dp = (DigitalPackage) o;
        // Throws NullPointerException when this package was built without a name.
        return name.equals(dp.name);
    }

    public
    @DrawableRes
    int getIconRes() {
        return iconRes;
    }

    public String getName() {
        return name;
    }

    public Type getType() {
        return type;
    }

    @Override
    public int hashCode() {
        // Kept in line with equals: two packages with the same name share a hash even when title,
        // icon or type differ.
        return name.hashCode();
    }

    private DigitalPackage() {
    }

    /**
     * Kept so shrinking keeps the constant names.
     */
    @Keep
    public enum Type {
        MUUD(1, "Muud", "muud"),
        TIVIBU_GO(2, "Tivibu Go", "tivibuGo");

        private final int value;
        private final String title;
        private final String name;

        Type(int value, String title, String name) {
            this.value = value;
            this.title = title;
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Changes a single instance in place: every build() call returns the same object, and later
     * with* calls change packages already built.
     */
    public static class Builder {
        private DigitalPackage digitalPackage;

        public Builder() {
            digitalPackage = new DigitalPackage();
        }

        public DigitalPackage build() {
            return digitalPackage;
        }

        public Builder withTitle(String title) {
            digitalPackage.title = title;
            return this;
        }

        public Builder withIconRes(int iconRes) {
            digitalPackage.iconRes = iconRes;
            return this;
        }

        public Builder withName(String name) {
            digitalPackage.name = name;
            return this;
        }

        public Builder withType(Type type) {
            digitalPackage.type = type;
            return this;
        }
    }
}
