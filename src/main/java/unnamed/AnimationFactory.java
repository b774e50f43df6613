/*
 * Builds vertical ScaleAnimations for the info panels. Open scales the height from 0 to 1 and
 * close from 1 to 0, both pivoting at the bottom centre. showAnimation and hideAnimation are
 * aliases of the open and close factories.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * Open/close animations of the info panels: the panel grows from or shrinks to its bottom edge.
 */
public final class AnimationFactory {

    private AnimationFactory() {
    }

    public static Animation createOpenAnimation(long duration, Animation.AnimationListener listener) {
        return create(0f, 1f, duration, listener);
    }

    public static Animation createCloseAnimation(long duration, Animation.AnimationListener listener) {
        return create(1f, 0f, duration, listener);
    }

    public static Animation showAnimation(long duration, Animation.AnimationListener listener) {
        return createOpenAnimation(duration, listener);
    }

    public static Animation hideAnimation(long duration, Animation.AnimationListener listener) {
        return createCloseAnimation(duration, listener);
    }

    private static Animation create(float fromY, float toY, long duration, Animation.AnimationListener listener) {
        // X stays at 1, so only the height changes. Pivot x 0.5 and y 1, relative to the view's
        // own size, fix the bottom edge, so the panel rises from it or collapses onto it.
        ScaleAnimation animation = new ScaleAnimation(1f, 1f, fromY, toY,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1f);
        animation.setDuration(duration);
        // With a null listener, setAnimationListener is not called and the animation has no
        // callback.
        if (listener != null) {
            animation.setAnimationListener(listener);
        }
        return animation;
    }
}
