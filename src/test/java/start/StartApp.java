/*
 * Runs the app once under Robolectric against a local API server and reports where it settles.
 * start points the app at the server, registers each media file's duration (with no preparation
 * delay) with ShadowMediaPlayer, and then runs startApp inside try/finally so the server is shut
 * down even when startup throws. startApp follows the launcher's chain of started Activities,
 * waits for background work, then hands the last Activity's decor view to print for the text dump
 * and draws the same view into a PNG.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import apiserver.ApiServer;

/**
 * The README's start command (not part of the test run): starts the stand-in API server (stubs/apiserver) and
 * points the app at it through the app's test-host setting, registers the server's media with Robolectric's
 * MediaPlayer, starts the app from the manifest's launcher Activity, follows the Activities it starts, prints
 * the views and texts of the screen it ends on and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        ApiServer server = new ApiServer();
        server.start();
        server.pointAppAt();
        for (Map.Entry<String, Integer> media : server.mediaFiles().entrySet()) {
            // Each map value goes in as the clip's duration and the 0 as its preparation delay, so
            // a player opening one of the server's files is prepared at once and reports that
            // length.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(media.getKey()),
                    new ShadowMediaPlayer.MediaInfo(media.getValue(), 0));
        }
        System.out.println("api server: " + server.url());
        try {
            startApp();
        } finally {
            server.shutdown();
        }
    }

    private void startApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        // Follows a splash or router screen into the Activity it starts, at most five hops; the
        // loop ends early when a screen starts nothing, leaving activity as the last one built.
        for (int i = 0; intent != null && i < 5; i++) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("start: " + cls.getName());
            activity = Robolectric.buildActivity(cls, intent).setup().get();
            // Runs the tasks already due on the main looper, so a startActivity posted from the
            // screen's startup is recorded before getNextStartedActivity reads it.
            ShadowLooper.idleMainLooper();
            intent = shadowOf(activity).getNextStartedActivity();
        }
        // About two seconds of real time, 20 × 100 ms, with the looper idled after each pause, so
        // that replies from the server on worker threads can post their results and fill the
        // screen.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("screen: " + activity.getClass().getName());
        print(root, "");
        // The bitmap takes the decor view's laid-out size; Bitmap.createBitmap throws if either
        // side is 0, so the view must have been measured by this point.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream fails if the target
        // folder does not exist.
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + png.getAbsolutePath());
    }

    private static void print(View view, String indent) {
        // A view that is invisible or gone is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            // Ids made at run time or absent from the resource tables make getResourceEntryName
            // throw Resources.NotFoundException, a RuntimeException; the raw number is printed
            // instead.
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                line.append(" #").append(view.getId());
            }
        }
        // Only a TextView with text gets a quoted part, giving a line such as "TextView
        // #id_title_tx "Hello"".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Children are printed in child order, two more spaces per level of depth.
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
