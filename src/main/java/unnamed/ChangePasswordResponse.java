/*
 * Public fields with nested Result and Item types that mirror the reply: a status code, two
 * message texts, and a result that holds a code and a list of name-value items.
 */
package unnamed;

import java.util.List;

/**
 * Answer to a single-password change: statusCode 200 with result.resultCode 0 (done; items: the
 * user name, then the password), 10 (the new password breaks the rules) or another code with
 * errorMessage; statusCode 412 for a wrong current password, else message.
 */
public class ChangePasswordResponse {
    public int statusCode;
    public String errorMessage;
    public String message;
    public Result result;

    public static class Result {
        public int resultCode;
        public List<Item> items;
    }

    public static class Item {
        public String name;
        public String value;
    }
}
