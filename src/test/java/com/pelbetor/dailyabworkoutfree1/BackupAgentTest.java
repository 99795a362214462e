/*
 * Checks that the manifest names zMyBackupAgent as the backup agent and that, once created, the
 * agent's preferencesName equals the default preferences file name, which is the package name plus
 * _preferences.
 */
package com.pelbetor.dailyabworkoutfree1;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.preference.PreferenceManager;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BackupAgentTest {

    @Test
    public void registeredAgentBacksUpTheDefaultPreferencesFile() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
        assertEquals(zMyBackupAgent.class.getName(), info.backupAgentName);

        // preferencesName is read only after create(), which the test expects to fill it in.
        Robolectric.buildBackupAgent(zMyBackupAgent.class).create();

        assertEquals("com.pelbetor.dailyabworkoutfree1_preferences", zMyBackupAgent.preferencesName);
        // Comparing against the platform's own name keeps the agent in step with
        // PreferenceManager.
        assertEquals(PreferenceManager.getDefaultSharedPreferencesName(context), zMyBackupAgent.preferencesName);
    }
}
