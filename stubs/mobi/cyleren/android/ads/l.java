// Stand-in for the ad SDK's notify thread: sends each notify url not yet sent, once.
package mobi.cyleren.android.ads;

import java.util.ArrayList;

public class l extends Thread {

	private CylerenAdController controller;

	public l(CylerenAdController controller) {
		this.controller = controller;
	}

	@Override
	public void run() {
		for (String url : new ArrayList<String>(controller.e.keySet())) {
			if ("false".equals(controller.e.get(url))) {
				CylerenAdController.access$2900(controller, url, 1);
				controller.e.put(url, "true");
			}
		}
	}
}
