/*
 * One address choice; toString gives its name, so an ArrayAdapter over these items displays names
 * while getCode supplies the value.
 */
package com.zenmefen.oim.campaign2.model;

/** One entry of an address level (a city, a district, ... an apartment): its code and name. */
public class AddressItem {

    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    @Override
    public String toString() {
        return name;
    }
}
