/*
 * Checks MainActivity end to end through Screen's helpers. It covers the first list screen,
 * keeping the tree across a new start and a recreation, a failed save with a retry action, the
 * About screen with its back stack, and the storage permission flow.
 */
package pl.calnovik.progresstracker.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import pl.calnovik.progresstracker.R;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;
import static pl.calnovik.progresstracker.Screen.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

  private static Toolbar toolbar(MainActivity activity) {
    return (Toolbar) activity.findViewById(R.id.toolbar);
  }

  @Test
  public void startShowsOverallListScreen() {
    MainActivity activity = start();

    // The info line reads name, progress and subtask count; an empty root gives 0% and 0 subtasks.
    assertEquals("Overall - 0% - 0 subtasks", text(activity, R.id.tv_task_info));
    assertEquals("Progress Tracker", toolbar(activity).getTitle());
    assertNotNull(toolbar(activity).getMenu().findItem(R.id.action_about));
    assertEquals(View.VISIBLE, activity.findViewById(R.id.fab).getVisibility());
  }

  @Test
  public void keepsTreeBetweenStartsAndRecreation() {
    ActivityController<MainActivity> controller = launch();
    MainActivity activity = controller.get();
    add(activity, "a");
    row(activity, 0).performClick();
    add(activity, "x");
    // After "a" is opened the list shows its children, so position 0 is the leaf "x". Setting it
    // to 60 makes "a" 60%, the mean of its one subtask.
    slide(activity, 0, 60);
    // The first activity is destroyed before the second is built, so the second can show the tree
    // only from state that outlived the first.
    controller.pause().stop().destroy();

    MainActivity again = start();
    assertEquals(Arrays.asList("a - 60%"), rows(again));
    row(again, 0).performClick();
    assertEquals(Arrays.asList("x - 60%"), rows(again));

    MainActivity recreated = launch().recreate().get();
    assertEquals("Overall - 60% - 1 subtasks", text(recreated, R.id.tv_task_info));
  }

  @Test
  public void failedSaveOffersRetry() {
    MainActivity activity = start();
    add(activity, "a");
    File file = new File(activity.getFilesDir(), "saved_tasks");
    // Putting a directory where the saved file belongs makes opening it for output fail, so the
    // next save reports failure. Deleting the directory later lets the retry succeed.
    file.delete();
    file.mkdir();
    slide(activity, 0, 50);
    assertEquals("Tasks could not be saved", snackbar(activity));

    file.delete();
    activity.findViewById(android.support.design.R.id.snackbar_action).performClick();
    assertEquals(50, saved(activity).getSubTasks().get(0).getProgress());
  }

  @Test
  public void aboutScreen() {
    MainActivity activity = start();
    // The About action runs twice. The back stack count of 1 below shows that the second request
    // adds no second entry.
    toolbar(activity).getMenu().performIdentifierAction(R.id.action_about, 0);
    idle();
    toolbar(activity).getMenu().performIdentifierAction(R.id.action_about, 0);

    assertEquals("Version 1.0.1.68f55d7", text(activity, R.id.tv_version));
    assertEquals("About", toolbar(activity).getTitle());
    assertEquals(View.GONE, activity.findViewById(R.id.fab).getVisibility());
    assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
    activity.findViewById(R.id.iv_vb_logo).performClick();
    Intent intent = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, intent.getAction());
    assertEquals("https://calnovik.pl", intent.getDataString());

    // Back pops the About entry and restores the list screen, its title and the button.
    activity.onBackPressed();
    assertEquals("Overall - 0% - 0 subtasks", text(activity, R.id.tv_task_info));
    assertEquals("Progress Tracker", toolbar(activity).getTitle());
    assertEquals(View.VISIBLE, activity.findViewById(R.id.fab).getVisibility());
  }

  @Test
  public void asksForStorageAgainAfterRationale() {
    MainActivity activity = start();
    ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
    assertEquals(MainActivity.REQ_CODE_READ_WRITE_EXT_STORAGE, request.requestCode);
    assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, request.requestedPermissions);
    // With both permissions granted, no dialog appears at all.
    activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PERMISSION_GRANTED, PERMISSION_GRANTED});
    assertNull(ShadowDialog.getLatestDialog());

    // One denial under the first request code opens a non-cancelable "Storage access" dialog. Its
    // positive button asks again under the final request code.
    activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PERMISSION_DENIED, PERMISSION_GRANTED});
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertEquals("Storage access", ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
    assertFalse(shadowOf(dialog).isCancelable());
    answer(null, Dialog.BUTTON_POSITIVE);
    request = shadowOf(activity).getLastRequestedPermission();
    assertEquals(MainActivity.REQ_CODE_READ_WRITE_EXT_STORAGE_FINAL, request.requestCode);

    // A denial under the final code shows nothing new; the latest dialog is still the earlier
    // rationale.
    activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PERMISSION_DENIED, PERMISSION_DENIED});
    assertSame(dialog, ShadowDialog.getLatestDialog());
  }
}
