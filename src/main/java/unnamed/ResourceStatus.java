/*
 * Holds the three Status constants by reference, so they compare equal with == to the Status
 * values.
 */
package unnamed;

/**
 * The states of a {@link Resource} ({@link Status}) under the name some view models use.
 */
public final class ResourceStatus {

    public static final Status SUCCESS = Status.SUCCESS;
    public static final Status LOADING = Status.LOADING;
    public static final Status ERROR = Status.ERROR;

    private ResourceStatus() {
    }
}
