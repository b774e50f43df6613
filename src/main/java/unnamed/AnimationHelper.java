/*
 * Int-duration overloads that widen the milliseconds to long and delegate to AnimationFactory.
 * Both paths produce the same bottom-pivot scale animations.
 */
package unnamed;

import android.view.animation.Animation;

/**
 * The info panel animations with an int duration.
 */
public final class AnimationHelper {

    private AnimationHelper() {
    }

    public static Animation showAnimation(int duration, Animation.AnimationListener listener) {
        return AnimationFactory.createOpenAnimation(duration, listener);
    }

    public static Animation hideAnimation(int duration, Animation.AnimationListener listener) {
        return AnimationFactory.createCloseAnimation(duration, listener);
    }
}
