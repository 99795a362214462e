/*
 * Dialog listener that sends the user to a store page for a separate full-workouts app, choosing
 * the store from two AApplication flags. fullScreen is tested first and wins when both are set: it
 * logs a Flurry event, then opens the market link only if some installed app resolves the intent,
 * otherwise it shows a toast. If only amazonStore is set, it logs its own event and opens the
 * Amazon link directly. With neither flag set, nothing happens.
 */
package com.pelbetor.dailyabworkoutfree1;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;

class Exercise_Activity$9
    implements android.content.DialogInterface.OnClickListener
{

    final Exercise_Activity activity;

    Exercise_Activity$9(Exercise_Activity exercise_activity)
    {
        activity = exercise_activity;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        if (AApplication.getInstance().fullScreen)
        {
            FlurryAgent.logEvent("End of Workout: Google - Clicked Get Full Version of Workouts - Initial");
            // The target package id is written into this URI string here, not taken from
            // AApplication as marketUri is in the other full-version listener.
            Uri uri = Uri.parse("market://details?id=com.example.fullworkouts");
            Intent intent = new Intent(Intent.ACTION_VIEW).setData(uri);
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
            FlurryAgent.logEvent("End of Workout: Amazon - Clicked Get Full Version of Workouts - Initial");
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("amzn://apps/android?p=com.example.fullworkouts")));
            return;
        }
    }

}
