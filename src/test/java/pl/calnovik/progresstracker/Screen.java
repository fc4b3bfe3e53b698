/*
 * Test helpers that run MainActivity under Robolectric and act on it through its views, as a user
 * would. Most reads and actions first drain the main looper with idle, so queued fragment
 * transactions, list layouts and dialog results have happened before views are looked up. Dialog
 * helpers act on the latest dialog Robolectric has recorded. saved reads the same internal file
 * the app writes, so tests can check what was persisted.
 */
package pl.calnovik.progresstracker;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import pl.calnovik.progresstracker.activity.MainActivity;
import pl.calnovik.progresstracker.task.Task;
import pl.calnovik.utils.FileIO;
import pl.calnovik.utils.lib.filestorage.FileStorageInternal;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app's screens in tests as a user would.
 */
public final class Screen {

  /**
   * Returns the controller rather than the activity, so callers can pause, stop, destroy or
   * recreate it.
   */
  public static ActivityController<MainActivity> launch() {
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    idle();
    return controller;
  }

  public static MainActivity start() {
    return launch().get();
  }

  public static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  public static String text(Activity activity, int id) {
    idle();
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  /** The labels of the list's rows, top to bottom. */
  public static List<String> rows(Activity activity) {
    idle();
    RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_sub_tasks);
    List<String> labels = new ArrayList<>();
    // Only attached child views are read, so positions are those of laid-out children, not adapter
    // positions.
    for (int i = 0; i < list.getChildCount(); i++) {
      labels.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_task_name)).getText().toString());
    }
    return labels;
  }

  public static View row(Activity activity, int position) {
    idle();
    return ((RecyclerView) activity.findViewById(R.id.rv_sub_tasks)).getChildAt(position);
  }

  /** Types the input, if any, into the open dialog and presses the button. */
  public static void answer(String input, int button) {
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    if (input != null) {
      // find takes the first EditText in the dialog's view tree; if there is none it returns null,
      // and setText then throws NullPointerException.
      find(dialog.getWindow().getDecorView(), EditText.class).setText(input);
    }
    dialog.getButton(button).performClick();
    idle();
  }

  public static String dialogInput() {
    return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class).getText().toString();
  }

  /** Long-presses the row and picks the context menu's item at the index. */
  public static void contextMenu(Activity activity, int position, int index) {
    row(activity, position).performLongClick();
    idle();
    // The index picks an item of the latest AlertDialog, the menu shown by the long press; the
    // tests use 0 to rename and 1 to remove.
    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
    idle();
  }

  /** Adds a subtask through the add button's dialog. */
  public static void add(Activity activity, String name) {
    idle();
    activity.findViewById(R.id.fab).performClick();
    answer(name, DialogInterface.BUTTON_POSITIVE);
  }

  /** Moves the row's seek bar to the progress and lets go. */
  public static void slide(Activity activity, int position, int progress) {
    SeekBar bar = (SeekBar) row(activity, position).findViewById(R.id.sb_task_progress);
    // setProgress from code reports fromUser false. The stop-tracking callback is fired by hand
    // because that is where the adapter stores and reports progress.
    bar.setProgress(progress);
    shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
  }

  /** The tree as the app saved it. */
  public static Task saved(Activity activity) {
    return FileIO.readFromFile(new FileStorageInternal(activity, "saved_tasks"), Task.class);
  }

  public static String snackbar(Activity activity) {
    return text(activity, android.support.design.R.id.snackbar_text);
  }

  /**
   * Depth-first search that checks the view itself before its children and returns the first match
   * of the type, or null when none matches.
   */
  private static <T extends View> T find(View view, Class<T> type) {
    if (type.isInstance(view)) {
      return type.cast(view);
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        T found = find(((ViewGroup) view).getChildAt(i), type);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }
}
