/*
 * Exposes script-callable methods that create, show, hide, switch, query and close switch widgets,
 * each keyed by an id the caller supplies. jsmethod_open reads a Config from the call and builds a
 * SwitchButton from parsed CSS colors and the given sizes. It stores the widget in mMaps and
 * inserts it into the current window at the x/y margins. Every later method looks the widget up in
 * that same map by id. State reaches the script through callback as an object with id and state.
 * User toggles are reported on the context of the open call, while turnOn, turnOff and getState
 * reply on their own call's context.
 */
package com.dorrobex.UISwitchButton;

import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.dorrobex.UISwitchButton.widget.SwitchButton;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class UISwitchButton extends UZModule {
	
	/**
	 * Widgets by id, shared by all methods here; open adds an entry, close removes it, and the
	 * other methods act only on ids found here.
	 */
	private HashMap<String, SwitchButton> mMaps = new HashMap<>();
	
	public UISwitchButton(UZWebView webView) {
		super(webView);
	}

	public void jsmethod_open(final UZModuleContext uzContext) {
		final Config config = new Config(uzContext);
		// A repeated id is ignored without any reply, so the widget already on screen keeps its
		// settings.
		if(mMaps.containsKey(config.id)){
			return;
		}

		int activeBg = UZUtility.parseCssColor(config.activeBg);
		int inactiveBg = UZUtility.parseCssColor(config.inActiveBg);
		int thumbActiveBg = UZUtility.parseCssColor(config.thumbActiveBg);
		int thumbInActiveBg = UZUtility.parseCssColor(config.thumbInActiveBg);
		final SwitchButton switchBtn = new SwitchButton(mContext, config.w, config.h, activeBg, inactiveBg, thumbActiveBg, thumbInActiveBg);

		switchBtn.setBackRadius(config.bgCorner);
		switchBtn.setThumbRadius(config.thumbCorner);
		switchBtn.setThumbSize(config.thumbSize);
		switchBtn.setAnimationDuration(config.animationDuring);
		// The initial state is set before the listener is attached at the end of this method, so
		// it is never reported as a change.
		switchBtn.setCheckedImmediately(config.state);
		// The widget is registered before it is inserted, so the map already holds it once it
		// appears on screen.
		mMaps.put(config.id,switchBtn);
		
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.topMargin = config.y;
		params.leftMargin = config.x;

		switchBtn.setLayoutParams(params);
		insertViewToCurWindow(switchBtn, params, config.fixedOn, config.fixed);
		switchBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Uses the open call's context, so every toggle by the user goes to the script
				// that opened this switch.
				callback(uzContext,config.id,switchBtn.isChecked());
			}
		});
	}
	
	/**
	 * Builds the reply object and leaves out "id" when it is null; a JSONException is only
	 * printed, and whatever was put so far is still sent.
	 */
	public void callback(UZModuleContext uzContext,String id,boolean state){
		JSONObject ret = new JSONObject();
		try {
			if(id != null){
				ret.put("id", id);
			}
			ret.put("state", state);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		uzContext.success(ret, false);
	}
	
	public void jsmethod_show(UZModuleContext uzContext){
		String id = uzContext.optString("id");
		// An empty or missing id, or one that is not open, does nothing, and no callback is sent.
		if(!TextUtils.isEmpty(id) && mMaps.containsKey(id)){
			SwitchButton switchButton = mMaps.get(id);
			switchButton.setVisibility(View.VISIBLE);
		}
	}
	
	public void jsmethod_hide(UZModuleContext uzContext){
		String id = uzContext.optString("id");
		if(!TextUtils.isEmpty(id) && mMaps.containsKey(id)){
			SwitchButton switchButton = mMaps.get(id);
			// GONE removes the widget from layout as well as from view; show restores it with
			// VISIBLE.
			switchButton.setVisibility(View.GONE);
		}
	}
	
	public void jsmethod_turnOn(UZModuleContext uzContext){
		String id = uzContext.optString("id");
		if(!TextUtils.isEmpty(id) && mMaps.containsKey(id)){
			SwitchButton switchButton = mMaps.get(id);
			switchButton.setChecked(true);
			// Reports the state read back from the widget after the change, not the requested
			// value.
			callback(uzContext, id, switchButton.isChecked());
		}
	}
	
	public void jsmethod_turnOff(UZModuleContext uzContext){
		String id = uzContext.optString("id");
		if(!TextUtils.isEmpty(id) && mMaps.containsKey(id)){
			SwitchButton switchButton = mMaps.get(id);
			switchButton.setChecked(false);
			callback(uzContext, id, switchButton.isChecked());
		}
	}
	
	public void jsmethod_getState(UZModuleContext uzContext){
		String id = uzContext.optString("id");
		if(!TextUtils.isEmpty(id) && mMaps.containsKey(id)){
			SwitchButton switchButton = mMaps.get(id);
			// Sends nothing when the id is empty or unknown, so the script gets no reply in that
			// case.
			callback(uzContext, id, switchButton.isChecked());
		}
	}
	
	public void jsmethod_close(UZModuleContext uzContext){
		String id = uzContext.optString("id");
		if(!TextUtils.isEmpty(id)){
			// Only the id's emptiness is checked here; removing the map entry lets the same id be
			// opened again.
			SwitchButton switchButton = mMaps.get(id);
			removeViewFromCurWindow(switchButton);
			mMaps.remove(id);
		}
	}
	
}
