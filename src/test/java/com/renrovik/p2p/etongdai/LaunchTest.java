package com.renrovik.p2p.etongdai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.renrovik.p2p.etongdai.activity.home.HomeActivity;
import com.renrovik.p2p.etongdai.activity.launch.LOGOActivity;
import com.renrovik.p2p.etongdai.config.Constants;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class LaunchTest extends ServerTestBase {

	@Test
	public void startsAndReachesTheHomeTab() throws Exception {
		System.out.println("PATH " + RuntimeEnvironment.getApplication().getPackageResourcePath());
		server.registerPackage(Constants.VERSIONNAME, new File(RuntimeEnvironment.getApplication().getPackageResourcePath()));
		LOGOActivity logo = Robolectric.buildActivity(LOGOActivity.class).setup().get();
		HomeActivity home = next(logo, HomeActivity.class);
		waitFor(() -> ((TextView) home.findViewById(R.id.earningsTextView1)).getText().length() > 0);
	}
}
