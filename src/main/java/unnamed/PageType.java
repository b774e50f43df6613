/*
 * Has a single value, for the fault-detection solution page.
 */
package unnamed;

/**
 * Which home-internet page a fragment is (for pages whose behaviour differs by kind).
 */
public enum PageType {
    FAULT_DETECTION_SOLUTION
}
