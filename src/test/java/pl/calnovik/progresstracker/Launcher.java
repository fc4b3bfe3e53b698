/*
 * Runs the app's real startup path under Robolectric. It asks the package manager for the launch
 * intent, resolves its component to an Activity class, drives that activity through setup and
 * drains the main looper. It then renders the decor view into a PNG and prints the application,
 * the activity and the output path.
 */
package pl.calnovik.progresstracker;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric as Android does, its application and then the manifest's
 * launcher activity, and saves a picture of the first screen: mvn -B -q test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
  @Test
  public void start() throws Exception {
    Application application = RuntimeEnvironment.getApplication();
    Intent intent = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
    Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    // setup() runs create, start and resume and makes the activity visible. Idling the looper
    // afterwards runs posted work, such as fragment transactions that commit() queues.
    Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
    shadowOf(Looper.getMainLooper()).idle();

    View screen = activity.getWindow().getDecorView();
    // Size comes from the decor view; if it were never laid out the size would be zero, and
    // createBitmap would throw.
    Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
    screen.draw(new Canvas(bitmap));
    File file = new File("target/start.png");
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println(application.getClass().getSimpleName() + " started " + launcher.getSimpleName()
        + "; its first screen is saved in " + file.getAbsolutePath());
  }
}
