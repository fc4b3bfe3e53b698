package pl.calnovik.progresstracker.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import pl.calnovik.progresstracker.R;
import pl.calnovik.progresstracker.activity.parent.BaseActivity;
import pl.calnovik.progresstracker.fragment.AboutFragment;
import pl.calnovik.progresstracker.fragment.TaskFragment;
import pl.calnovik.progresstracker.fragment.parent.BaseFragment;
import pl.calnovik.progresstracker.task.Task;
import pl.calnovik.utils.FileIO;
import pl.calnovik.utils.lib.filestorage.FileStorageInternal;

import timber.log.Timber;

/**
 * Main Activity of the application.
 */
public class MainActivity extends BaseActivity {
  /**
   * Internal storage file holding the root task; every load and save goes through it.
   */
  private static final String FILE_NAME = "saved_tasks";

  /**
   * Code 100 shows the rationale dialog when denied; 101 is the follow-up request sent from that
   * dialog. Codes not handled here go to the superclass.
   */
  public static final int REQ_CODE_READ_WRITE_EXT_STORAGE = 100;
  public static final int REQ_CODE_READ_WRITE_EXT_STORAGE_FINAL = 101;
  public static final int REQ_CODE_WRITE_EXT_STORAGE = 102;
  public static final int REQ_CODE_READ_EXT_STORAGE = 103;


  private Task mMainTask;
  private FileStorageInternal mFileStorageInternal;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Saved fragments are not restored, as they would come back without their task: a recreated
    // activity reloads the tree from the file in onResume.
    super.onCreate(null);

    Timber.d("onCreate");
    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, REQ_CODE_READ_WRITE_EXT_STORAGE);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.menu_main, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    boolean handled = false;

    switch (id) {
      case R.id.action_about:
        handled = true;
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_content);
        if (!(fragment instanceof AboutFragment)) {
          setChildContent(new AboutFragment());
        }
        break;
    }

    // Items other than About are passed on to the superclass.
    return handled || super.onOptionsItemSelected(item);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    switch (requestCode) {
      case REQ_CODE_READ_WRITE_EXT_STORAGE:
        // Both write and read must be granted; fewer than two results counts as a denial.
        if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
          Timber.d("permissions granted");
        } else {
          // The dialog asks again with the FINAL code, so a second denial only ends there instead
          // of looping back here.
          showRationaleDialog();
        }
        break;
      case REQ_CODE_READ_WRITE_EXT_STORAGE_FINAL:
        if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
          Timber.d("permissions granted");
        }
        break;
      default:
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
  }

  /**
   * Shows rationale dialog to allow user to grant persmissions for reading and writing.
   */
  private void showRationaleDialog() {
    // The dialog is not cancelable, so OK is the only way out, and it always repeats the
    // permission request.
    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
    // Set title
    alertDialogBuilder.setTitle(getString(R.string.dialog_file_io_title));

    // Set dialog message
    alertDialogBuilder
            .setMessage(getString(R.string.dialog_file_io_content))
            .setCancelable(false)
            .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int id) {
                ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, REQ_CODE_READ_WRITE_EXT_STORAGE_FINAL);
              }
            });

    // Create alert dialog
    AlertDialog alertDialog = alertDialogBuilder.create();

    // Show it
    alertDialog.show();
  }

  /**
   * Created on first use and reused for every later read and write.
   */
  private FileStorageInternal getFileStorageInternal() {
    if (mFileStorageInternal == null) {
      mFileStorageInternal = new FileStorageInternal(this, FILE_NAME);
    }

    return mFileStorageInternal;
  }

  /**
   * Basic method used to initially load {@link TaskFragment} with {@link Task}
   */
  private void showMainTask() {
    // Must run before setTask, otherwise the fragment would get a null or stale root.
    loadMainTask();
    TaskFragment taskFragment = new TaskFragment();
    taskFragment.setTask(mMainTask);
    // The root goes through setContent; nested tasks opened in showTask use setChildContent.
    setContent(taskFragment);
  }

  /**
   * This is used to set {@link Task} that will be handled by {@link TaskFragment}. It replaces
   * currently displayed {@link Fragment} on UI with given parameter as child.
   *
   * @param task {@link Task} to be displayed.
   */
  public void showTask(Task task) {
    TaskFragment taskFragment = new TaskFragment();
    taskFragment.setTask(task);
    setChildContent(taskFragment);
  }

  /**
   * This method is used to show the floating action button and set its listener.
   *
   * @param listener Floating action button OnClick listener to be set.
   */
  public void setupFab(View.OnClickListener listener) {
    setFabVisibility(View.VISIBLE);
    setFabOnClickListener(listener);
  }

  /**
   * Reads with {@link FileIO} from internal storage if possible and loads {@link #mMainTask}
   */
  private void loadMainTask() {
    mMainTask = FileIO.readFromFile(getFileStorageInternal(), Task.class);
    // If the read yields nothing, the app starts from a new empty root named "Overall".
    if (mMainTask == null) {
      mMainTask = new Task("Overall");
    }
    // Sorted once at load; the list order shown by the adapter follows this order.
    mMainTask.sortTasks();
  }

  /**
   * Saves current {@link Task} into internal memory using {@link FileIO}
   */
  public void saveMainTask() {
    // On a failed write, offers a snackbar whose action retries the save. This happens only if the
    // current content is a BaseFragment; otherwise the failure is silent.
    if (!FileIO.writeToFile(getFileStorageInternal(), mMainTask)) {
      Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_content);
      if (fragment instanceof BaseFragment) {
        ((BaseFragment) fragment).showFragmentSnackbar(R.string.snack_save_error, R.string.snack_save_error_action, new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            saveMainTask();
          }
        });
      }
    }
  }

  @Override
  protected void onPause() {
    Timber.d("onPause");
    // Saved on every pause, before super.onPause.
    saveMainTask();

    super.onPause();
  }

  @Override
  protected void onResume() {
    super.onResume();
    Timber.d("onResume");

    // Loads only when nothing is in memory, so a normal resume keeps the current task and
    // fragments. A recreated activity starts with null and reloads from the file.
    if (mMainTask == null) {
      showMainTask();
    }
  }

}
