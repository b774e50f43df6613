package unnamed;

/**
 * The request callback under the name the older screens use; see {@link ResponseCallback}.
 */
public interface ResponseListener extends ResponseCallback {
}
