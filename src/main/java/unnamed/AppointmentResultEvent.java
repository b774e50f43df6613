/*
 * Fixes the event name for the appointment's final outcome, taking a ResultStatus where the other
 * steps take an OperationStatus.
 */
package unnamed;

/** Analytics event of the order appointment: the appointment set (or refused, with the reason). */
public class AppointmentResultEvent extends AppointmentEvent {

    public AppointmentResultEvent(ResultStatus status, String value, boolean guest) {
        super("Randevu Sonucu", status, value, guest);
    }
}
