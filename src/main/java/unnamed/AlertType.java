/*
 * Single-constant enum; SUCCESS is the only alert kind defined.
 */
package unnamed;

/** Kinds of the in-app alerts the analytics are told of. */
public enum AlertType {
    SUCCESS
}
