/*
 * Dialog listener that sends the user to a store page for the full version, with the store chosen
 * by two flags on the AApplication singleton. fullScreen is tested first, so it wins when both are
 * set: it logs a Flurry event and opens marketUri, but only if some installed app resolves the
 * view intent, otherwise it shows a toast. Otherwise, if amazonStore is set, it logs a different
 * event and opens amazonUri with no resolve check. With neither flag set, the click does nothing.
 */
package com.pelbetor.dailyabworkoutfree1;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;

class Exercise_Activity$8
    implements android.content.DialogInterface.OnClickListener
{

    final Exercise_Activity activity;

    Exercise_Activity$8(Exercise_Activity exercise_activity)
    {
        activity = exercise_activity;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        if (AApplication.getInstance().fullScreen)
        {
            FlurryAgent.logEvent("End of Workout: Google - Clicked Get Full Version - Initial");
            Intent intent = new Intent(Intent.ACTION_VIEW).setData(AApplication.getInstance().marketUri);
            // Only open the store if an app can handle the link
            if (activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0)
            {
                activity.startActivity(intent);
            } else
            {
                Toast.makeText(activity.getApplicationContext(), "Sorry, the market is not installed", Toast.LENGTH_LONG).show();
            }
        } else
        if (AApplication.getInstance().amazonStore)
        {
            FlurryAgent.logEvent("End of Workout: Amazon - Clicked Get Full Version - Initial");
            activity.startActivity(new Intent(Intent.ACTION_VIEW, AApplication.getInstance().amazonUri));
            return;
        }
    }

}
