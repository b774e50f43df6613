/*
 * Fixes the event name for a chosen appointment day and passes the result status, value and guest
 * flag on to AppointmentEvent unchanged.
 */
package unnamed;

/** Analytics event of the order appointment: a day chosen. */
public class DateSelectedEvent extends AppointmentEvent {

    public DateSelectedEvent(ResultStatus status, String value, boolean guest) {
        super("Randevu Tarih Secimi", status, value, guest);
    }
}
