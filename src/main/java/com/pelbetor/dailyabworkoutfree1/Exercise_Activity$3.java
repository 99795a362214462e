package com.pelbetor.dailyabworkoutfree1;

import android.view.View;

class Exercise_Activity$3
    implements Runnable
{

    final Exercise_Activity activity;

    Exercise_Activity$3(Exercise_Activity exercise_activity)
    {
        activity = exercise_activity;
    }

    public void run()
    {
        // Checked at run time because sound may have been turned off by the time this fires.
        if (activity.soundOn)
        {
            activity.readySetGoLabel.setVisibility(View.INVISIBLE);
            activity.playExerciseAudio();
        }
    }

}
