package com.zenmefen.oim.more.network_services.caller_id_plus.model;

import androidx.annotation.Keep;

/**
 * These constant names may be sent as strings, so renaming one changes that value.
 */
@Keep
public enum CallerIdPlusOperationType {
    QUERY,
    ACTIVATE,
    DEACTIVATE
}
