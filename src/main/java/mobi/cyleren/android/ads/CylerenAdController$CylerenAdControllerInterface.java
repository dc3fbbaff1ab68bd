/*
 * Bridge that lets page script call into the controller through JavascriptInterface methods.
 * Notify URLs are stored in the controller's table e, keyed by URL with the value "false". In the
 * two-argument form, the key also gets an "&ah=" suffix built from the MD5 of a second string.
 * Other methods pass a hashed URL to the controller, set controller fields, start a thread, or
 * post the controller's runnable a to its handler h.
 */
package mobi.cyleren.android.ads;

import android.webkit.JavascriptInterface;

import java.net.URLEncoder;
import java.security.MessageDigest;

public class CylerenAdController$CylerenAdControllerInterface {
    private CylerenAdController controller;

    public CylerenAdController$CylerenAdControllerInterface(CylerenAdController controller) {
        this.controller = controller;
    }

    /** Returns the lowercase hex MD5 of the input, or an empty string on failure. */
    private static String md5Hex(String input) {
        char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(input.getBytes());
            byte[] hashBytes = digest.digest();
            char[] hexChars = new char[hashBytes.length * 2];
            int pos = 0;
            for (int index = 0; index < hashBytes.length; index++) {
                int value = hashBytes[index];
                // The byte is sign-extended to an int, and the masks keep just one nibble each:
                // byte 0xAB (-85) gives -85 >> 4 = -6, then & 0xF = 10, which is 'a'; -85 & 0xF =
                // 11, which is 'b'.
                hexChars[pos++] = hexDigits[value >> 4 & 0xF];
                hexChars[pos++] = hexDigits[value & 0xF];
            }
            return new String(hexChars);
        } catch (Exception exception) {
            exception.printStackTrace();
            return "";
        }
    }

    @JavascriptInterface
    public void addNotifyUrlsToHashTable(String url) {
        // Only URLs not yet in the table are added, so an existing entry keeps its stored value.
        if (!this.controller.e.containsKey(url))
            this.controller.e.put(url, "false");
    }

    @JavascriptInterface
    public void addNotifyUrlsToHashTable(String url, String hashSource) {
        String totalurl=url+"&ah="+CylerenAdController.access$4200(this.controller, md5Hex(hashSource));
    	if (!this.controller.e.containsKey(totalurl)){
            this.controller.e.put(totalurl, "false");
    	}
    }

    @JavascriptInterface
    public void showMsg(String msg){
    	
    }

    @JavascriptInterface
    public void notify(String url, String hashSource) {        
    	String md5=md5Hex(hashSource);
        // Here the MD5 is URL-encoded directly, whereas the two-argument addNotifyUrlsToHashTable
        // passes it through access$4200 instead.
        url = url + "&ah=" + URLEncoder.encode(md5);
        CylerenAdController.access$2900(this.controller, url, 2);
    }

    @JavascriptInterface
    public void notifyOnce() {
        this.controller.v = true;
        new l(this.controller).start();
    }

    @JavascriptInterface
    public void showSkipPage() {
        this.controller.l = 5;
    	this.controller.h.post(this.controller.a);
    }
}
