/*
 * Checks the launch activity's two paths under Robolectric. With the storage permission already
 * granted, it starts UnityPlayerActivity and finishes itself. Without the permission, it asks for
 * it, starts nothing else and stays open.
 */
package com.dravirel.bfqst;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AuthorizationActivityTest {

    @Test
    public void launchWithPermissionStartsGameAndFinishes() {
        // Granted before setup(), which drives the activity through create, start and resume, so
        // the permission is in place from its first callback.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AuthorizationActivity entry = Robolectric.buildActivity(AuthorizationActivity.class).setup().get();
        Intent started = shadowOf(entry).getNextStartedActivity();
        assertEquals(UnityPlayerActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(entry.isFinishing());
    }

    @Test
    public void launchWithoutPermissionRequestsItAndStartsNothing() {
        AuthorizationActivity entry = Robolectric.buildActivity(AuthorizationActivity.class).setup().get();
        // Robolectric records a permission request as a started activity with this action. The
        // request is therefore the first recorded intent, and nothing may follow it.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(entry).getNextStartedActivity().getAction());
        assertNull(shadowOf(entry).getNextStartedActivity());
        assertFalse(entry.isFinishing());
    }
}
