/*
 * An immutable value holder: the three fields are set once in the constructor and read directly
 * within the package.
 */
package unnamed;

/**
 * What the splash shows: a title, a subtitle and whether the remembered account's row is shown.
 */
public class SplashViewModel {

    final String title;
    final String subtitle;
    final boolean accountVisible;

    public SplashViewModel(String title, String subtitle, boolean accountVisible) {
        this.title = title;
        this.subtitle = subtitle;
        this.accountVisible = accountVisible;
    }
}
