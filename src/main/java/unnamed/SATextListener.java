/*
 * Callback told, at every step of a typed notification, how many characters are showing.
 */
package unnamed;

/**
 * Told as a typed notification's text appears (progress: the characters shown).
 */
public interface SATextListener {
    void onText(int progress, SAAnimatedText animation, SATextStyle style);
}
