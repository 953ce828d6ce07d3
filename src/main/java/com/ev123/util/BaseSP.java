/*
 * Loads the app's settings from the SharedPreferences held by the Ctrler into public fields when
 * constructed, and writes single values back through the set overloads. JSON settings are stored
 * as strings and parsed by get. The fields are a snapshot: set only writes to storage, so a caller
 * that changes a value must also update the matching field.
 */
package com.ev123.util;

import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import xt.crm.mobi.c.base.Ctrler;

public class BaseSP {
	public SharedPreferences sp = null;
	public String DBName = "zddb.db";
	public JSONObject isCust = new JSONObject();
	public int userarea = 0;
	public JSONObject area = new JSONObject();
	public JSONObject areauser = new JSONObject();
	public JSONObject areapid = new JSONObject();
	public int once = 0;
	public int txl_id = 0;
	/**
	 * Only pid has an initializer here; uid, user and pass start null, but the constructor assigns
	 * all four.
	 */
	public String uid, user, pass, pid = "0";
	public int user_status = 0;
	public JSONObject mark_json = new JSONObject();
	public int backup = 0;
	public String backup_time = "";
	public int backup_iswifi = 0;
	public String mb_email = "";
	public String mb_sms = "";
	public Ctrler ctrler;

	public BaseSP(Ctrler ctl) {
		sp = ctl.sp;
		ctrler = ctl;
		// get returns null for a stored value that is not valid JSON, so isCust, areapid, area,
		// areauser and mark_json can end up null instead of empty objects.
		isCust = get("isCust");
		DBName = sp.getString("DBName", "zddb.db");
		areapid = get("areapid");
		area = get("area");
		areauser = get("areauser");
		userarea = sp.getInt("userarea", 0);
		once = sp.getInt("once", 0);
		user_status = sp.getInt("user_status", 0);
		user = sp.getString("user", "");
		pass = sp.getString("pass", "");
		uid = sp.getString("uid", "");
		pid = sp.getString("pid", "0");
		txl_id = sp.getInt("txl_id", 0);
		mark_json = get("mark_json");

		backup = sp.getInt("backup", 0);
		backup_time = sp.getString("backup_time", "");
		backup_iswifi = sp.getInt("backup_iswifi", 0);
		mb_email = sp.getString("mb_email", "");
		mb_sms = sp.getString("mb_sms", "");
		
	}

	/**
	 * commit writes synchronously and blocks until the value is saved, and the int and JSON
	 * overloads do the same.
	 */
	public void set(String key, String val) {
		sp.edit().putString(key, val).commit();
	}

	public void set(String key, int val) {
		sp.edit().putInt(key, val).commit();
	}

	public void set(String key, JSONObject val) {
		sp.edit().putString(key, val.toString()).commit();
	}

	// Returns null if the stored value is not valid JSON
	public JSONObject get(String key) {
		JSONObject json = null;
		try {
			// A missing key falls back to "{}", so an absent setting gives an empty object, not
			// null.
			json = new JSONObject(sp.getString(key, "{}"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

}
