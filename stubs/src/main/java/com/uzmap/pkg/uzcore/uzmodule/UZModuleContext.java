/*
 * Stand-in for the app engine's UZModuleContext: one call's arguments as JSON, and the callback
 * that whoever calls the module gives for its results.
 */
package com.uzmap.pkg.uzcore.uzmodule;

import java.util.function.Consumer;

import org.json.JSONException;
import org.json.JSONObject;

public class UZModuleContext extends JSONObject {

	private final Consumer<JSONObject> mCallback;

	public UZModuleContext(String json, Consumer<JSONObject> callback) throws JSONException {
		super(json);
		mCallback = callback;
	}

	/** Hands the result to the caller's callback; the engine's flag for keeping it is not used here. */
	public void success(JSONObject ret, boolean delete) {
		mCallback.accept(ret);
	}
}
