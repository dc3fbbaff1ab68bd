// Stand-in for the AdMob SDK's banner view, which no registry here serves: a loaded ad is a plain
// amber banner with the word Ad, as high as a real banner.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

	public AdView(Context context) {
		super(context);
	}

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Unlike AdMob, an unset size or unit id doesn't throw.
	 */
	public void loadAd(AdRequest request) {
		setText("Ad");
		setGravity(Gravity.CENTER);
		setTextColor(0xFF000000);
		setBackgroundColor(0xFFFFC107);
		setMinHeight((int) (50 * getResources().getDisplayMetrics().density));
	}
}
