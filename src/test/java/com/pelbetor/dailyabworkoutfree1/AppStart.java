/*
 * Launches the app end to end under Robolectric with native graphics. It starts a local parameters
 * server and routes HTTP through it, resolves the launcher activity from the manifest, brings it
 * up and waits for the remote parameters to be stored. It then lets the splash delay pass, prints
 * the stored parameters and visible texts, and draws the decor view into target/home.png.
 */
package com.pelbetor.dailyabworkoutfree1;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import configserver.ParametersServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;
import java.nio.file.Paths;

/**
 * The start: runs the app as its host would, under Robolectric, with the parameters stand-in
 * server serving stubs/parameters.json. It prints what the home screen shows and writes
 * target/home.png. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        ParametersServer server = new ParametersServer(Paths.get("stubs/parameters.json"));
        // Routing HTTP through the local server makes the app's parameter fetch read
        // stubs/parameters.json instead of the network.
        server.useAsHttpProxy();

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The first activity matching the launcher intent is taken; get(0) throws if the manifest
        // declares none.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
        System.out.println("Launcher activity: " + info.activityInfo.name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcherClass = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcherClass, launcher).setup();
        // Window focus is delivered separately from setup(), as a running host would deliver it.
        controller.windowFocusChanged(true);
        Activity activity = controller.get();

        // The fetch runs on a background thread; its result is handled on the main looper.
        for (int i = 0; i < 50 && PreferenceManager.getDefaultSharedPreferences(activity).getFloat("splashScreenDelayKey", 0) == 0; i++) {
            // Polls up to 50 times, about five seconds, until splashScreenDelayKey is non-zero;
            // the sleep lets the background fetch finish and idle() runs its result on the main
            // looper.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Six seconds of looper time lets the splash delay run out, so the screenshot shows the
        // home screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        server.stop();

        System.out.println("Stored parameters: ratePopupAfterCompletionIntKey="
                + PreferenceManager.getDefaultSharedPreferences(activity).getInt("ratePopupAfterCompletionIntKey", -1)
                + " splashScreenDelayKey="
                + PreferenceManager.getDefaultSharedPreferences(activity).getFloat("splashScreenDelayKey", -1));
        System.out.println("Home screen shows:");
        printTexts(activity.getWindow().getDecorView());

        View root = activity.getWindow().getDecorView();
        // Uses the laid-out decor size; a zero width or height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/home.png");
    }

    /**
     * Walks the view tree depth-first, printing non-empty texts; an invisible or gone view is
     * skipped together with its whole subtree.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println("  " + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                printTexts(((ViewGroup) view).getChildAt(i));
    }
}
