/*
 * Drives SDKDelegate only through UnityPlayerActivity's name-based calls, checking results through
 * Robolectric's captured log. EyouSDK lines show what reached the SDK stub, and Unity lines show
 * what was sent back to the engine. Each test gets a fresh game activity with storage permission
 * granted. The stub's static service flags are reset afterwards, since static fields keep their
 * values across tests. Helpers log in, submit a role and pay, so tests chain them as the engine
 * would: login first, then role submission, then the role-bound calls.
 */
package com.dravirel.bfqst;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import com.zalbezo.gp.EyouSDK;

import java.io.File;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** The engine's calls, made through the game's activity; never destroys it (onDestroy exits). */
@RunWith(RobolectricTestRunner.class)
public class SDKDelegateTest {
    /**
     * Payment JSON template: %d fills pay_money and %s fills appstore_product_id, the inputs the
     * amount and SKU rules are tested on.
     */
    private static final String PAY = "{\"product_name\":\"Gems\",\"real_server\":\"s7\",\"role_id\":\"r42\","
            + "\"order_num\":\"A1\",\"pay_money\":%d,\"appstore_product_id\":\"%s\"}";

    private UnityPlayerActivity game;

    @Before
    public void startGame() {
        // Granted before setup() so the SDK's permission step succeeds at start-up, which
        // startShowsSplashPassesPermissionAndInitialisesSdk checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
    }

    @After
    public void resetServiceAnswer() {
        // Clears the three flags tests set. isEvalShow is never set here, so it is left alone.
        EyouSDK.isFbShow = EyouSDK.isMorePayShow = EyouSDK.isFbEffectShow = false;
    }

