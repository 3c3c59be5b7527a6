// The phone's part of the start: launches the app through its launcher intent under Robolectric, as a
// phone does, waits until the draw loop has drawn a frame, writes the screen to target/screen.png,
// then pauses, stops and destroys the activity. Run it with: mvn -q test -Dtest=Phone
package phone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;

@RunWith(RobolectricTestRunner.class)
public class Phone {

    /** Creates, starts and resumes the activity that the launcher intent of this app names. */
    public static ActivityController<? extends Activity> launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> activity =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(activity, intent).setup();
    }

    /** The screen that the activity's content view draws on. */
    public static Screen.Holder screen(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return Shadow.<Screen>extract(content.getChildAt(0)).holder;
    }

    /** Waits until a whole frame is on the screen: the background reaches the bottom corner. */
    public static void waitForFrame(Screen.Holder screen) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (screen.pixels == null || screen.pixels.getPixel(0, Screen.HEIGHT - 1) == 0) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("nothing was drawn");
            }
            Thread.sleep(20);
        }
    }

    @Test
    public void start() throws Exception {
        ActivityController<? extends Activity> app = launch();
        Screen.Holder screen = screen(app.get());
        waitForFrame(screen);
        app.pause();
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            screen.pixels.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        app.stop().destroy();
    }
}
