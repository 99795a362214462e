/*
 * Runnable that shows the activity's interstitial ad only when its isReady check returns true;
 * otherwise the run does nothing.
 */
package com.pelbetor.dailyabworkoutfree1;

class Exercise_Activity$4
    implements Runnable
{

    final Exercise_Activity activity;

    Exercise_Activity$4(Exercise_Activity exercise_activity)
    {
        activity = exercise_activity;
    }

    public void run()
    {
        if (activity.interstitialAd.isReady())
        {
            activity.interstitialAd.show();
        }
    }

}
