/*
 * Shows in one full-window TextView the last message sent to the static myHandler, written as its
 * what and obj joined by a colon.
 */
package com.synelia.doudizhu.HUAWEI;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

/**
 * The games' main window. The WeChat callback activities send their outcome to myHandler: what is
 * 10708 for a WeChat login, whose obj is the token, and 10700 for any other outcome, whose obj is
 * the status text. It shows the code and the text.
 */
public class AppActivity extends Activity {

	public static Handler myHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final TextView status = new TextView(this);
		setContentView(status);
		// Replaced on every onCreate. Because it uses the main looper, handleMessage runs on the
		// UI thread, where setText is allowed.
		myHandler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// For example, what 10708 with obj "abc" shows "10708: abc", and a null obj shows
				// "null".
				status.setText(msg.what + ": " + msg.obj);
			}
		};
	}

}
