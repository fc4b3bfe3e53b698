package pl.calnovik.progresstracker.activity;

import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pl.calnovik.progresstracker.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

  static MainActivity start() {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    return activity;
  }

  static String text(MainActivity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  @Test
  public void startShowsOverallListScreen() {
    MainActivity activity = start();

    assertEquals("Overall - 0% - 0 subtasks", text(activity, R.id.tv_task_info));
    Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
    assertEquals("Progress Tracker", toolbar.getTitle());
    assertNotNull(toolbar.getMenu().findItem(R.id.action_about));
    assertEquals(View.VISIBLE, activity.findViewById(R.id.fab).getVisibility());
  }
}
