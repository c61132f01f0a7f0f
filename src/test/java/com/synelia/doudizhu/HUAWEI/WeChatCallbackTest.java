/*
 * Robolectric tests that the launcher opens AppActivity with its handler set, and that every entry
 * in ENTRIES, opened as WeChat would open it, reports to that handler. A login must send 10708
 * with the token, finish, and bring AppActivity back to the front. Any other outcome must send
 * 10700 with a status text. Before each test, @Before clears the static handler and starts a fresh
 * AppActivity, so shown() always reads the newest text from the activity that started last.
 */
package com.synelia.doudizhu.HUAWEI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WeChatCallbackTest {

	/**
	 * Each class must be declared in this app's manifest and must load. Otherwise the lookup in
	 * openFromWeChat or the resolve step in WeChatExample.start fails before the entry runs.
	 */
	private static final String[] ENTRIES = {
			"com.synelia.doudizhu.HUAWEI.wxapi.WXEntryActivity",
			"com.synelia.fish2.huawei.wxapi.WXEntryActivity",
			"com.synelia.guandan.HUAWEI.wxapi.WXEntryActivity",
			"com.synelia.pdk.huawei.wxapi.WXEntryActivity",
			"com.synelia.scmj.huawei.wxapi.WXEntryActivity",
			"com.synelia.sj.huawei.wxapi.WXEntryActivity",
			"com.synelia.sk.huawei.wxapi.WXEntryActivity",
	};

	private final Context context = RuntimeEnvironment.getApplication();
	private Activity app;

	@Before
	public void startApp() throws Exception {
		// Cleared first, so the handler check proves that this startApp set it, not an earlier
		// test.
		AppActivity.myHandler = null;
		app = WeChatExample.startApp();
	}

	@Test
	public void launcherStartsAppActivityWithHandler() {
		assertEquals(AppActivity.class, app.getClass());
		assertNotNull(AppActivity.myHandler);
	}

	@Test
	public void loginHandsTokenToAppActivityAndReturnsToIt() throws Exception {
		// Every entry reports to the same app, so each check reads the text written by the entry
		// opened just before it.
		for (String entry : ENTRIES) {
			Activity wx = openFromWeChat(entry, 0, "token-" + entry);
			// The text is msg.what, then ": ", then msg.obj, so this confirms the token arrived as
			// the obj of a 10708 message.
			assertEquals(entry, "10708: token-" + entry, shown());
			assertTrue(entry, wx.isFinishing());
			// This is the intent the entry started after handling the response. If it started
			// none, next is null.
			Intent next = shadowOf(wx).getNextStartedActivity();
			assertEquals(entry, AppActivity.class.getName(), next.getComponent().getClassName());
			// The flags must match exactly, so any extra flag on the return intent also fails the
			// test.
			assertEquals(entry, Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_SINGLE_TOP, next.getFlags());
		}
	}

	@Test
	public void otherOutcomesHandStatusTextToAppActivity() throws Exception {
		for (String entry : ENTRIES) {
			openFromWeChat(entry, 0, null);
			assertEquals(entry, "10700: errcode_success", shown());
			openFromWeChat(entry, -2, null);
			assertEquals(entry, "10700: errcode_cancel", shown());
			openFromWeChat(entry, -4, null);
			assertEquals(entry, "10700: errcode_deny", shown());
			openFromWeChat(entry, -5, null);
			assertEquals(entry, "10700: errcode_unknown", shown());
			// A cancel code with a token still gives the cancel text, so the error code, not the
			// token's presence, decides whether a login is reported.
			openFromWeChat(entry, -2, "token");
			assertEquals(entry, "10700: errcode_cancel", shown());
		}
	}

	/** Opens the entry as WeChat does, once the manifest shows it exported to WeChat. */
	private Activity openFromWeChat(String entry, int errCode, String token) throws Exception {
		// Fails with NameNotFoundException when the manifest does not declare the entry.
		ActivityInfo info = context.getPackageManager().getActivityInfo(new ComponentName(context, entry), 0);
		assertTrue(entry, info.exported);
		return WeChatExample.openFromWeChat(entry, errCode, token);
	}

	private String shown() {
		return WeChatExample.shown(app);
	}
}
