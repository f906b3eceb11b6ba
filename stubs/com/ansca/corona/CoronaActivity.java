// Stand-in for the Corona engine's activity (not rebuilt): it drives the runtime's lifecycle, runs the
// Lua file given by the intent extra "main.lua" once the runtime has loaded, and holds the overlay view.
package com.ansca.corona;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.naef.jnlua.LuaState;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.Consumer;

/**
 * Runs the Lua file at the path in the intent extra between the onLoaded and onStarted calls to
 * listeners, whereas Corona's own activity runs the main.lua packaged with the app and reads no
 * such extra.
 */
public class CoronaActivity extends Activity {
	private final CoronaRuntime runtime = new CoronaRuntime();
	private FrameLayout overlay;
	private boolean paused;

	private void each(Consumer<CoronaRuntimeListener> event) {
		for (CoronaRuntimeListener listener : CoronaEnvironment.listeners) {
			event.accept(listener);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overlay = new FrameLayout(this);
		setContentView(overlay);
		CoronaEnvironment.activity = this;
		each(l -> l.onLoaded(runtime));
		String main = getIntent().getStringExtra("main.lua");
		if (main != null) {
			LuaState L = runtime.getLuaState();
			try {
				L.load(new String(Files.readAllBytes(Paths.get(main))), "=" + main);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
			L.call(0, 0);
		}
		each(l -> l.onStarted(runtime));
	}

	@Override
	protected void onPause() {
		super.onPause();
		paused = true;
		each(l -> l.onSuspended(runtime));
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (paused) {
			paused = false;
			each(l -> l.onResumed(runtime));
		}
	}

	@Override
	protected void onDestroy() {
		each(l -> l.onExiting(runtime));
		super.onDestroy();
	}

	public FrameLayout getOverlayView() {
		return overlay;
	}
}
