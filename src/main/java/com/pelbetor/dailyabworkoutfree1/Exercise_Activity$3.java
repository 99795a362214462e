package com.pelbetor.dailyabworkoutfree1;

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
        // Checked at run time because the overlay may already be gone when this fires.
        if (activity.overlayActive)
        {
            activity.overlayView.setVisibility(4);
            activity.onOverlayHidden();
        }
    }

}
