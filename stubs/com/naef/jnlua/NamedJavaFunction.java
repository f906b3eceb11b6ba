// Stand-in for JNLua's NamedJavaFunction, Corona's Lua bridge (not rebuilt): a Java function Lua calls by name.
package com.naef.jnlua;

public interface NamedJavaFunction {
	String getName();

	/** Reads its arguments from L, pushes its results and returns how many. */
	int invoke(LuaState L);
}
