package br.com.draderex.tpnlibrary;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.ansca.corona.CoronaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start, doing the host's part: the stand-in CoronaActivity loads the runtime, runs the Lua file
 * given by -Dmain.lua, and is suspended, resumed and exited, with queued Lua tasks run in between.
 */
@RunWith(RobolectricTestRunner.class)
public class RunMainLua {

	@Test
	public void run() {
		Intent intent = new Intent().putExtra("main.lua", System.getProperty("main.lua"));
		Robolectric.buildActivity(CoronaActivity.class, intent).setup().pause().resume().pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
