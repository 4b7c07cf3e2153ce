package com.renrovik.p2p.etongdai;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.brateria.pinpad.main.SWPINPadEdit;
import com.renrovik.p2p.etongdai.activity.home.HomeActivity;
import com.renrovik.p2p.etongdai.config.Constants;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * Runs the app's real classes under Robolectric against a fresh stand-in server on the port that
 * the app's server_url names.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {
	protected StubServer server;

	@Before
	public void startServer() throws Exception {
		// Static state of the app's classes outlives a test; a type left for a HomeActivity that
		// never resumed would steer the next test's home screen.
		HomeActivity.type = null;
		server = StubServer.start(18080, "stubs/server/seed.txt");
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** The value the PIN pad sends for the typed text. */
	public static String pinValue(String text) {
		SWPINPadEdit pad = new SWPINPadEdit(RuntimeEnvironment.getApplication(), null);
		pad.setCipherKey(Constants.publicKey);
		pad.setText(text);
		return pad.getPassword();
	}

	/** Runs the main looper until the condition holds; the app's requests run on AsyncTask threads. */
	public static void waitFor(BooleanSupplier condition) {
		long deadline = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > deadline) {
				fail("timed out");
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Waits until the activity starts one of type, and creates it as the system would. */
	public static <T extends Activity> T next(Activity from, Class<T> type) {
		final Intent[] started = new Intent[1];
		waitFor(() -> {
			Intent i = shadowOf(from).getNextStartedActivity();
			while (i != null && !type.getName().equals(i.getComponent().getClassName())) {
				i = shadowOf(from).getNextStartedActivity();
			}
			started[0] = i;
			return i != null;
		});
		assertNotNull(started[0]);
		return Robolectric.buildActivity(type, started[0]).setup().get();
	}
}
