/*
 * Exercises HttpConnectionUtil and Utils.sendRequest against a throwaway HTTP server on loopback.
 * The checks cover a path check that tells a 200 from a 404, a form post whose body is echoed
 * back, a failed post, and a request whose reply is parsed as JSON.
 */
package com.app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpConnectionUtilTest {

	@Test
	public void checksPostsAndReadsJsonOverHttp() throws Exception {
		// Answers /ok with a JSON object holding the request body, anything else with 404.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws java.io.IOException {
				// The whole request body is echoed into the reply, so each assertion sees exactly
				// what was sent.
				String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
				byte[] reply = ("{\"body\":\"" + body + "\"}").getBytes(StandardCharsets.UTF_8);
				// The length is sent with the headers, so the reply is written in one fixed-length
				// piece, even with a 404.
				exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/ok") ? 200 : 404,
						reply.length);
				exchange.getResponseBody().write(reply);
				exchange.close();
			}
		});
		server.start();
		// Port 0 above lets the system pick a free port, which is read back here.
		String base = "http://127.0.0.1:" + server.getAddress().getPort();
		try {
			assertTrue(HttpConnectionUtil.checkUriExist(null, base + "/ok"));
			assertFalse(HttpConnectionUtil.checkUriExist(null, base + "/missing"));
			// The pairs come back form-encoded in order, with the space in "x y" turned into +.
			assertEquals("{\"body\":\"a=1&b=x+y\"}", HttpConnectionUtil.postData(base + "/ok", "test",
					new BasicNameValuePair("a", "1"), new BasicNameValuePair("b", "x y")));
			// A 404 reply makes postData return ERR_RESULT instead of the echoed body.
			assertEquals(HttpConnectionUtil.ERR_RESULT, HttpConnectionUtil.postData(base + "/missing", null));
			List<NameValuePair> pairs = new ArrayList<NameValuePair>();
			pairs.add(new BasicNameValuePair("q", "1"));
			// sendRequest form-encodes the list, and getString reads the echoed body from the
			// parsed JSON.
			assertEquals("q=1", Utils.sendRequest(base + "/ok", pairs).getString("body"));
		} finally {
			// Stopped at once, even when an assertion above fails.
			server.stop(0);
		}
	}
}
