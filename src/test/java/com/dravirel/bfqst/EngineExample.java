/*
 * Runs the start-up path once and prints answers rather than asserting. The launch activity, with
 * permission granted, yields the intent that starts the game activity. Scripted engine calls then
 * log in, submit a role, request a payment and query two values. Results appear only in the Unity
 * and EyouSDK log lines and on standard output.
 */
package com.dravirel.bfqst;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: launches the app under Robolectric and plays the engine's scripts through the game's
 * activity. Run: mvn -q test -Dtest=EngineExample -Drobolectric.logging=stdout
 */
@RunWith(RobolectricTestRunner.class)
public class EngineExample {

    @Test
    public void run() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AuthorizationActivity entry = Robolectric.buildActivity(AuthorizationActivity.class).setup().get();
        Intent next = shadowOf(entry).getNextStartedActivity();
        // Reuses the launch activity's started intent, so the game activity starts with whatever
        // it carried.
        UnityPlayerActivity game = Robolectric.buildActivity(UnityPlayerActivity.class, next).setup().get();

        game.callMethodCallback("LoginRequest", "");
        // Per SDKDelegateTest, type 103 is the submission that passes server and role ids to the
        // SDK, so the payment below has them.
        game.callMethodCallback("SubmitExtendData", "{\"type\":\"103\",\"real_server\":\"1001\",\"role_id\":\"88\"}");
        // pay_money 600 becomes amount 60 in the SDK's eyouPay line, as SDKDelegateTest shows.
        game.callMethodCallback("PayRequest", "{\"product_name\":\"60 Gems\",\"real_server\":\"1001\",\"role_id\":\"88\","
                + "\"order_num\":\"ORD-1\",\"pay_money\":600,\"appstore_product_id\":\"\"}");
        System.out.println("IsShowFB: " + game.CallIntFunc("IsShowFB", ""));
        System.out.println("OBBPath: " + game.CallStringFunc("OBBPath", ""));
    }
}
