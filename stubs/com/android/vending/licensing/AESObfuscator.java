// Stand-in for the licence client's obfuscator: only built and handed to the policy stand-in.
package com.android.vending.licensing;

public class AESObfuscator {
	/**
	 * Keeps nothing, unlike the library's, which derives an AES key from these arguments.
	 */
	public AESObfuscator(byte[] salt, String applicationId, String deviceId) {
	}
}
