/*
 * Holds, in one process-wide instance, the router, activity and component factory of the postpaid
 * order screens, so their parts can reach them. They are set by the setters and read through
 * package-private getters. clear drops all three references so the instance does not keep a
 * finished activity alive. Callers are expected to set everything before use and to call clear
 * when done.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

/**
 * What the postpaid payment order screens share while their activity lives: the router, the
 * activity and the factory of their view models' parts. Let go when the activity ends.
 */
public class PostpaidOrderComponent {

    private static final PostpaidOrderComponent INSTANCE = new PostpaidOrderComponent();

    private PostpaidOrderRouter router;
    private FragmentActivity activity;
    private PostpaidOrderComponentFactory componentFactory;

    private PostpaidOrderComponent() {
    }

    public static PostpaidOrderComponent getInstance() {
        return INSTANCE;
    }

    public void setRouter(PostpaidOrderRouter router) {
        this.router = router;
    }

    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    public void setComponentFactory(PostpaidOrderComponentFactory componentFactory) {
        this.componentFactory = componentFactory;
    }

    PostpaidOrderRouter getRouter() {
        return router;
    }

    PostpaidOrderComponentFactory getComponentFactory() {
        return componentFactory;
    }

    public void clear() {
        router = null;
        activity = null;
        componentFactory = null;
    }
}
