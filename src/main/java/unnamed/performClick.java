package unnamed;

/** Analytics event of the order appointment: the customer query's result. */
public class performClick extends AppointmentEvent {

    public performClick(setNavigationIcon status, String value, boolean guest) {
        super("Randevu Kullanici Sorgu", status, value, guest);
    }
}
