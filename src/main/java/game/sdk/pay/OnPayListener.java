/*
 * Callback told whether the pay for a pay id succeeded.
 */
package game.sdk.pay;

public interface OnPayListener {
	void onPostPay(boolean success, int payId);
}
