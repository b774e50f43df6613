/*
 * Subclasses supply the name/value list that a request sends.
 */
package unnamed;

import java.util.ArrayList;

/**
 * A home-internet request whose fields go as name/value parameters.
 */
public abstract class BaseRequest {

    public abstract ArrayList<FormParameter> getParameters();
}
