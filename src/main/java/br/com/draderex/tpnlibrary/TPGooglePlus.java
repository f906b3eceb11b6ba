package br.com.draderex.tpnlibrary;

import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

/**
 * Google+ module. Play Services are not in this build, so it has no functions and no +1 button.
 */
public class TPGooglePlus {

	public void registerModule(String tag, LuaState L) {
		L.register(tag, new NamedJavaFunction[0]);
		L.pop(1);
	}

	public void updatePlusOneButton() {
	}
}
