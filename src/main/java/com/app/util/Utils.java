/*
 * Gathers independent static helpers for screens and network calls: a form POST parsed as JSON,
 * connectivity and resource lookups, dp-to-pixel conversion, a reflected-bitmap builder, today's
 * date at midnight, and two slide animations that chain into each other through getDPI offsets. No
 * state is kept between calls.
 */
package com.app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class Utils {

	  /**
	   * Posts the pairs form-encoded and parses the whole body as one JSON object; any failure,
	   * such as a connection error, null pairs, an empty body or a body that is not a JSON object,
	   * is printed and yields null, so callers must check for null.
	   */
	  public static JSONObject sendRequest(String strUrl, List<NameValuePair> nameValuePairs) 
	  {
	    JSONObject jsonResp = null;
	    
	    HttpClient httpClient = new DefaultHttpClient();
	    // The connect timeout is in milliseconds, so 100000 waits up to 100 seconds; no read
	    // timeout is set.
	    HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 100000);
	    String strResp = "";
	    try
	    {
	      HttpPost httpPost = new HttpPost(strUrl);
	      httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
	      HttpResponse httpResponse = httpClient.execute(httpPost);
	      HttpEntity httpEntity = httpResponse.getEntity();

	      strResp = EntityUtils.toString(httpEntity);
	      if (strResp != null)
	        jsonResp = new JSONObject(strResp);
	    } catch (Exception e) {
	      e.printStackTrace();
	    }
	    
	    return jsonResp;
	  }
	  
	  public static int PixelFromDP(Context context, int DP) {
	    float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DP,
	        context.getResources().getDisplayMetrics());
	    // The cast truncates, so at a density factor of 1.5, 10 dp gives 15 but 1 dp gives 1.5 and
	    // becomes 1.
	    return (int) px;
	   }
	  
	  /**
	   * Builds a bitmap one third taller than the input: the original on top, a 4-pixel strip,
	   * then the bottom third of the image flipped vertically and faded by a gradient mask. For a
	   * 300x300 input the result is 300x400 and the reflection copies rows 200 to 299.
	   */
	  public static  Bitmap makeReflectionImage (Bitmap myBitmap)
	  {			
		  	int reflectionGap = 4;
			int width = myBitmap.getWidth ();
			int height = myBitmap.getHeight ();
			
			Matrix matrix = new Matrix ();
			matrix.preScale(1, -1);
			
			Bitmap reflectionImage = Bitmap.createBitmap (myBitmap, 0, height - height / 3, width, 
					height / 3, matrix, false);
			
			Bitmap bitmapWithReflection = Bitmap.createBitmap (width, (height + height / 3), 
					Bitmap.Config.ARGB_8888);
			Canvas finalImage = new Canvas(bitmapWithReflection);
			
			finalImage.drawBitmap(myBitmap, 0, 0, null);
			Paint deafaultPaint = new Paint();
			finalImage.drawRect(0, height, width, height + reflectionGap, deafaultPaint);
			finalImage.drawBitmap(reflectionImage, 0, height + reflectionGap, null);
			
			Paint paint = new Paint ();
			LinearGradient shader = new LinearGradient (0, myBitmap.getHeight(), 0, 
					bitmapWithReflection.getHeight() + reflectionGap, 
					                                       0x70ffffff, 0x00ffffff, Shader.TileMode.CLAMP);
			paint.setShader (shader);
			// DST_IN keeps what is already drawn and scales its alpha by the gradient's, so the
			// reflection fades from partly visible next to the image to transparent at the bottom.
			paint.setXfermode (new PorterDuffXfermode (PorterDuff.Mode.DST_IN)); 
			
			finalImage.drawRect (0, myBitmap.getHeight(), width, 
					bitmapWithReflection.getHeight () + reflectionGap, paint); 

			return bitmapWithReflection;
		} 
	  
	    /**
	     * Formatting now and parsing it back drops the time of day, so the result is midnight of
	     * the current day in the default time zone.
	     */
	    public static Date getTodaysDate()
	    {
	        final String DATEFORMAT = "E, dd/MM/yyyy";
	        SimpleDateFormat dfDate_day = new SimpleDateFormat(DATEFORMAT);
	        Calendar c = Calendar.getInstance();
	        return getDateObject(dfDate_day.format(c.getTime()));
	    }
	    
	    
	    
	    /**
	     * Expects the pattern getTodaysDate writes, a day name and then dd/MM/yyyy; any other text
	     * is printed and null is returned.
	     */
	    public static Date getDateObject(String dateString){
	       
	        SimpleDateFormat simpleDateFormat = new SimpleDateFormat ("E, dd/MM/yyyy");
	        Date d = null;
	        try {
	          
	            d = simpleDateFormat.parse(dateString);
	        } catch (ParseException e) {
	            e.printStackTrace();
	        }
	        return d;
	    }
	    public static boolean checkInternet(Context ctx)
	    {
	        boolean flag=false;
	        ConnectivityManager conMgr = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
	        NetworkInfo netInfo = conMgr.getActiveNetworkInfo();

	        // A null active network counts as offline and shows a long toast; any active network
	        // counts as online, without checking that it is connected.
	        if (netInfo == null)
	        {

	            Toast.makeText(ctx, "No internet Connection", Toast.LENGTH_LONG).show();
	            flag=false;
	        }
	        else
	        {
	           flag=true;
	        }

	        return flag;
	    }
	    
	    public static int getStringResource(String pStringName, Context context) {

	        // Looks the name up as a string resource in the app's own package; getIdentifier
	        // returns 0 when there is no such string, and that 0 is returned unchanged.
	        int resourceId = context.getResources().getIdentifier(pStringName,
	                "string", context.getPackageName()); 
	        if (resourceId == 0) {
	        } 
	        return resourceId;
	    }
	    
	    /**
	     * Slides the view from 400 dp above its layout position to 200 dp below it over 5 seconds,
	     * then after a 3 second pause hands it to showAnimationBotomtoTop, which brings it back.
	     */
	    public static void showAnimationTopToBottom(final View animateView,final Activity context){
	    	animateView.bringToFront();
	    	TranslateAnimation animate = new TranslateAnimation( 0 , 0 , getDPI(-400, context.getResources().getDisplayMetrics()) , getDPI(200, context.getResources().getDisplayMetrics()));
	    	animate.setDuration(5000);
	    	animateView.startAnimation(animate);
	    	animate.setAnimationListener(new Animation.AnimationListener() {
				
				

				@Override
				public void onAnimationStart(Animation animation) {
					
				}
				
				

				@Override
				public void onAnimationRepeat(Animation animation) {
					
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					// The return slide starts 3 seconds later, posted to the UI thread without
					// blocking it.
					animateView.postDelayed(new Runnable() {
												
						@Override
						public void run() {
							showAnimationBotomtoTop(animateView,context);
						}
					}, 3000);
				}
			});
	    }
	    
	    public static float getDPI(float dp, DisplayMetrics metrics) {
			// DENSITY_DEFAULT is 160, so 200 dp at 320 dpi gives 200 * 320 / 160 = 400 pixels, and
			// a negative dp gives a negative offset.
			return dp * metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT;
			
		}
	    /**
	     * Slides the view from 200 dp below its layout position back into place over 5 seconds,
	     * then leaves it visible.
	     */
	    public static void showAnimationBotomtoTop(final View animateView, final Activity context) {
			animateView.bringToFront();
			TranslateAnimation animate = new TranslateAnimation( 0 , 0 , getDPI(200, context.getResources().getDisplayMetrics()) , getDPI(0, context.getResources().getDisplayMetrics()));
			animate.setDuration(5000);
			animateView.startAnimation(animate);
			animate.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
					
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
					
				}

				@Override
				public void onAnimationEnd(Animation animation) {
							animateView.setVisibility(View.VISIBLE);
				} 
			});
		}
	    
}
