/*
 * Tests GpsInfo against Robolectric's shadow LocationManager. Toggling the GPS provider drives the
 * module's listener, and every callback result is collected as JSON text in one list. Per the
 * expected results, status is false when no GPS provider exists, and isGpsOn follows whether the
 * provider is enabled.
 */
package com.dorrobex.isgps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.provider.Settings;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLocationManager;

@RunWith(RobolectricTestRunner.class)
public class GpsInfoTest {
	private final List<String> results = new ArrayList<>();
	private Activity activity;
	private GpsInfo module;
	private ShadowLocationManager locations;

	@Before
	public void setUp() {
		activity = Robolectric.setupActivity(Activity.class);
		module = new GpsInfo(new UZWebView(activity));
		locations = shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE));
	}

	private UZModuleContext call(String json) throws JSONException {
		return new UZModuleContext(json, ret -> results.add(ret.toString()));
	}

	@Test
	public void addGpsListenerReportsEachChangeUntilRemoveGpsListener() throws JSONException {
		locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		// Reports the current state at once, which is the first result, then one result per
		// change.
		module.jsmethod_addGpsListener(call("{addGpsChange:true}"));
		locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		module.jsmethod_removeGpsListener(call("{}"));
		// Enabling GPS again after removal must add nothing, so exactly two results are expected.
		locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		assertEquals("[{\"status\":true,\"isGpsOn\":true}, {\"status\":true,\"isGpsOn\":false}]", results.toString());
	}

	@Test
	public void addGpsListenerWithoutAGpsProviderReportsStatusFalse() throws JSONException {
		// With the provider gone, adding the listener reports once, with both flags false.
		locations.removeProvider(LocationManager.GPS_PROVIDER);
		module.jsmethod_addGpsListener(call("{}"));
		assertEquals("[{\"status\":false,\"isGpsOn\":false}]", results.toString());
	}

	@Test
	public void openGpsSettingOpensTheLocationSettings() throws JSONException {
		module.jsmethod_openGpsSetting(call("{}"));
		// Robolectric records started intents instead of launching them, so the action is read
		// back from the shadow activity.
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
	}
}
