package Common;

import com.unity3d.player.UnityPlayer;

/**
 * Sends the platform's answers back to the engine.
 */
public class EngineCallback {
	/**
	 * The three arguments reach UnitySendMessage unchanged: object is the target's name, method
	 * its method.
	 */
	public static void Do(String object, String method, String param)
	{
		UnityPlayer.UnitySendMessage(object, method, param);
	}
}
