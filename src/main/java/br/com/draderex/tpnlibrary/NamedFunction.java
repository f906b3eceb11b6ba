package br.com.draderex.tpnlibrary;

import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

/**
 * A Lua function whose name is its class name less "Function", so initFunction is Lua's init. Unless
 * overridden it does nothing and returns nothing, as a function whose SDK is not in this build.
 */
abstract class NamedFunction implements NamedJavaFunction {

	@Override
	public String getName() {
		return getClass().getSimpleName().replace("Function", "");
	}

	@Override
	public int invoke(LuaState L) {
		return 0;
	}
}
