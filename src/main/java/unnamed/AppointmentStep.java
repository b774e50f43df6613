/*
 * Plain enum whose declaration order matters: USER to ORDER_DETAIL must stay in page order with
 * START after them.
 */
package unnamed;

/**
 * The steps of the order appointment: the first four in the order of its pages (the page position
 * indexes them), then START, the way back to the first page.
 */
public enum AppointmentStep {
    USER,
    OTP,
    ORDER,
    ORDER_DETAIL,
    START
}
