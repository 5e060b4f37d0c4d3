package game.sdk.pay;

import game.sdk.util.KeyValueStore;

import java.util.UUID;

public class OrderIds {
	public static String getOrderID() {
		return UUID.randomUUID().toString().replace("-", "");
	}

	/** keeps the pending order until the game grants it */
	public static void pushOrderID(String orderId, int payId, int payChannel) {
		KeyValueStore.updateKey("ORDER_" + orderId, payId + ":" + payChannel);
	}
}
