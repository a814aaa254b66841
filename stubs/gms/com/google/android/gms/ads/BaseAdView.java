/*
 * Stand-in for the view that Google Mobile Ads' banner and native ad views share. No ad network
 * is reachable here, so a request loads nothing and the view stays empty; the app sets no
 * listener on these views, so there is nobody to tell.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class BaseAdView extends FrameLayout {

	protected BaseAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest adRequest) {
	}
}
