package Common;

import android.content.Intent;
import android.content.res.Configuration;

/**
 * The game's platform bridge: the engine's scripts call it by name through its activity, and the
 * activity hands it its lifecycle.
 */
public abstract class PlatformBase {
	/**
	 * Null until Init runs. Subclasses reach the activity through it.
	 */
	protected EngineActivity mActivity;

	public void Init(EngineActivity activity)
	{
		mActivity = activity;
	}

	/**
	 * Every platform must answer all four kinds of engine call.
	 */
	public abstract void callMethodCallback(String method_name,String method_param);

	public abstract Boolean CallBoolFunc(String method_name,String method_param);

	public abstract int CallIntFunc(String method_name,String method_param);

	public abstract String CallStringFunc(String method_name,String method_param);

	/**
	 * Lifecycle hooks do nothing by default. A platform overrides only those it uses.
	 */
	public void onResume() {}

	public void onStart() {}

	public void onRestart() {}

	public void onPause() {}

	public void onStop() {}

	public void onDestroy() {}

	public void onNewIntent(Intent intent) {}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {}

	public void onConfigurationChanged(Configuration newConfig) {}

	public void onWindowFocusChanged(boolean hasFocus) {}
}
