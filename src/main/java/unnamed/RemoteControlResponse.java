/*
 * Mutable answer holder: check result for null before reading its code.
 */
package unnamed;

/**
 * Answer to a remote-control change: statusCode 200 and result.code 100 when accepted.
 */
public class RemoteControlResponse {
    public int statusCode;
    public String errorMessage;
    public Result result;

    public static class Result {
        public int code;
        public String message;
    }
}
