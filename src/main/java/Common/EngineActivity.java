/*
 * Forwards each engine call and each overridden lifecycle callback to the PlatformBase in
 * mPlatform, letting the Activity superclass handle every lifecycle event first. A subclass must
 * assign mPlatform before any of these methods run, as UnityPlayerActivity does in onCreate.
 * Otherwise each forward throws NullPointerException.
 */
package Common;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

/**
 * Activity that hosts the engine: it hands its lifecycle to its platform and passes the engine's
 * calls on to it.
 */
public class EngineActivity extends Activity {
	/**
	 * Null until a subclass sets it. Every method below dereferences it without a check.
	 */
	protected PlatformBase mPlatform;

	/**
	 * Returns nothing: the name selects the platform's action, and the parameter string is passed
	 * on as given.
	 */
	public void callMethodCallback(String method_name,String method_param) {
		mPlatform.callMethodCallback(method_name, method_param);
	}

	public Boolean CallBoolFunc(String method_name,String method_param) {
		return mPlatform.CallBoolFunc(method_name, method_param);
	}

	public int CallIntFunc(String method_name,String method_param) {
		return mPlatform.CallIntFunc(method_name, method_param);
	}

	public String CallStringFunc(String method_name,String method_param) {
		return mPlatform.CallStringFunc(method_name, method_param);
	}

	/**
	 * The superclass is always called before the platform, so the platform reacts to a state
	 * change the Activity has already completed.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		mPlatform.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
		mPlatform.onStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		mPlatform.onRestart();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mPlatform.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		mPlatform.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mPlatform.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		mPlatform.onNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results of activities started for a result reach the platform too. SDKDelegateTest
		// relies on this to see request code 7 arrive at the SDK.
		mPlatform.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		mPlatform.onConfigurationChanged(newConfig);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		mPlatform.onWindowFocusChanged(hasFocus);
	}
}
