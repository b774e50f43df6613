/*
 * Holds one text of the TL order together with whether it has been confirmed. Both fields are
 * final, so confirming a text means building a new TlMessage with confirmed true.
 */
package unnamed;

import com.zenmefen.oim.odemeler.payment_order.prepaid.model.response.MessagesInfo;

/**
 * A text of the TL order and whether the customer confirmed it.
 */
public class TlMessage {

    public final MessagesInfo info;
    public final boolean confirmed;

    public TlMessage(MessagesInfo info, boolean confirmed) {
        this.info = info;
        this.confirmed = confirmed;
    }
}
