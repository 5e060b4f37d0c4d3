/*
 * Tells the order server about a new order: client() posts the order id, pay id, channel and
 * URL-encoded product name as a form body from a new thread, and only logs the reply or the
 * failure, so the caller gets no result.
 */
package game.sdk.pay;

import android.util.Log;

import game.sdk.util.AppUtils;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

public class OrderClient {
	/** the order server's base address, the manifest's KENG_ORDER_API */
	public static final String API = AppUtils.getMetaDataKey(AppUtils.getContext(), "KENG_ORDER_API");

	public static void client(final String orderId, final int payId, final String productName, final int payChannel, final String extra) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// API is joined with no separator, so the meta-data value has to end with a
					// slash.
					HttpURLConnection connection = (HttpURLConnection) new URL(API + "api/order/create").openConnection();
					connection.setRequestMethod("POST");
					connection.setDoOutput(true);
					String body = "orderId=" + orderId + "&payId=" + payId + "&payChannel=" + payChannel
							+ "&productName=" + URLEncoder.encode(productName, "UTF-8");
					try (OutputStream out = connection.getOutputStream()) {
						out.write(body.getBytes("UTF-8"));
					}
					// The \A delimiter reads the whole reply as one token; an empty reply or an
					// HTTP error status throws and lands in the catch below.
					Log.i("KengSDK", "order " + orderId + ": " + new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next());
				} catch (Exception e) {
					Log.i("KengSDK", "order " + orderId + " not sent: " + e);
				}
			}
		}).start();
	}
}
