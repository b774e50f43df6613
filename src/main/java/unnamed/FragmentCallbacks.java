package unnamed;

/**
 * Marks a host activity that takes callbacks from its home-internet fragments; the base fragment
 * keeps the host as this type when it implements it.
 */
public interface FragmentCallbacks {
}
