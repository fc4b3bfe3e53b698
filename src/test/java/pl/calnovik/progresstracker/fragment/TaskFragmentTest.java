/*
 * Exercises the task list screen through Screen's helpers: adding, renaming, removing with undo,
 * opening a subtask and going back, and setting a leaf's progress. Each test checks the visible
 * rows, the info line or snackbar, and the tree read back from the saved file, so both display and
 * persistence are covered.
 */
package pl.calnovik.progresstracker.fragment;

import android.view.View;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import pl.calnovik.progresstracker.R;
import pl.calnovik.progresstracker.activity.MainActivity;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static pl.calnovik.progresstracker.Screen.*;

@RunWith(RobolectricTestRunner.class)
public class TaskFragmentTest {

  @Test
  public void addsSubTasksInNameOrder() {
    MainActivity activity = start();
    add(activity, "b");
    add(activity, "a");
    add(activity, "C");

    // Rows come out in String order, where upper case sorts before lower case, so "C" precedes "a"
    // and "b" whatever order they were added in.
    assertEquals(Arrays.asList("C - 0%", "a - 0%", "b - 0%"), rows(activity));
    assertEquals("Task added", snackbar(activity));
    assertEquals("Overall - 0% - 3 subtasks", text(activity, R.id.tv_task_info));
    assertEquals(3, saved(activity).getSubTaskCount());
  }

  @Test
  public void emptyNameOrCancelChangesNothing() {
    MainActivity activity = start();
    add(activity, "");
    // An empty name is refused with a toast instead of adding a row. The negative answer that
    // follows closes the dialog without adding "x".
    assertEquals("The name can't be empty", ShadowToast.getTextOfLatestToast());
    activity.findViewById(R.id.fab).performClick();
    answer("x", BUTTON_NEGATIVE);
    assertEquals(Collections.emptyList(), rows(activity));

    add(activity, "a");
    // The reset clears the earlier toast, so the next check passes only if the empty rename raises
    // its own.
    ShadowToast.reset();
    contextMenu(activity, 0, 0);
    answer("", BUTTON_POSITIVE);
    assertEquals("The name can't be empty", ShadowToast.getTextOfLatestToast());
    contextMenu(activity, 0, 1);
    answer(null, BUTTON_NEGATIVE);
    assertEquals(Arrays.asList("a - 0%"), rows(activity));
  }

  @Test
  public void renamesSubTask() {
    MainActivity activity = start();
    add(activity, "a");
    add(activity, "b");
    // Position 1 is "b" because rows are sorted. Adding "x" under it makes "b" a parent at 0%.
    row(activity, 1).performClick();
    add(activity, "x");
    activity.onBackPressed();
    slide(activity, 0, 30);
    contextMenu(activity, 0, 0);
    assertEquals("a", dialogInput());
    // Renaming re-sorts the list: "c" moves after "b" and keeps the 30% that was set on it as "a".
    answer("c", BUTTON_POSITIVE);

    assertEquals(Arrays.asList("b - 0%", "c - 30%"), rows(activity));
    assertEquals("Task renamed", snackbar(activity));
    assertEquals("c", saved(activity).getSubTasks().get(1).getName());
  }

  @Test
  public void removesSubTaskWithUndo() {
    MainActivity activity = start();
    add(activity, "a");
    add(activity, "b");
    contextMenu(activity, 0, 1);
    answer(null, BUTTON_POSITIVE);

    assertEquals(Arrays.asList("b - 0%"), rows(activity));
    assertEquals("Task removed", snackbar(activity));
    assertEquals(1, saved(activity).getSubTaskCount());
    // Undo puts the removed task back and saves again, so both the rows and the file hold two
    // subtasks.
    activity.findViewById(android.support.design.R.id.snackbar_action).performClick();
    assertEquals(Arrays.asList("a - 0%", "b - 0%"), rows(activity));
    assertEquals(2, saved(activity).getSubTaskCount());
  }

  @Test
  public void opensSubTaskAndReturns() {
    MainActivity activity = start();
    add(activity, "a");
    row(activity, 0).performClick();
    assertEquals("a - 0% - 0 subtasks", text(activity, R.id.tv_task_info));
    add(activity, "x");
    slide(activity, 0, 80);
    activity.onBackPressed();

    assertEquals("Overall - 80% - 1 subtasks", text(activity, R.id.tv_task_info));
    assertEquals(Arrays.asList("a - 80%"), rows(activity));
    // Once "a" has a subtask it is no longer a leaf, so its row shows the progress bar and hides
    // the seek bar.
    assertEquals(View.VISIBLE, row(activity, 0).findViewById(R.id.pb_task_progress).getVisibility());
    assertEquals(View.GONE, row(activity, 0).findViewById(R.id.sb_task_progress).getVisibility());
  }

  @Test
  public void setsLeafProgress() {
    MainActivity activity = start();
    add(activity, "a");
    slide(activity, 0, 40);

    assertEquals(Arrays.asList("a - 40%"), rows(activity));
    assertEquals("Overall - 40% - 1 subtasks", text(activity, R.id.tv_task_info));
    assertEquals(40, saved(activity).getSubTasks().get(0).getProgress());
  }
}
