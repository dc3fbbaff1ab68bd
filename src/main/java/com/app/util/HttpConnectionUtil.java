/*
 * Wraps HTTP access: a plain URLConnection stream used by the feed parser, and two Apache
 * HttpClient calls that each build their own client and shut its connection manager down before
 * returning. The methods share no state and can be called in any order.
 */
package com.app.util;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class HttpConnectionUtil {
	/**
	 * Returned by postData in place of a body whenever the request cannot be built or sent, or the
	 * server answers with a status outside 2xx.
	 */
	public static final String ERR_RESULT = "POST_ERROR";
	/**
	 * Opens a new connection on each call; the caller owns the returned stream and must close it,
	 * as TubeDataParser does in its finally block.
	 */
	public InputStream getInputStream(String urlString) throws IOException  {
	
		URL url = new URL (urlString);
		URLConnection conn = url.openConnection (); 
		Log.i(getClass().getName(),"is="+(conn.getInputStream()==null));

		return conn.getInputStream();
	}
	
	public static boolean checkUriExist(Context ctx, String url)
    {
      boolean bRet = false;
      HttpClient httpclient = new DefaultHttpClient();
      HttpGet httpget = new HttpGet(url);
      try
      {
        HttpResponse response = httpclient.execute(httpget);
        // Only an exact 200 counts, so a 404, a 500 or any IOException leaves bRet false.
        if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
        {
          bRet = true;
        }
      }
      catch (ClientProtocolException e) 
      {
      
        e.printStackTrace();
      }
      catch (IOException e) 
      {
        e.printStackTrace();
      }
      // Releases the connection and its socket.
      httpclient.getConnectionManager().shutdown();
      return bRet;
    }

	public static String postData(String url, String userAgent,
			BasicNameValuePair... value) {
		@SuppressWarnings("deprecation")
		DefaultHttpClient hc = new DefaultHttpClient();
		ResponseHandler<String> res = new BasicResponseHandler();
		HttpPost postMethod = new HttpPost(url);
		List<NameValuePair> nameValuePairs= new ArrayList<NameValuePair>();
		// The pairs are copied into a List because UrlEncodedFormEntity takes a List; a null array
		// is handled like an empty one, and then no body is set.
		if(value!=null){
		   for(int i = 0;i<value.length ;i++){
			   
			   nameValuePairs.add(value[i]);
		   }
		}
		String response = ERR_RESULT;
		try {
			if(nameValuePairs.size() > 0)
				postMethod.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			if(userAgent!=null ){
				postMethod.setHeader("User-Agent",userAgent);
				
			}
			// BasicResponseHandler returns the body for 2xx replies and throws for status 300 and
			// above, so those replies land in the empty catches with response still ERR_RESULT.
			response = hc.execute(postMethod, res);
			
		   
		} catch (ClientProtocolException e) {
		} catch (IOException e) {
		}
		hc.getConnectionManager().shutdown();

		return response;
	}


}
