/*
 * Bridges the game's generic extension calls to Umeng analytics. onInit configures the Umeng SDKs
 * from manifest meta-data, and userAction turns a string-named action with string arguments into a
 * Umeng game or event call. The lifecycle overrides forward resume, pause and destroy to Umeng so
 * its session timing stays paired with the Activity.
 */
package com.dorletor.extend;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import game.sdk.util.AppUtils;
import game.sdk.extension.ExtensionBase;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Map;

public class Statistical extends ExtensionBase {
	public Statistical(Context pContext) {
		super(pContext);
	}

	@Override
	protected void onInit() {
		Log.i("KengSDK", "umeng statisticaling");

		// The app key and channel both come from manifest meta-data, and the trailing null passes
		// no push secret.
		UMConfigure.init(_context, AppUtils.getMetaDataKey(_context, "UMENG_APPKEY"), AppUtils.getMetaDataKey(_context, "KENG_CHANNEL"), UMConfigure.DEVICE_TYPE_PHONE, null);
		UMGameAgent.init(_context);
		UMGameAgent.setScenarioType(_context, MobclickAgent.EScenarioType.E_UM_GAME);

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void userAction(String className, String func, String[] ret) {
		// Each branch reads positional strings from ret without a length check, so a missing
		// element throws ArrayIndexOutOfBoundsException and Integer.valueOf throws
		// NumberFormatException on non-numeric text. An unknown func matches no branch and only
		// reaches the final log. For example, "bonus" with ["gold","50"] reports 50 of item
		// "gold".
		if ("bonus".equals(func)) {
			UMGameAgent.bonus(ret[0], Integer.valueOf(ret[1]), 0, 1);
		} else if ("use".equals(func)) {
			UMGameAgent.use(ret[0], Integer.valueOf(ret[1]), 0);
		} else if ("pay".equals(func)) {
			UMGameAgent.pay(Integer.valueOf(ret[0]), ret[1], 0, 0, 1);
		} else if ("startLevel".equals(func)) {
			UMGameAgent.startLevel(ret[0]);
		} else if ("failLevel".equals(func)) {
			UMGameAgent.failLevel(ret[0]);
		} else if ("finishLevel".equals(func)) {
			UMGameAgent.finishLevel(ret[0]);
		} else if ("onProfileSignIn".equals(func)) {
			// With exactly two elements, the first is passed as the provider and the second as the
			// user id; any other length passes only the first.
			if (ret.length == 2) {
				MobclickAgent.onProfileSignIn(ret[0], ret[1]);
			} else {
				MobclickAgent.onProfileSignIn(ret[0]);
			}
		}else if ("onEvent".equals(func)) {
			MobclickAgent.onEvent(_context,ret[0]);
		} else if ("onPayEvent".equals(func)) {
				// ret holds amount, channel and name in that order, so ["600","web","coins"]
				// records event "pay" with value 600 and those two attributes.
				Map<String, String> map_value = new HashMap<>();
				map_value.put("name", ret[2]);
				map_value.put("channel", ret[1]);
				MobclickAgent.onEventValue(_context, "pay", map_value, Integer.valueOf(ret[0]));
			Log.i("KengSDK", "统计完成:" + ret[0]+":"+ret[1]+":"+ret[2]);

		}

		Log.i("KengSDK", "统计完成:" + func);
	}

	@Override
	public void onResume() {
		Log.i("KengSDK", "umeng statisticaling onResume");
		MobclickAgent.onResume(_context);
		UMGameAgent.onResume(_context);
	}

	@Override
	public void onPause() {
		Log.i("KengSDK", "umeng statisticaling onPause");
		MobclickAgent.onPause(_context);
		UMGameAgent.onPause(_context);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		UMGameAgent.onKillProcess(_context);
	}

}
