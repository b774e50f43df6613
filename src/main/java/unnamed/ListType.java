/*
 * Plain enum constants naming the lists the campaign screens' tabs work with.
 */
package unnamed;

/** The lists of the mass campaigns screen's tabs (the white and black lists are other campaign lists' kinds). */
public enum ListType {
    PRIME_CAMPAIGNS, SELFY_CAMPAIGNS, MASS, PRIME_BUSINESS, WHITELIST, BLACKLIST
}
