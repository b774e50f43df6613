/*
 * Gson-mapped, read-only view of the customer's instruction, serialisable as a whole with Java
 * serialisation.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The automatic payment instruction of the customer: its account, whether it is given, active and confirmed. */
public class AutoPaymentModel implements Serializable {

    @SerializedName("AccountId")
    private String accountId;
    @SerializedName("AccountNumber")
    private String accountNumber;
    @SerializedName("InstructionId")
    private String instructionId;
    /**
     * A flag absent from the JSON stays false after parsing.
     */
    @SerializedName("InstructionGiven")
    private boolean instructionGiven;
    @SerializedName("Active")
    private boolean active;
    @SerializedName("Confirmed")
    private boolean confirmed;

    public String getAccountId() {
        return accountId;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getInstructionId() {
        return instructionId;
    }

    public boolean isInstructionGiven() {
        return instructionGiven;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isConfirmed() {
        return confirmed;
    }
}
