// Stand-in for the licence client's checker: there is no licence server here, so every check is refused.
package com.android.vending.licensing;

import android.content.Context;

public class LicenseChecker {
	public LicenseChecker(Context context, ServerManagedPolicy policy, String encodedPublicKey) {
	}

	public void checkAccess(LicenseCheckerCallback callback) {
		// Refuses at once, unlike the library, which asks the licence service.
		callback.dontAllow();
	}
}
