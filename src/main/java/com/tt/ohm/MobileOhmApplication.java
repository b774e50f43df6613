package com.tt.ohm;

import com.zenmefen.oim.AveaOIMApplication;

/**
 * Adds nothing to AveaOIMApplication.
 */
public class MobileOhmApplication extends AveaOIMApplication {

}
