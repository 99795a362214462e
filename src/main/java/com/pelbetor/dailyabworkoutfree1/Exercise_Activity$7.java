package com.pelbetor.dailyabworkoutfree1;

import android.view.View;

class Exercise_Activity$7
    implements Runnable
{

    final Exercise_Activity activity;

    Exercise_Activity$7(Exercise_Activity exercise_activity)
    {
        activity = exercise_activity;
    }

    public void run()
    {
        // Re-enables controls and swaps pause for play, leaving the workout in a paused-looking
        // state.
        activity.skipForwardButton.setEnabled(true);
        activity.skipBackwardButton.setEnabled(true);
        activity.pauseButton.setEnabled(true);
        activity.pauseButton.setVisibility(View.INVISIBLE);
        activity.playButton.setVisibility(View.VISIBLE);
    }

}
