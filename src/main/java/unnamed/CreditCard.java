/*
 * Pairs a Cards.Card with the listener that deletes it; delete passes this wrapper itself, not the
 * bare card, to that listener.
 */
package unnamed;

import com.zenmefen.oim.credit_card.service.Cards;

/**
 * A saved card as its row shows it: name, masked number, expiry (or that it expired), and its
 * delete button, which asks the list to delete it.
 */
public class CreditCard {

    /**
     * Called once each time delete() runs on a row.
     */
    public interface DeleteListener {
        void onDelete(CreditCard card);
    }

    public final Cards.Card card;
    private final DeleteListener deleteListener;

    public CreditCard(Cards.Card card, DeleteListener deleteListener) {
        this.card = card;
        this.deleteListener = deleteListener;
    }

    public void delete() {
        deleteListener.onDelete(this);
    }
}
