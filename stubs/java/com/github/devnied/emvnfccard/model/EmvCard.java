// Stand-in for the EMV NFC card library's com.github.devnied.emvnfccard.model.EmvCard (2.x API, not served).
package com.github.devnied.emvnfccard.model;

import java.util.Collection;
import java.util.Date;

/**
 * What was read from a payment card: number, expiry date, holder name, and the descriptions matching its ATS.
 */
public class EmvCard {

    private String cardNumber;
    private Date expireDate;
    private String holderFirstname;
    private String holderLastname;
    private Collection<String> atrDescription;

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public Date getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(Date expireDate) {
        this.expireDate = expireDate;
    }

    public String getHolderFirstname() {
        return holderFirstname;
    }

    public void setHolderFirstname(String holderFirstname) {
        this.holderFirstname = holderFirstname;
    }

    public String getHolderLastname() {
        return holderLastname;
    }

    public void setHolderLastname(String holderLastname) {
        this.holderLastname = holderLastname;
    }

    public void setAtrDescription(Collection<String> atrDescription) {
        this.atrDescription = atrDescription;
    }
}
