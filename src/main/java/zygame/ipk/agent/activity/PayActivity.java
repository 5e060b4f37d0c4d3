/*
 * start() packs the pay id, the value later handed to pay(), the message and the title into the
 * intent; onCreate takes PayBase.current and shows a dialog that back can't dismiss, so one of its
 * two buttons always answers. PayBase.current has to be set before the screen opens.
 */
package zygame.ipk.agent.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import game.sdk.pay.PayBase;

/** The confirmation screen: confirming pays through the pay plug-in that asked, cancelling tells its listener. */
public class PayActivity extends Activity implements DialogInterface.OnClickListener {
	private PayBase payBase;

	public static void start(Context context, int payId, int other, String payName, String title) {
		context.startActivity(new Intent(context, PayActivity.class).putExtra("payId", payId)
				.putExtra("other", other).putExtra("payName", payName).putExtra("title", title));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		payBase = PayBase.current;
		new AlertDialog.Builder(this).setTitle(getIntent().getStringExtra("title"))
				.setMessage(getIntent().getStringExtra("payName")).setCancelable(false)
				.setPositiveButton("确定", this).setNegativeButton("取消", this).show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Confirm calls pay() with the "other" extra, cancel reports failure for payId; a missing
		// extra reads as -1.
		finish();
		if (which == DialogInterface.BUTTON_POSITIVE) {
			payBase.pay(getIntent().getIntExtra("other", -1));
		} else {
			payBase.mOnPayListener.onPostPay(false, getIntent().getIntExtra("payId", -1));
		}
	}
}
