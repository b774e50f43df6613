/*
 * Fixes the event name for the customer query step, passing status, value and guest flag to
 * AppointmentEvent.
 */
package unnamed;

/** Analytics event of the order appointment: the customer query's result. */
public class AppointmentUserQueryEvent extends AppointmentEvent {

    public AppointmentUserQueryEvent(OperationStatus status, String value, boolean guest) {
        super("Randevu Kullanici Sorgu", status, value, guest);
    }
}
