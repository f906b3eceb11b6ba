// Stand-in for the Corona engine's runtime task (not rebuilt).
package com.ansca.corona;

public interface CoronaRuntimeTask {
	void executeUsing(CoronaRuntime runtime);
}
