/*
 * Reports whether the device has a GPS provider and whether it is enabled, optionally keeps
 * watching the location provider setting for changes, and can open the system location settings
 * screen. jsmethod_addGpsListener stores its context in gpsopen, and opencallback always replies
 * through that stored context, so the most recent listener call receives both the first report and
 * any later change reports. The observer is registered at most once and is unregistered only by
 * jsmethod_removeGpsListener.
 */
package com.dorrobex.isgps;

import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.location.LocationManager;
import android.provider.Settings;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONException;
import org.json.JSONObject;

public class GpsInfo extends UZModule{
	/**
	 * Context of the latest addGpsListener call; opencallback replies through it, so it must be
	 * set before any report is sent.
	 */
	private UZModuleContext gpsopen;
    private LocationManager locationManager;
    private ContentObserver mGpsMonitor;
	
	public GpsInfo(UZWebView webView) {
		super(webView);
	}

	/* 检测GPS是否打开 */
	public void jsmethod_addGpsListener(UZModuleContext moduleContext) {
		gpsopen = moduleContext;
		final boolean addGpsChange = moduleContext.optBoolean("addGpsChange",false);
		if (locationManager == null) {  
			locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
		}
		// The "status" field says whether a GPS provider exists at all, and "isGpsOn" says whether
		// it is enabled.
		if (isGps()) {
			
            boolean isOpen = locationManager  
                    .isProviderEnabled(LocationManager.GPS_PROVIDER);
            opencallback(true, isOpen);
            
            // The null check keeps a second call from registering a second observer, although that
            // call still repoints gpsopen.
            if(addGpsChange && mGpsMonitor == null){
            	mGpsMonitor = new ContentObserver(null){
            		@Override
            		public void onChange(boolean selfChange) {       
                        super.onChange(selfChange);  
                        boolean isOpen = locationManager  
                                .isProviderEnabled(LocationManager.GPS_PROVIDER);  
                        opencallback(true, isOpen);  
                    }  
            	};
            	// Watches the secure setting that lists the allowed location providers and
            	// re-reads the GPS state on each change.
            	mContext.getContentResolver().registerContentObserver(Settings.Secure.getUriFor(  
                        Settings.Secure.LOCATION_PROVIDERS_ALLOWED), false,mGpsMonitor);
            }
		} else {  
			// Without a GPS provider no observer is registered, even when addGpsChange is true.
			opencallback(false,false);
        }  
	}
	
	/**
	 * Sends status and isGpsOn through the stored context; a JSONException is only printed, and
	 * the partial object is still sent.
	 */
	private void opencallback(boolean status,boolean isOpen){
		JSONObject ret = new JSONObject();
		try {
			ret.put("status", status);
			ret.put("isGpsOn", isOpen);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		gpsopen.success(ret, false);
	}
	
	/* 打开设置GPS界面 */ 
	public void jsmethod_openGpsSetting(UZModuleContext moduleContext) { 
		locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE); 
		Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS); 
		startActivity(intent); 
	} 
	
	public void jsmethod_removeGpsListener(UZModuleContext moduleContext){
		if (mGpsMonitor != null) {
			mContext.getContentResolver().unregisterContentObserver(mGpsMonitor);  
		}
		// Clearing the field lets a later addGpsListener call register a fresh observer.
		mGpsMonitor = null; 
	}
	
	
	/**
	 * Requires locationManager to have been set, which addGpsListener or openGpsSetting does.
	 */
	public boolean isGps() {  
        return locationManager.getAllProviders().contains(LocationManager.GPS_PROVIDER);  
    } 
}
