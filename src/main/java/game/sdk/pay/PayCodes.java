package game.sdk.pay;

import game.sdk.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

public class PayCodes {
	/** the entry {amount (fen), productName, desc} of payId in the channel's table of assets/paycodes.json */
	public static JSONObject getObjectPayCode(String channel, int payId) {
		try (InputStream in = AppUtils.getContext().getAssets().open("paycodes.json")) {
			String text = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
			return new JSONObject(text).getJSONObject(channel).optJSONObject(String.valueOf(payId));
		} catch (IOException | JSONException e) {
			e.printStackTrace();
			return null;
		}
	}
}
