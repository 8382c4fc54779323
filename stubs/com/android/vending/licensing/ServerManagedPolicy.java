// Stand-in for the licence client's policy: it holds nothing, since the stand-in checker always refuses.
package com.android.vending.licensing;

import android.content.Context;

public class ServerManagedPolicy {
	public ServerManagedPolicy(Context context, AESObfuscator obfuscator) {
	}
}
