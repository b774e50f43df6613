/*
 * Four plain HTTP verbs, with no values or behavior of their own.
 */
package unnamed;

/**
 * The HTTP method of a request, as the older screens pass it to {@link ServiceRequest}.
 */
public enum HttpMethod {
    GET, POST, PUT, DELETE
}
