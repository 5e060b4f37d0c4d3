/*
 * Base for a pay channel: the constructor keeps the context and listener, makes the new object the
 * static current one that PayActivity answers to, then calls onInit before any subclass
 * constructor body runs.
 */
package game.sdk.pay;

import android.content.Context;
import android.content.Intent;

public abstract class PayBase {
	/** the pay plug-in that the confirmation screen answers */
	public static PayBase current;
	public Context mContext;
	public OnPayListener mOnPayListener;

	public PayBase(Context pContext, OnPayListener pOnPayListener) {
		mContext = pContext;
		mOnPayListener = pOnPayListener;
		current = this;
		onInit();
	}

	protected abstract void onInit();

	public abstract void destroy();

	public abstract int getPayChannel();

	public abstract void pay(int pid);

	public abstract void query(int id);

	public abstract void resume();

	public abstract void pause();

	public abstract void activityResult(int requestCode, int resultCode, Intent data);
}
