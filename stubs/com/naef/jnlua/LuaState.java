// Stand-in for JNLua's LuaState, Corona's Lua bridge (not rebuilt): a JNLua-style value stack over LuaJ,
// which runs the Lua itself. In a called Java function, index 1 is its first argument.
package com.naef.jnlua;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaError;
import org.luaj.vm2.LuaTable;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.VarArgFunction;
import org.luaj.vm2.lib.jse.JsePlatform;

import java.util.ArrayList;
import java.util.List;

public class LuaState {
	public static final int REGISTRYINDEX = -10000;
	private final Globals globals = JsePlatform.standardGlobals();
	private final LuaTable registry = new LuaTable();
	private List<LuaValue> stack = new ArrayList<>();

	private LuaValue get(int index) {
		if (index == REGISTRYINDEX) {
			return registry;
		}
		int i = index > 0 ? index - 1 : stack.size() + index;
		return i < stack.size() ? stack.get(i) : LuaValue.NIL;
	}

	private LuaValue popValue() {
		return stack.remove(stack.size() - 1);
	}

	public int getTop() {
		return stack.size();
	}

	public void pop(int count) {
		for (; count > 0; count--) {
			popValue();
		}
	}

	public void pushValue(int index) {
		stack.add(get(index));
	}

	public void pushBoolean(boolean value) {
		stack.add(LuaValue.valueOf(value));
	}

	public void pushString(String value) {
		stack.add(LuaValue.valueOf(value));
	}

	public boolean toBoolean(int index) {
		return get(index).toboolean();
	}

	public int checkInteger(int index) {
		if (!get(index).isint()) {
			throw new LuaError("bad argument #" + index + " (integer expected, got " + get(index).typename() + ")");
		}
		return get(index).toint();
	}

	public void checkType(int index, LuaType type) {
		if (!type.name().equalsIgnoreCase(get(index).typename())) {
			throw new LuaError("bad argument #" + index + " (" + type.name().toLowerCase() + " expected)");
		}
	}

	/** Pops the top value into the table at index and returns its new integer key. */
	public int ref(int index) {
		LuaValue table = get(index);
		int key = table.length() + 1;
		table.rawset(key, popValue());
		return key;
	}

	public void rawGet(int index, int key) {
		stack.add(get(index).rawget(key));
	}

	/** Adds the functions to the global table name, creating it when missing, and pushes the table. */
	public void register(String name, NamedJavaFunction[] functions) {
		LuaValue table = globals.get(name);
		if (table.isnil()) {
			table = new LuaTable();
			globals.set(name, table);
		}
		for (NamedJavaFunction function : functions) {
			table.set(function.getName(), new VarArgFunction() {
				@Override
				public Varargs invoke(Varargs args) {
					List<LuaValue> caller = stack;
					stack = new ArrayList<>();
					for (int i = 1; i <= args.narg(); i++) {
						stack.add(args.arg(i));
					}
					try {
						int results = function.invoke(LuaState.this);
						return LuaValue.varargsOf(stack.subList(stack.size() - results, stack.size()).toArray(new LuaValue[results]));
					} finally {
						stack = caller;
					}
				}
			});
		}
		stack.add(table);
	}

	/** Compiles the chunk and pushes it as a function. */
	public void load(String chunk, String chunkName) {
		stack.add(globals.load(chunk, chunkName));
	}

	public void call(int argCount, int returnCount) {
		LuaValue[] args = new LuaValue[argCount];
		for (int i = argCount - 1; i >= 0; i--) {
			args[i] = popValue();
		}
		Varargs results = popValue().invoke(args);
		for (int i = 1; i <= returnCount; i++) {
			stack.add(results.arg(i));
		}
	}
}
