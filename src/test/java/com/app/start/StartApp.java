package com.app.start;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;

import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.videolan.vlc.AudioService;
import org.videolan.vlc.gui.MainActivity;

/**
 * Starts the app in Robolectric, its host here, as Android does: the manifest's launcher activity,
 * then the activity it hands over to. Prints MainActivity's tabs and the list it shows, and saves
 * a screenshot as target/start.png. Run it with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	/** The audio service that MainActivity binds to. */
	public static AudioService audioService;

	@Test
	public void start() throws Exception {
		MainActivity main = launch().get();
		ActionBar actionBar = main.getSupportActionBar();
		for (int i = 0; i < actionBar.getTabCount(); i++)
			System.out.println("tab: " + actionBar.getTabAt(i).getText());
		printTexts(main.findViewById(android.R.id.list));
		View decor = main.getWindow().getDecorView();
		// Drawing yields real pixels only under the native graphics mode set on the class.
		Bitmap screenshot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(),
				Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(screenshot));
		// The path is relative to the working directory, where target must already exist.
		FileOutputStream out = new FileOutputStream("target/start.png");
		screenshot.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("screenshot: target/start.png");
	}

	private static void printTexts(View view) {
		if (view instanceof TextView)
			System.out.println("list: " + ((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				printTexts(((ViewGroup) view).getChildAt(i));
	}

	/**
	 * Starts the launcher activity, waits for its hand-off and starts the activity that it names,
	 * with audioService there to bind to, as Android would.
	 */
	@SuppressWarnings("unchecked")
	public static ActivityController<MainActivity> launch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The service is created first, so the activity's bind reaches this instance rather than
		// starting a real one.
		audioService = Robolectric.setupService(AudioService.class);
		// Without this mapping, bindService delivers no binder and the controller never gets its
		// service.
		shadowOf(app).setComponentNameAndServiceForBindService(
				new ComponentName(app, AudioService.class), audioService.onBind(null));
		final Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// setup runs create, start and resume, as a launch does.
		final Activity splash = Robolectric.buildActivity(activityClass(launcher), launcher).setup().get();
		// The splash can hand over after background work, so the main looper runs until an
		// activity has been started.
		waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
		// get consumes the intent that peek left in place.
		Intent intent = shadowOf(splash).getNextStartedActivity();
		return (ActivityController<MainActivity>) Robolectric.buildActivity(activityClass(intent), intent).setup();
	}

	/** Runs the main looper until the condition holds, failing after 20 seconds. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		// The limit is 20000 ms in all. The looper is idled before every check, so posted work has
		// already run.
		long end = System.currentTimeMillis() + 20000;
		shadowOf(Looper.getMainLooper()).idle();
		while (!condition.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private static Class<? extends Activity> activityClass(Intent intent) throws Exception {
		// The intent must name an explicit component.
		return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
	}
}
