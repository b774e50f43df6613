/*
 * Fixes the appointment event's name and forwards the result status, the value and the guest flag
 * to AppointmentEvent.
 */
package unnamed;

/** Analytics event of the order appointment: the calendar's free days loaded (or not). */
public class CalendarQueryEvent extends AppointmentEvent {

    public CalendarQueryEvent(ResultStatus status, String value, boolean guest) {
        super("Randevu Takvim Sorgu", status, value, guest);
    }
}
