package br.com.draderex.tpnlibrary;

import android.os.Build;

import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

import java.io.File;

/**
 * Tells Lua whether the device is rooted: an su binary on the usual paths, or a build signed with
 * test keys.
 */
public class TPNRootCheck {

	private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su",
			"/data/local/su", "/data/local/bin/su", "/data/local/xbin/su"};

	public void registerModule(String tag, LuaState L) {
		L.register(tag, new NamedJavaFunction[] { new isRootedFunction() });
		L.pop(1);
	}

	private class isRootedFunction extends NamedFunction {
		@Override
		public int invoke(LuaState L) {
			boolean rooted = Build.TAGS != null && Build.TAGS.contains("test-keys");
			for (String path : SU_PATHS) {
				rooted |= new File(path).exists();
			}
			L.pushBoolean(rooted);
			return 1;
		}
	}
}
