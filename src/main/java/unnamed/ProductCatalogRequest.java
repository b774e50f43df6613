/*
 * Builds the form parameters for a catalogue request. The session's user name, token and service
 * number are read on each getParameters call, so a token refreshed in between is picked up. The
 * product id is fixed at construction.
 */
package unnamed;

import java.util.ArrayList;

/** Asks for the additional-package catalogue (to buy, or to change a product to). */
public class ProductCatalogRequest {

    private final SessionStore session;
    private final String productId;

    public ProductCatalogRequest(RequestContext context, String productId) {
        this.session = context.session();
        this.productId = productId;
    }

    public ArrayList<FormParameter> getParameters() {
        ArrayList<FormParameter> params = new ArrayList<>();
        params.add(new FormParameter("UserName", session.getUsername()));
        params.add(new FormParameter("SessionId", session.getSessionToken()));
        params.add(new FormParameter("ServiceNo", session.getServiceNo()));
        params.add(new FormParameter("ProductId", productId));
        return params;
    }
}
