/*
 * Runnable that lowers the activity's counter by one before calling updateCountdown, so that call
 * already sees the new value.
 */
package com.pelbetor.dailyabworkoutfree1;

class Exercise_Activity$1 implements Runnable {

    final Exercise_Activity activity;

    Exercise_Activity$1(Exercise_Activity exercise_Activity) {
        activity = exercise_Activity;
    }

    public void run() {
        activity.counter = activity.counter - 1;
        activity.updateCountdown();
    }
}
