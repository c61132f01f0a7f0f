package com.synelia.doudizhu.HUAWEI;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: plays WeChat opening a WXEntryActivity with a response, and prints what follows.
 * mvn -q test -Dtest=WeChatExample -Dwx.entry=<class> -Dwx.errCode=<code> [-Dwx.token=<token>]
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatExample {

	@Test
	public void run() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Activity app = start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
		System.out.println("Started " + app.getClass().getName());

		Intent fromWeChat = new Intent().setComponent(new ComponentName(context, System.getProperty("wx.entry")));
		fromWeChat.putExtra(WXAPIFactory.EXTRA_ERR_CODE, Integer.parseInt(System.getProperty("wx.errCode", "0")));
		if (System.getProperty("wx.token") != null) {
			fromWeChat.putExtra(WXAPIFactory.EXTRA_TOKEN, System.getProperty("wx.token"));
		}
		Activity entry = start(fromWeChat);
		shadowOf(Looper.getMainLooper()).idle();

		TextView shown = (TextView) ((ViewGroup) app.findViewById(android.R.id.content)).getChildAt(0);
		System.out.println("AppActivity shows: " + shown.getText());
		System.out.println(entry.getClass().getName() + " finished: " + entry.isFinishing());
		Intent next = shadowOf(entry).getNextStartedActivity();
		int flags = next.getFlags();
		System.out.println("Started next: " + next.getComponent().getClassName() + " with flags 0x" + Integer.toHexString(flags)
				+ " (REORDER_TO_FRONT: " + ((flags & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0)
				+ ", SINGLE_TOP: " + ((flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) + ")");
	}

	/** Starts the activity that the package manager resolves the intent to, as Android would. */
	static Activity start(Intent intent) throws ClassNotFoundException {
		Context context = RuntimeEnvironment.getApplication();
		String name = context.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
		Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}
}
