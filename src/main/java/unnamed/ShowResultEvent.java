/*
 * Same shape as the order choice event, but under the order list's event name; other arguments
 * pass straight through.
 */
package unnamed;

/** Analytics event of the order appointment: the order list's result. */
public class ShowResultEvent extends AppointmentEvent {

    public ShowResultEvent(ResultStatus status, String value, boolean guest) {
        super("Randevu Siparis Listesi", status, value, guest);
    }
}
