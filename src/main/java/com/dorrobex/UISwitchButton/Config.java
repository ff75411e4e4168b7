/*
 * Reads the open call's arguments once, in the constructor, filling each field from the context
 * and using a default where a key is absent. Places and sizes pass through dipToPix, so the widget
 * can use them directly as pixels. Colours stay as strings, to be parsed later.
 */
package com.dorrobex.UISwitchButton;

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;

/**
 * Arguments of UISwitchButton.open, read under keys named as the fields. Places and sizes come in
 * dp and are held in pixels.
 */
public class Config {
	public String id;
	public int x, y, w, h;
	public String activeBg, inActiveBg, thumbActiveBg, thumbInActiveBg;
	public int bgCorner, thumbCorner, thumbSize;
	public int animationDuring;
	public boolean state;
	public String fixedOn;
	public boolean fixed;

	/**
	 * Every read uses this call's context. With no keys at all, the switch is 50 by 30 dp with a
	 * 26 dp thumb, starts off and is fixed. As org.json's optString without a default gives an
	 * empty string, id and fixedOn are then empty.
	 */
	public Config(UZModuleContext uzContext) {
		id = uzContext.optString("id");
		x = UZUtility.dipToPix(uzContext.optInt("x", 0));
		y = UZUtility.dipToPix(uzContext.optInt("y", 0));
		w = UZUtility.dipToPix(uzContext.optInt("w", 50));
		h = UZUtility.dipToPix(uzContext.optInt("h", 30));
		activeBg = uzContext.optString("activeBg", "#4cd964");
		inActiveBg = uzContext.optString("inActiveBg", "#cccccc");
		thumbActiveBg = uzContext.optString("thumbActiveBg", "#ffffff");
		thumbInActiveBg = uzContext.optString("thumbInActiveBg", "#f5f5f5");
		bgCorner = UZUtility.dipToPix(uzContext.optInt("bgCorner", 15));
		thumbCorner = UZUtility.dipToPix(uzContext.optInt("thumbCorner", 13));
		thumbSize = UZUtility.dipToPix(uzContext.optInt("thumbSize", 26));
		// Kept in milliseconds as given, not passed through dipToPix.
		animationDuring = uzContext.optInt("animationDuring", 200);
		state = uzContext.optBoolean("state", false);
		fixedOn = uzContext.optString("fixedOn");
		fixed = uzContext.optBoolean("fixed", true);
	}
}