    /** The SDK's last log line for the call, or null. */
    private static String sdkLine(String call) {
        // found keeps being overwritten, so the result is the latest matching line. For example,
        // after two pay calls it holds the second eyouPay line.
        String found = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("EyouSDK")) {
            if (item.msg.startsWith(call)) found = item.msg;
        }
        return found;
    }

    private String login() throws Exception {
        game.callMethodCallback("LoginRequest", "");
        // The last Unity line is the most recent message to the engine. It must be the login
        // answer: JSON after the prefix, whose uid field is returned.
        String msg = ShadowLog.getLogsForTag("Unity").get(ShadowLog.getLogsForTag("Unity").size() - 1).msg;
        assertTrue(msg, msg.startsWith("SDKPlatform LoginRequest {"));
        return new JSONObject(msg.substring(msg.indexOf('{'))).getString("uid");
    }

    private void submitRole(String type) {
        // Server s7 and role r42 are the ids the assertions below expect to see in SDK lines.
        game.callMethodCallback("SubmitExtendData", "{\"type\":\"" + type + "\",\"real_server\":\"s7\",\"role_id\":\"r42\"}");
    }

    private String pay(int payMoney, String sku) {
        game.callMethodCallback("PayRequest", String.format(PAY, payMoney, sku));
        // Returns the latest eyouPay line, so a test paying several times checks the newest call.
        return sdkLine("eyouPay ");
    }

    @Test
    public void startShowsSplashPassesPermissionAndInitialisesSdk() {
        assertNotNull(sdkLine("SplashView shown"));
        assertNotNull(sdkLine("onSuccess1"));
        assertEquals("sdkInitialize com.zalbezo.mysh", sdkLine("sdkInitialize"));
    }

    @Test
    public void loginSendsUidToEngine() throws Exception {
        assertFalse(login().isEmpty());
    }

    @Test
    public void loginOutMakesNextLoginNewAccount() throws Exception {
        String first = login();
        // A second login without logout returns the same stored uid. LoginOut clears it, so the
        // third login gets a new one.
        assertEquals(first, login());
        game.callMethodCallback("LoginOut", "");
        assertNotEquals(first, login());
    }

    @Test
    public void roleSubmissionSendsIdsAndSetsFlags() throws Exception {
        EyouSDK.isMorePayShow = true;
        String uid = login();
        submitRole("103");
        assertEquals("initEyouServiceInfo serverId=s7 roleId=r42 uid=" + uid, sdkLine("initEyouServiceInfo"));
        // SupportOtherPay answers 1 because isMorePayShow was true when the 103 submission reached
        // the service.
        assertEquals(1, game.CallIntFunc("SupportOtherPay", ""));
    }

    @Test
    public void otherSubmissionTypeKeepsNoIds() {
        EyouSDK.isFbShow = true;
        submitRole("102");
        // Type 102 reaches no initEyouServiceInfo call, so the flag set above has no effect and
        // later role-bound calls get empty ids.
        assertNull(sdkLine("initEyouServiceInfo"));
        assertEquals(0, game.CallIntFunc("IsShowFB", ""));
        game.callMethodCallback("FacebookAction", "");
        assertEquals("startForGift serverId= roleId= uid= extra=", sdkLine("startForGift"));
    }

    /**
     * Worked cases: the button hidden gives 0, shown without effect gives 2, and shown with effect
     * gives 1. Each flag change is followed by a new 103 submission so the delegate receives the
     * new answer.
     */
    @Test
    public void isShowFbAnswersHiddenButtonOnlyOrWithAnimation() {
        submitRole("103");
        assertEquals(0, game.CallIntFunc("IsShowFB", ""));
        EyouSDK.isFbShow = true;
        submitRole("103");
        assertEquals(2, game.CallIntFunc("IsShowFB", ""));
        EyouSDK.isFbEffectShow = true;
        submitRole("103");
        assertEquals(1, game.CallIntFunc("IsShowFB", ""));
    }

    @Test
    public void facebookActionOpensGiftPageForRole() throws Exception {
        String uid = login();
        submitRole("103");
        game.callMethodCallback("FacebookAction", "");
        assertEquals("startForGift serverId=s7 roleId=r42 uid=" + uid + " extra=", sdkLine("startForGift"));
    }

    @Test
    public void otherPayRequestPassesChannel() throws Exception {
        String uid = login();
        submitRole("103");
        game.callMethodCallback("OtherPayRequest", "");
        // bf_eyou_tw is the same channel that pay appends to ctext.
        assertEquals("morePay serverId=s7 roleId=r42 uid=" + uid + " channel=bf_eyou_tw", sdkLine("morePay"));
    }

    @Test
    public void openGooglePayOpensOwnStorePage() {
        game.callMethodCallback("OpenGooglePay", "");
        assertEquals("goGooglePlay packageName=com.zalbezo.mysh", sdkLine("goGooglePlay"));
    }

    @Test
    public void callEyouGmOpensCustomerServiceForRole() throws Exception {
        String uid = login();
        submitRole("103");
        game.callMethodCallback("CallEyouGM", "");
        assertEquals("openCustomerService serverId=s7 roleId=r42 uid=" + uid, sdkLine("openCustomerService"));
    }

    @Test
    public void payRequestBuildsPayParamFromEngineJson() throws Exception {
        String uid = login();
        // Worked example: pay_money 600 gives amount 60, and an empty appstore_product_id gives
        // the mapped SKU com.xsos.0p192.60. ctext is order number A1 joined to the channel with a
        // hyphen.
        assertEquals("eyouPay serverId=s7 roleid=r42 sdkuid=" + uid + " product=Gems amount=60"
                + " googleSku=com.xsos.0p192.60 cpOrderId=A1 ctext=A1-bf_eyou_tw (not charged)", pay(600, ""));
    }

    @Test
    public void payRequestAmountAndSkuRules() {
        // Amounts behave as integer division by 10, so 605 gives 60. A non-empty SKU is trimmed
        // and used as given. 1230 gives 123, which has no mapped SKU, so googleSku stays empty.
        assertTrue(pay(605, "").contains(" amount=60 googleSku=com.xsos.0p192.60 "));
        assertTrue(pay(1490, " com.own.sku ").contains(" amount=149 googleSku=com.own.sku "));
        assertTrue(pay(1230, "").contains(" amount=123 googleSku= "));
    }

    @Test
    public void queriesAnswerDefaults() {
        // Before any login or role submission, every query answers 0. An unknown name gives 0 or
        // false rather than an error.
        assertEquals(0, game.CallIntFunc("IsShowFB", ""));
        assertEquals(0, game.CallIntFunc("SupportOtherPay", ""));
        assertEquals(0, game.CallIntFunc("IsTWArea", ""));
        assertEquals(0, game.CallIntFunc("GetFacebookActionCount", ""));
        assertEquals(0, game.CallIntFunc("Unknown", ""));
        assertFalse(game.CallBoolFunc("Unknown", ""));
    }

    @Test
    @Config(qualifiers = "zh-rTW")
    public void isTwAreaInTaiwan() {
        assertEquals(1, game.CallIntFunc("IsTWArea", ""));
    }

    @Test
    public void obbPathFindsFirstExistingFileElseCurrentVersion() throws Exception {
        // With no file present, the answer is the main.1 path in the package's obb folder under
        // external storage. Once main.0 exists, that path is returned instead.
        File dir = new File(Environment.getExternalStorageDirectory(), "Android/obb/com.zalbezo.mysh");
        assertEquals(new File(dir, "main.1.com.zalbezo.mysh.obb").toString(), game.CallStringFunc("OBBPath", ""));
        File main0 = new File(dir, "main.0.com.zalbezo.mysh.obb");
        // mkdirs and createNewFile must both return true, so neither the folder nor the file may
        // exist before this step.
        assertTrue(dir.mkdirs() && main0.createNewFile());
        assertEquals(main0.toString(), game.CallStringFunc("OBBPath", ""));
    }

    @Test
    public void activityResultReachesSdk() {
        Intent request = new Intent("pay");
        // Robolectric's receiveResult delivers a result for the request started with code 7.
        // RESULT_OK is -1, which is what the SDK line shows.
        game.startActivityForResult(request, 7);
        shadowOf(game).receiveResult(request, Activity.RESULT_OK, null);
        assertEquals("onActivityResult requestCode=7 resultCode=-1 data=null", sdkLine("onActivityResult"));
    }
}
