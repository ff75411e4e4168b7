/*
 * Stand-in for the app engine's UZUtility: CSS colours, dp to pixels and local images.
 */
package com.uzmap.pkg.uzkit;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import java.io.File;

public class UZUtility {

	/** Reads "#rgb", "#rrggbb", "#aarrggbb" and "rgba(r,g,b,a)" with a from 0 to 1. */
	public static int parseCssColor(String css) {
		String c = css.trim();
		if (c.startsWith("rgba(")) {
			String[] p = c.substring(5, c.length() - 1).split(",");
			return Color.argb(Math.round(Float.parseFloat(p[3].trim()) * 255), Integer.parseInt(p[0].trim()),
					Integer.parseInt(p[1].trim()), Integer.parseInt(p[2].trim()));
		}
		if (c.length() == 4) {
			c = "#" + c.charAt(1) + c.charAt(1) + c.charAt(2) + c.charAt(2) + c.charAt(3) + c.charAt(3);
		}
		return Color.parseColor(c);
	}

	public static int dipToPix(int dip) {
		return Math.round(dip * Resources.getSystem().getDisplayMetrics().density);
	}

	/** Decodes a local image file; null where there is none. */
	public static Bitmap getLocalImage(String path) {
		return path == null || !new File(path).isFile() ? null : BitmapFactory.decodeFile(path);
	}
}
