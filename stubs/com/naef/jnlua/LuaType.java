// Stand-in for JNLua's LuaType, Corona's Lua bridge (not rebuilt): the types the code checks for.
package com.naef.jnlua;

public enum LuaType {
	FUNCTION
}
