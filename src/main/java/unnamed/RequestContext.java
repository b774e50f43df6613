/*
 * One shared instance whose session() looks up the SessionStore of the application object on every
 * call instead of holding one.
 */
package unnamed;

import com.zenmefen.oim.AveaOIMApplication;

/** The signed-in home-internet session that requests are made for. */
public final class RequestContext {

    public static final RequestContext INSTANCE = new RequestContext();

    private RequestContext() {
    }

    public SessionStore session() {
        return SessionStore.get(AveaOIMApplication.getInstance());
    }
}
