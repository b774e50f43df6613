/*
 * Only one style exists, so every text step reports Plain.
 */
package unnamed;

/**
 * How a typed notification's text is shown.
 */
public enum SATextStyle {
    Plain
}
