/*
 * Gives Lua the device's default web user agent as the single string result of getUserAgent.
 */
package br.com.draderex.tpnlibrary;

import android.webkit.WebSettings;

import com.ansca.corona.CoronaEnvironment;
import com.naef.jnlua.LuaState;

/**
 * Device information for Lua.
 */
public class TPNNativeInfo {

	public class getUserAgentFunction extends NamedFunction {
		@Override
		public int invoke(LuaState L) {
			L.pushString(WebSettings.getDefaultUserAgent(CoronaEnvironment.getCoronaActivity()));
			return 1;
		}
	}
}
