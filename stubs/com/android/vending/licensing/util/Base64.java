// Stand-in for the licence client's Base64 helper: real Base64, handed on to java.util.Base64.
package com.android.vending.licensing.util;

public class Base64 {
	public static String encode(byte[] source) {
		return java.util.Base64.getEncoder().encodeToString(source);
	}
}
