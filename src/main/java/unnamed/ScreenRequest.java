/*
 * Event object carrying a result code, which its text shows as ScreenRequest{result}.
 */
package unnamed;

/** Event: a screen was asked for from the products screen (the package change), with its result. */
public class ScreenRequest {

    private final ResultCode result;

    public ScreenRequest(ResultCode result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ScreenRequest{" + result + "}";
    }
}
