/*
 * Only onSuccess must be implemented; by default an error is logged with a fixed tag, while
 * failures and completion are ignored.
 */
package unnamed;

import com.zenmefen.oim.models.BaseModel;

/**
 * Hears of the line's unpaid bills: the answer, a refusal's message, a failure, and the end in every
 * case.
 */
public abstract class BillInfoCallback {

    public abstract void onSuccess(BaseModel response);

    public void onError(String errorCodeOrMessage) {
        ErrorLogger.log("BillInfoLoader", errorCodeOrMessage);
    }

    public void onFailure(Exception exception) {
    }

    public void onComplete() {
    }
}
