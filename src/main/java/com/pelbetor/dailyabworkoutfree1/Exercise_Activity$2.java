package com.pelbetor.dailyabworkoutfree1;

class Exercise_Activity$2
    implements Runnable
{

    final Exercise_Activity activity;

    Exercise_Activity$2(Exercise_Activity exercise_activity)
    {
        activity = exercise_activity;
    }

    public void run()
    {
        // Posted so the rate popup shows later, wherever this runnable is scheduled.
        activity.showRatePopup();
    }

}
