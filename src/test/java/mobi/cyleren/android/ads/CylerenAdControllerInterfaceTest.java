/*
 * Drives the ad page bridge against the stub controller under Robolectric. It registers notify
 * urls, sends one at once, sends all pending ones, then starts the skip page countdown on the main
 * looper.
 */
package mobi.cyleren.android.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.app.start.StartApp;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CylerenAdControllerInterfaceTest {

	private static final String HASH_OF_B = "92eb5ffee6ae2fec3ad71c777531578f";

	@Test
	public void bridgeRegistersAndSendsNotifyUrlsAndShowsTheSkipPage() throws Exception {
		final CylerenAdController controller = new CylerenAdController();
		CylerenAdController$CylerenAdControllerInterface bridge =
				new CylerenAdController$CylerenAdControllerInterface(controller);
		bridge.addNotifyUrlsToHashTable("http://localhost/a");
		bridge.addNotifyUrlsToHashTable("http://localhost/a");
		bridge.addNotifyUrlsToHashTable("http://localhost/b?x=1", "b");
		bridge.addNotifyUrlsToHashTable("http://localhost/b?x=1", "b");
		// The urls are keys of e, so registering the same url twice leaves one entry, and two
		// distinct urls give two entries.
		assertEquals(2, controller.e.size());
		assertEquals("false", controller.e.get("http://localhost/b?x=1&ah=" + HASH_OF_B));

		bridge.notify("http://localhost/n?x=1", "b");
		assertEquals(Arrays.asList("http://localhost/n?x=1&ah=" + HASH_OF_B), controller.sentUrls);

		bridge.notifyOnce();
		// Polls until no entry of e is still "false" before checking the results, instead of
		// asserting right after notifyOnce.
		StartApp.waitFor(() -> !controller.e.containsValue("false"));
		assertTrue(controller.v);
		// Three sent urls: the one sent by notify plus the two registered ones.
		assertEquals(3, controller.sentUrls.size());
		assertTrue(controller.sentUrls.contains("http://localhost/a"));

		bridge.showSkipPage();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(4, controller.l);
		// The countdown ticks once a second, so five seconds of idle time take l from 4 down to 0,
		// where it stops.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals(0, controller.l);
	}
}
