/*
 * Answers whether the signed-in User, or its customer bean, is missing.
 */
package unnamed;

import com.zenmefen.oim.models.User;

/**
 * Screens that need the signed-in user ask here whether it is gone (the process was restarted
 * without a login), in which case they send the user on instead of showing their content.
 */
public final class LoginGuard {

    private LoginGuard() {
    }

    public static boolean shouldRedirect() {
        User user = User.getInstance();
        // Both checks are needed: the User instance may exist yet still lack the customer bean.
        return user == null || user.getCustomerBean() == null;
    }
}
