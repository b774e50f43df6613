/*
 * Base for the order appointment's analytics events: under fixed keys, each stores the status
 * constant's name, the value and the guest flag on top of BaseEvent's name.
 */
package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/** An analytics event of the order appointment: a step's result, what it carried, and whether a guest took it. */
public abstract class AppointmentEvent extends BaseEvent {

    protected AppointmentEvent(String name, Enum<?> status, String value, boolean guest) {
        super(name);
        putString("İşlem Sonucu", status.name());
        putString("Değer", value);
        putBoolean("Misafir", guest);
    }
}
