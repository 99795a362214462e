package com.pelbetor.dailyabworkoutfree1;

import android.app.backup.BackupAgentHelper;
import android.app.backup.SharedPreferencesBackupHelper;

/**
 * Backs up the app's default SharedPreferences file through the platform backup service.
 */
public class zMyBackupAgent extends BackupAgentHelper 
{
    static String preferencesName;

    // Allocate a helper and install it
    @Override
    public void onCreate() 
	{
        // This is the file name used by default SharedPreferences. For example,
        // com.pelbetor.dailyabworkoutfree1 gives
        // com.pelbetor.dailyabworkoutfree1_preferences.
        preferencesName = this.getBaseContext().getPackageName() + "_preferences";
        SharedPreferencesBackupHelper helper = new SharedPreferencesBackupHelper(this, preferencesName);
        // The "myprefs" key tags this helper's data in the backup set. If it is renamed, data
        // saved under the old key will not be restored.
        addHelper("myprefs", helper);
    }
}
