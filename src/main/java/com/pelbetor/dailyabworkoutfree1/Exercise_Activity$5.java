package com.pelbetor.dailyabworkoutfree1;

class Exercise_Activity$5
    implements Runnable
{

    final Exercise_Activity activity;

    Exercise_Activity$5(Exercise_Activity exercise_activity)
    {
        activity = exercise_activity;
    }

    public void run()
    {
        // Turns all four controls back on together, including play, whatever its current
        // visibility.
        activity.skipForwardButton.setEnabled(true);
        activity.skipBackwardButton.setEnabled(true);
        activity.pauseButton.setEnabled(true);
        activity.playButton.setEnabled(true);
    }

}
