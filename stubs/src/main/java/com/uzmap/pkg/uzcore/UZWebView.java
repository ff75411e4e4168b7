/*
 * Stand-in for the app engine's UZWebView (the engine is not on these machines): the window that
 * modules draw into, a plain RelativeLayout on an Activity.
 */
package com.uzmap.pkg.uzcore;

import android.content.Context;
import android.widget.RelativeLayout;

public class UZWebView extends RelativeLayout {

	public UZWebView(Context context) {
		super(context);
		UZResourcesIDFinder.sContext = context;
	}
}
