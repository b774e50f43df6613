/*
 * One callback, onSessionRefresh, implemented by screens that request a session refresh.
 */
package unnamed;

/** A screen that asks for the session to be refreshed. */
public interface SessionListener {

    void onSessionRefresh();
}
