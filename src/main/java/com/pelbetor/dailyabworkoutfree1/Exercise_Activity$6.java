/*
 * Runnable that re-enables the skip forward, skip backward, pause and play buttons together; it
 * changes no visibility, so each button stays shown or hidden as before.
 */
package com.pelbetor.dailyabworkoutfree1;

class Exercise_Activity$6
    implements Runnable
{

    final Exercise_Activity activity;

    Exercise_Activity$6(Exercise_Activity exercise_activity)
    {
        activity = exercise_activity;
    }

    public void run()
    {
        activity.skipForwardButton.setEnabled(true);
        activity.skipBackwardButton.setEnabled(true);
        activity.pauseButton.setEnabled(true);
        activity.playButton.setEnabled(true);
    }

}
