// Stand-in for the ad SDK's controller behind the ad page bridge: only the members the bridge
// uses. Sending a notify url records it in sentUrls; nothing leaves the machine.
package mobi.cyleren.android.ads;

import android.os.Handler;
import android.os.Looper;

import java.net.URLEncoder;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

public class CylerenAdController {

	/** Notify url to "true" once sent, "false" until then. */
	public Hashtable<String, String> e = new Hashtable<String, String>();
	/** Set once a notifyOnce round has been asked for. */
	public boolean v;
	/** Seconds left before the skip page may be left. */
	public int l;
	public Handler h = new Handler(Looper.getMainLooper());
	/** Counts l down by a second at a time, down to 0. */
	public Runnable a = new Runnable() {
		@Override
		public void run() {
			if (l > 0) {
				l--;
				h.postDelayed(this, 1000);
			}
		}
	};
	/** The notify urls sent, in order. */
	public List<String> sentUrls = new Vector<String>();

	/** Encodes a hash for use in a url. */
	public static String access$4200(CylerenAdController controller, String hash) {
		return URLEncoder.encode(hash);
	}

	/** Sends a notify url. */
	public static void access$2900(CylerenAdController controller, String url, int type) {
		controller.sentUrls.add(url);
	}
}
