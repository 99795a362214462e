/*
 * TimerTask whose run calls the activity's onTimerTick; a java.util.Timer runs it on its own
 * background thread.
 */
package com.pelbetor.dailyabworkoutfree1;

import java.util.TimerTask;

class Exercise_Activity$13 extends TimerTask
{

    final Exercise_Activity activity;

    Exercise_Activity$13(Exercise_Activity exercise_activity)
    {
        activity = exercise_activity;
    }

    public void run()
    {
        activity.onTimerTick();
    }
}
