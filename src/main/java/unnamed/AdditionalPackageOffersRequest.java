/*
 * Collects the form parameters for an additional-package offers request. The user name, session
 * token and service number are read from the session each time getParameters is called, and the
 * product id comes from setProductId.
 */
package unnamed;

import java.util.ArrayList;

/** Asks for the offers of an additional-package category (its product id). */
public class AdditionalPackageOffersRequest {

    private final SessionStore session;
    private String productId;

    public AdditionalPackageOffersRequest(RequestContext context) {
        this.session = context.session();
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public ArrayList<FormParameter> getParameters() {
        ArrayList<FormParameter> params = new ArrayList<>();
        params.add(new FormParameter("UserName", session.getUsername()));
        params.add(new FormParameter("SessionId", session.getSessionToken()));
        params.add(new FormParameter("ServiceNo", session.getServiceNo()));
        // If setProductId was never called, this parameter carries null.
        params.add(new FormParameter("ProductId", productId));
        return params;
    }
}
