package unnamed;

/**
 * The subscription cancellation's start: it holds the session whose service number the screen shows.
 */
public class handlePerformPrivateCommand {

    public final SessionStore sessionShared;

    public handlePerformPrivateCommand(SessionStore session) {
        this.sessionShared = session;
    }
}
