package unnamed;

/** Analytics event of the order appointment: the one-time code's result. */
public class ActionMenuPresenter$ActionMenuPopupCallback extends AppointmentEvent {

    public ActionMenuPresenter$ActionMenuPopupCallback(setNavigationIcon status, String value, boolean guest) {
        super("Randevu Tek Kullanimlik Kod", status, value, guest);
    }
}
