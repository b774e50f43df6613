package unnamed;

/** Hears how the tenure campaign's confirmation by code went. */
public interface TenureConfirmationListener {

    /** The line typed the code it was sent, and the service took it. */
    void onConfirmed(String confirmCode);

    /** Refused (a wrong code, no code could be sent), with the service's message. */
    void onMessage(String message);

    /** The user gave up, or no answer came. */
    void onCancelled();
}
