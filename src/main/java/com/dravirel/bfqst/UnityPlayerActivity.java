package com.dravirel.bfqst;

import Common.EngineActivity;

import android.os.Bundle;

/**
 * The game's activity: its platform is the SDK bridge, initialised as the activity is created.
 */
public class UnityPlayerActivity extends EngineActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate and before onStart, the first hook that reaches mPlatform.
        mPlatform = new SDKDelegate();
        mPlatform.Init(this);
    }
}
