/*
 * Drives the UISwitchButton module through its jsmethods on one window. Before each test it opens
 * switch 'a', giving each part a distinct colour so that sampled pixels show which colours are
 * drawn. Results are kept as JSON strings. opened collects what the open call's callback receives,
 * including state changes from taps and turn calls. A test can pass its own list to see what one
 * call reports.
 */
package com.dorrobex.UISwitchButton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UISwitchButtonTest {
	/**
	 * Filled by the open call's callback across setUp and the test, so a later tap or turn call
	 * shows up here.
	 */
	private final List<String> opened = new ArrayList<>();
	private UZWebView window;
	private UISwitchButton module;

	@Before
	public void setUp() throws JSONException {
		Activity activity = Robolectric.setupActivity(Activity.class);
		window = new UZWebView(activity);
		activity.setContentView(window);
		module = new UISwitchButton(window);
		module.jsmethod_open(call("{id:'a', x:10, y:20, w:60, h:30, state:true,"
				+ " activeBg:'#00ff00', inActiveBg:'#ff0000', thumbActiveBg:'#0000ff', thumbInActiveBg:'#ffff00'}", opened));
		// Runs pending main-thread work so the switch is laid out before the tests measure and
		// draw it.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static UZModuleContext call(String json, List<String> results) throws JSONException {
		// Each result is stored as its JSON text, so assertions compare exact strings, key order
		// included.
		return new UZModuleContext(json, ret -> results.add(ret.toString()));
	}

	private View button() {
		// The switch is the window's first child, since open adds one view for an id that is not
		// yet open.
		return window.getChildAt(0);
	}

	/** The colours at the middle of the left and the right end: one is the thumb, the other the track. */
	private String colours() {
		Bitmap bitmap = Bitmap.createBitmap(button().getWidth(), button().getHeight(), Bitmap.Config.ARGB_8888);
		button().draw(new Canvas(bitmap));
		// x = y = half the height hits the middle of the left end, and width minus that hits the
		// right end. With w 60 and h 30 dp, both points sit 15 dp in from their ends.
		int y = bitmap.getHeight() / 2;
		return Integer.toHexString(bitmap.getPixel(y, y)) + " " + Integer.toHexString(bitmap.getPixel(bitmap.getWidth() - y, y));
	}

	@Test
	public void openDrawsTheSwitchAndReportsEachTapThroughItsCallback() throws JSONException {
		assertEquals(UZUtility.dipToPix(60), button().getWidth());
		assertEquals(UZUtility.dipToPix(30), button().getHeight());
		assertEquals(UZUtility.dipToPix(10), button().getLeft());
		assertEquals(UZUtility.dipToPix(20), button().getTop());
		// The switch is on, so the left sample shows the green active track and the right one the
		// blue active thumb. No callback has fired yet.
		assertEquals("ff00ff00 ff0000ff", colours());
		assertEquals("[]", opened.toString());

		button().performClick();
		// 300 ms covers the 200 ms default animation, so the colours below are the final off ones:
		// the yellow inactive thumb on the left and the red inactive track on the right.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		assertEquals("[{\"id\":\"a\",\"state\":false}]", opened.toString());
		assertEquals("ffffff00 ffff0000", colours());

		module.jsmethod_open(call("{id:'a'}", opened));
		// Opening an id that is already open adds no second view.
		assertEquals(1, window.getChildCount());
	}

	@Test
	public void showAndHideTheSwitchWithThatId() throws JSONException {
		module.jsmethod_hide(call("{id:'a'}", opened));
		assertEquals(View.GONE, button().getVisibility());
		// An empty id matches no switch, so it stays hidden.
		module.jsmethod_show(call("{id:''}", opened));
		assertEquals(View.GONE, button().getVisibility());
		module.jsmethod_show(call("{id:'a'}", opened));
		assertEquals(View.VISIBLE, button().getVisibility());
	}

	@Test
	public void turnOffAndTurnOnReportThroughTheirCallAndOpens() throws JSONException {
		List<String> own = new ArrayList<>();
		module.jsmethod_turnOff(call("{id:'a'}", own));
		module.jsmethod_turnOn(call("{id:'a'}", own));
		assertEquals("[{\"id\":\"a\",\"state\":false}, {\"id\":\"a\",\"state\":true}]", own.toString());
		// The turn calls report both to their own callback and to the open call's.
		assertEquals(own, opened);
	}

	@Test
	public void getStateReportsTheState() throws JSONException {
		List<String> own = new ArrayList<>();
		module.jsmethod_getState(call("{id:'a'}", own));
		assertEquals("[{\"id\":\"a\",\"state\":true}]", own.toString());
	}

	@Test
	public void callsWithAnIdThatIsNotOpenDoNothing() throws JSONException {
		List<String> own = new ArrayList<>();
		module.jsmethod_show(call("{id:'b'}", own));
		module.jsmethod_hide(call("{id:'b'}", own));
		module.jsmethod_turnOn(call("{id:'b'}", own));
		module.jsmethod_turnOff(call("{id:'b'}", own));
		module.jsmethod_getState(call("{id:'b'}", own));
		assertEquals("[]", own.toString());
		// The unknown id left switch a as it was.
		assertEquals(View.VISIBLE, button().getVisibility());
	}

	@Test
	public void closeRemovesTheSwitchAndFreesItsId() throws JSONException {
		View first = button();
		module.jsmethod_close(call("{id:'a'}", opened));
		assertEquals(0, window.getChildCount());
		module.jsmethod_open(call("{id:'a'}", opened));
		assertEquals(1, window.getChildCount());
		// After close, opening the same id creates a new view instead of reusing the removed one.
		assertNotSame(first, button());
	}
}
