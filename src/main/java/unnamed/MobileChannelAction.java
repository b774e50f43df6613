/*
 * Analytics action whose only content is the fixed action name passed to AlertActionHandler.
 */
package unnamed;

/**
 * Analytics action: the user switched to the mobile line.
 */
public class MobileChannelAction extends AlertActionHandler {

    public MobileChannelAction() {
        super("KanalDegisimiMobil");
    }
}
