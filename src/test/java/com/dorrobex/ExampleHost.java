/*
 * Keeps one map from simple class name to module instance. Each script line either dispatches a
 * down and up touch pair to the decor view, or finds the named jsmethod by reflection and invokes
 * it with a context whose callback prints the result. After each line, the main looper advances
 * 500 ms so posted work and animations finish. Started activities are then drained before the next
 * line.
 */
package com.dorrobex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dorrobex.UISwitchButton.UISwitchButton;
import com.dorrobex.isgps.GpsInfo;
import com.dorrobex.uilistcard.UIListCard;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: an example host that does the engine's part under Robolectric. It loads the three
 * modules on one window and runs the script named by -Dscript, one line each:
 * "Module.method {json}" calls that module's jsmethod_method, "tap X Y" taps window pixel X,Y.
 * It prints each result and each activity started, then draws the window into -Dshot.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExampleHost {

    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        UZWebView window = new UZWebView(activity);
        activity.setContentView(window);
        Map<String, Object> modules = new HashMap<>();
        // Keys are simple class names, so a script's module part must match one exactly, as in
        // UIListCard.open.
        for (Object module : new Object[] {new UISwitchButton(window), new GpsInfo(window), new UIListCard(window)}) {
            modules.put(module.getClass().getSimpleName(), module);
        }
        View decor = activity.getWindow().getDecorView();

        for (String line : Files.readAllLines(Paths.get(System.getProperty("script")))) {
            // Splitting at most once keeps the JSON, spaces and all, in words[1]. A blank line
            // leaves words[0] empty and is skipped.
            String[] words = line.trim().split("\\s+", 2);
            if (words[0].isEmpty()) {
                continue;
            }
            if (words[0].equals("tap")) {
                String[] xy = words[1].split("\\s+");
                long now = SystemClock.uptimeMillis();
                // Both events share one time and place: a press of no length that the touched view
                // handles as a click.
                for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                    decor.dispatchTouchEvent(MotionEvent.obtain(now, now, action,
                            Float.parseFloat(xy[0]), Float.parseFloat(xy[1]), 0));
                }
            } else {
                String[] call = words[0].split("\\.");
                Object module = modules.get(call[0]);
                // getMethod finds only public methods taking one UZModuleContext. Each printed
                // result is prefixed with the call, as in "UIListCard.open -> {...}".
                module.getClass().getMethod("jsmethod_" + call[1], UZModuleContext.class).invoke(module,
                        new UZModuleContext(words.length > 1 ? words[1] : "{}", ret -> System.out.println(words[0] + " -> " + ret)));
            }
            // 500 ms of simulated time lets a switch's 200 ms default animation and any posted
            // callbacks run before the next line or the final drawing.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            // Empties the queue of intents started during this line, so each one is printed once,
            // under the line that started it.
            for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
                System.out.println(words[0] + " started activity " + started.getAction());
            }
        }

        // Uses the decor view's laid-out size once the whole script has run.
        Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream(System.getProperty("shot", "target/window.png"))) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
