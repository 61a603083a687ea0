/*
 * Launch screen that asks for runtime permissions through EyouPermission; when its listener
 * reports success, it opens UnityPlayerActivity and finishes.
 */
package com.dravirel.bfqst;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.zalbezo.gp.EyouPermission;
import com.zalbezo.gp.listener.OnPermissionListener;

public class AuthorizationActivity extends Activity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //权限申请
        EyouPermission.init(this, new OnPermissionListener() {
            @Override
			public void onSuccess() {
				Log.i("SDKDelegate","permision got...");
				StartMainActivity();
			}    
        });
    }

    private void StartMainActivity(){
        Intent intent=new Intent(AuthorizationActivity.this,UnityPlayerActivity.class);
        startActivity(intent);
        // finish() takes this screen off the back stack, so pressing Back in the game does not
        // return here.
        finish();
    }
}
