/*
 * The constant names themselves are sent as the ProblemType request field.
 */
package unnamed;

/**
 * The internet problems the problem determination screen can check.
 */
public enum ProblemType {
    CONNECTION_PROBLEM,
    INTERNET_PROBLEM,
    DISRUPTED_PROBLEM,
    NO_LIGHT_PROBLEM,
    PING_PROBLEM
}
