/*
 * Starts the game's SDK pieces on create and forwards each lifecycle call and activity result to
 * the statistics and pay objects; the pay listener only logs the outcome.
 */
package com.dorletor.keng16;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.dorletor.extend.Statistical;
import com.dorletor.libpayhuawei.SDKPay;
import com.ib.mob.stc.ads.AdManager;

import game.sdk.pay.OnPayListener;
import game.sdk.util.AppUtils;

public class MainActivity extends Activity {
	Statistical statistical;
	SDKPay sdkPay;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i("KengSDK", "MainActivity starting");
		// Comes first because KeyValueStore, PayCodes and OrderClient.API all read the context
		// from AppUtils, and OrderClient.API is fixed once, when that class loads.
		AppUtils.setContext(this);
		AdManager.init(getApplicationContext(), AppUtils.getMetaDataKey(this, "AD_APP_KEY"));
		SDKPay.initSDK(this);
		statistical = new Statistical(this);
		sdkPay = new SDKPay(this, new OnPayListener() {
			// The tests search for this "pay result <payId>: <success>" log line, so its wording
			// is relied on.
			@Override
			public void onPostPay(boolean success, int payId) {
				// the game grants the item
				Log.i("KengSDK", "pay result " + payId + ": " + success);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		statistical.onResume();
		sdkPay.resume();
	}

	@Override
	protected void onPause() {
		statistical.onPause();
		sdkPay.pause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		statistical.onDestroy();
		sdkPay.destroy();
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		statistical.onActivityResult(requestCode, resultCode, data);
		sdkPay.activityResult(requestCode, resultCode, data);
	}
}
