/*
 * Dialog click listener with an empty onClick, so choosing this button runs no code of its own in
 * the activity.
 */
package com.pelbetor.dailyabworkoutfree1;

import android.content.DialogInterface;

class Exercise_Activity$10
    implements android.content.DialogInterface.OnClickListener
{

    final Exercise_Activity activity;

    Exercise_Activity$10(Exercise_Activity exercise_activity)
    {
        activity = exercise_activity;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
    }
}
