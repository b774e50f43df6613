/*
 * Adds two flags to BaseModel's return code and message; both are primitives, so an answer lacking
 * them reads as false, never null.
 */
package com.zenmefen.oim.models;

/**
 * What the settings screen needs to know of the line: whether its services go through the opera
 * catalogue, and whether the subscriber is registered as handicapped.
 */
public class StatusResponseModel extends BaseModel {

    private boolean operaCustomer;
    private boolean handicappedPerson;

    public boolean isOperaCustomer() {
        return operaCustomer;
    }

    public boolean isHandicappedPerson() {
        return handicappedPerson;
    }
}
