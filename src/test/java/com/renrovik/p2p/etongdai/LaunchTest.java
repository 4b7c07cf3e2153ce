/*
 * Drives the launch screen under Robolectric against the stub server and checks three start-up
 * outcomes. A registered build reaches the home tab. Without registration, a dialog leads to a
 * download page. With the server stopped, a dialog offers a retry. registerThisBuild records the
 * APK at the application's resource path under Constants.VERSIONNAME, and the first and third
 * tests need it before the logo screen can go on.
 */
package com.renrovik.p2p.etongdai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.renrovik.p2p.etongdai.activity.home.HomeActivity;
import com.renrovik.p2p.etongdai.activity.launch.LOGOActivity;
import com.renrovik.p2p.etongdai.config.Constants;
import com.renrovik.p2p.etongdai.custom.dialog.ETongDaiDialog;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

public class LaunchTest extends ServerTestBase {

	/** The package this build makes is the released one, as for a genuine install. */
	private void registerThisBuild() throws Exception {
		server.registerPackage(Constants.VERSIONNAME, new File(RuntimeEnvironment.getApplication().getPackageResourcePath()));
	}

	private static ETongDaiDialog dialogWhen(LOGOActivity logo) {
		// Polls until the newest dialog is a showing ETongDaiDialog, so the cast below cannot meet
		// a closed dialog or one of another type.
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof ETongDaiDialog && ShadowDialog.getLatestDialog().isShowing());
		return (ETongDaiDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void startsAndReachesTheHomeTab() throws Exception {
		registerThisBuild();
		LOGOActivity logo = Robolectric.buildActivity(LOGOActivity.class).setup().get();
		HomeActivity home = next(logo, HomeActivity.class);
		TextView total = (TextView) home.findViewById(R.id.earningsTextView1);
		// Waits for the earnings field to get text, which the test takes as the home tab having
		// loaded its data.
		waitFor(() -> total.getText().length() > 0);
		assertTrue(logo.isFinishing());
		// The static mHomeBt must be the home button of this very activity instance, not one left
		// from an earlier screen.
		assertEquals(HomeActivity.mHomeBt, home.findViewById(R.id.home_page_bt));
	}

	@Test
	public void anotherPackageIsSentToTheDownloadPage() {
		// No registerThisBuild call here, so the server does not know the running build.
		LOGOActivity logo = Robolectric.buildActivity(LOGOActivity.class).setup().get();
		ETongDaiDialog dialog = dialogWhen(logo);
		assertEquals("前往下载页面", dialog.getPreviousBtn().getText().toString());
		dialog.getPreviousBtn().performClick();
		Intent view = shadowOf(logo).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// Only the scheme prefix is checked, so the download address itself may change.
		assertTrue(view.getDataString().startsWith("http"));
		assertTrue(logo.isFinishing());
	}

	@Test
	public void aFailedRequestOffersARetry() throws Exception {
		// With the server stopped, the launch request fails, which brings up the retry dialog.
		server.stop();
		LOGOActivity logo = Robolectric.buildActivity(LOGOActivity.class).setup().get();
		ETongDaiDialog dialog = dialogWhen(logo);
		assertEquals("重试", dialog.getPreviousBtn().getText().toString());
		// Restarts the stub on the same port with its seed data and registers the build before the
		// click, so the retried request succeeds.
		server = StubServer.start(18080, "stubs/server/seed.txt");
		registerThisBuild();
		dialog.getPreviousBtn().performClick();
		next(logo, HomeActivity.class);
	}
}
