package unnamed;

/**
 * The request callback under the name the guest request screens use; see {@link ResponseCallback}.
 */
public interface ServiceCallback extends ResponseCallback {
}
