/*
 * Names the analytics action by appending the tab title to a fixed prefix.
 */
package unnamed;

/** Analytics action: a privileges tab (its title) was shown. */
public class PrivilegeAlert extends AlertActionHandler {

    public PrivilegeAlert(String title) {
        super("MobilAyricaliklar_" + title);
    }
}
