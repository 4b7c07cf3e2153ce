/*
 * Starts the app as a launch would and records what the home screen shows. The server is told of
 * this build's package under the app's version name. LOGOActivity then runs until it starts
 * HomeActivity, and the test waits for the earnings text and the first banner image to arrive.
 * Finally it prints the visible texts of the window depth first and saves the drawn window as a
 * PNG.
 */
package com.renrovik.p2p.etongdai;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrovik.p2p.etongdai.activity.home.HomeActivity;
import com.renrovik.p2p.etongdai.activity.launch.LOGOActivity;
import com.renrovik.p2p.etongdai.config.Constants;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): the stand-in server with this build registered as the released
 * package, LOGOActivity followed to HomeActivity, the texts it shows printed, and a picture of it
 * written to target/start-app.png. Its name keeps it out of the plain test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends ServerTestBase {

	@Test
	public void start() throws Exception {
		// The package file is this build's own resource path, registered under the running version
		// name.
		server.registerPackage(Constants.VERSIONNAME, new File(RuntimeEnvironment.getApplication().getPackageResourcePath()));
		LOGOActivity logo = Robolectric.buildActivity(LOGOActivity.class).setup().get();
		HomeActivity home = next(logo, HomeActivity.class);
		TextView total = (TextView) home.findViewById(R.id.earningsTextView1);
		// Both waits are needed because these views fill in from background requests. Drawing
		// earlier would capture an empty total and a blank banner.
		waitFor(() -> total.getText().length() > 0);
		ViewGroup banner = (ViewGroup) home.findViewById(R.id.viewpager);
		waitFor(() -> banner.getChildCount() > 0 && ((ImageView) banner.getChildAt(0)).getDrawable() != null);
		View root = home.getWindow().getDecorView();
		System.out.println("HomeActivity shows:");
		print(root);
		// Under NATIVE graphics mode, draw renders real pixels into a bitmap sized to the laid-out
		// decor view.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		new File("target").mkdirs();
		try (FileOutputStream out = new FileOutputStream("target/start-app.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("picture: target/start-app.png");
	}

	private static void print(View v) {
		// A view that is not visible returns at once, so nothing in its subtree is printed.
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			System.out.println("  " + ((TextView) v).getText());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				print(((ViewGroup) v).getChildAt(i));
			}
		}
	}
}
