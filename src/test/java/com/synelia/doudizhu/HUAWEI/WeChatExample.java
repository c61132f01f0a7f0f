/*
 * Drives WeChat's callback path under Robolectric. startApp launches the app's launcher activity,
 * and openFromWeChat starts a named entry with the response extras. It then runs the main looper
 * so the handler message reaches AppActivity, and shown reads the resulting text. start resolves
 * every intent through the package manager, so only activities declared in the manifest can run.
 * The test class reuses these helpers, and run calls them in the same order: app first, so
 * myHandler exists before any entry reports.
 */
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
		Activity app = startApp();
		System.out.println("Started " + app.getClass().getName());
		// wx.entry has no default. wx.errCode defaults to 0 and must parse as an int. wx.token is
		// null when not given, which makes a non-login response.
		Activity entry = openFromWeChat(System.getProperty("wx.entry"),
				Integer.parseInt(System.getProperty("wx.errCode", "0")), System.getProperty("wx.token"));
		System.out.println("AppActivity shows: " + shown(app));
		System.out.println(entry.getClass().getName() + " finished: " + entry.isFinishing());
		// Assumes the entry started another activity; if it did not, next is null.
		Intent next = shadowOf(entry).getNextStartedActivity();
		int flags = next.getFlags();
		// With both flags this prints 0x20020000: REORDER_TO_FRONT is 0x20000 and SINGLE_TOP is
		// 0x20000000.
		System.out.println("Started next: " + next.getComponent().getClassName() + " with flags 0x" + Integer.toHexString(flags)
				+ " (REORDER_TO_FRONT: " + ((flags & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0)
				+ ", SINGLE_TOP: " + ((flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) + ")");
	}

	/** Starts the app through the manifest's launcher intent. */
	static Activity startApp() throws ClassNotFoundException {
		Context context = RuntimeEnvironment.getApplication();
		// Targets the activity that the manifest marks as MAIN/LAUNCHER, which the tests expect to
		// be AppActivity.
		return start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
	}

	/** Opens the entry as WeChat does, by class name, with a response in the extras; a token makes it a login. */
	static Activity openFromWeChat(String entry, int errCode, String token) throws ClassNotFoundException {
		// This explicit component resolves only when the manifest declares the entry class in this
		// package.
		Intent intent = new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(), entry));
		intent.putExtra(WXAPIFactory.EXTRA_ERR_CODE, errCode);
		// Without a token the extra is left out, so handleIntent builds a plain BaseResp instead
		// of a SendAuth.Resp.
		if (token != null) {
			intent.putExtra(WXAPIFactory.EXTRA_TOKEN, token);
		}
		Activity wx = start(intent);
		// Runs the messages posted to the main looper, so AppActivity's handleMessage has set the
		// text before shown reads it.
		shadowOf(Looper.getMainLooper()).idle();
		return wx;
	}

	/** The text that AppActivity shows. */
	static String shown(Activity app) {
		// The content frame's first child is the view given to setContentView; any other layout
		// there would fail this cast.
		return ((TextView) ((ViewGroup) app.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
	}

	/** Starts the activity that the package manager resolves the intent to, as Android would. */
	private static Activity start(Intent intent) throws ClassNotFoundException {
		Context context = RuntimeEnvironment.getApplication();
		// Returns null when no declared activity matches. activityInfo.name is the full class name
		// that is loaded next.
		String name = context.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
		Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
		// setup runs create, start, postCreate, resume and visible, so onCreate has run before the
		// activity is returned.
		return Robolectric.buildActivity(type, intent).setup().get();
	}
}
