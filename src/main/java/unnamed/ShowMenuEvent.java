/*
 * Fixes the appointment event's name and passes the status, value and guest flag through
 * unchanged.
 */
package unnamed;

/** Analytics event of the order appointment: an order chosen (or not). */
public class ShowMenuEvent extends AppointmentEvent {

    public ShowMenuEvent(ResultStatus status, String value, boolean guest) {
        super("Randevu Siparis Secimi", status, value, guest);
    }
}
