/*
 * One callback that carries the completed step and that page's extra data.
 */
package unnamed;

import android.os.Bundle;

/** The order appointment's host: told the step a page has completed. */
public interface StepChangeListener {

    void onStepChanged(AppointmentStep step, Bundle bundle);
}
