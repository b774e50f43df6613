package unnamed;

/**
 * Product a sales lead (application form) is opened for.
 */
public enum LeadType {
    MOBILE,
    BROADBAND,
    TIVIBU
}
