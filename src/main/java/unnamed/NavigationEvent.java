/*
 * Fixes the event name of an appointment result and passes status, value and guest flag on to
 * AppointmentEvent.
 */
package unnamed;

/** Analytics event of the order appointment: an appointment action's result. */
public class NavigationEvent extends AppointmentEvent {

    public NavigationEvent(ResultStatus status, String value, boolean guest) {
        super("Randevu Islem Sonucu", status, value, guest);
    }
}
