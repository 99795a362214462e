/*
 * Dialog click listener that forwards the press to the activity's rateApp method, ignoring which
 * dialog and which button index triggered it.
 */
package com.pelbetor.dailyabworkoutfree1;

import android.content.DialogInterface;

class Exercise_Activity$11
    implements android.content.DialogInterface.OnClickListener
{

    final Exercise_Activity activity;

    Exercise_Activity$11(Exercise_Activity exercise_activity)
    {
        activity = exercise_activity;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
        // Confirming rates the app, and the dialog closes afterwards.
        activity.rateApp();
    }
}
