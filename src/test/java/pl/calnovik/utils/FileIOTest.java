/*
 * Checks that FileIO turns each failure into its quiet result. A missing file and a truncated JSON
 * document both read as null, and a write to a name that is a directory returns false.
 */
package pl.calnovik.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pl.calnovik.progresstracker.task.Task;
import pl.calnovik.utils.lib.filestorage.FileStorageInternal;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class FileIOTest {

  @Test
  public void errorPathsGiveNullOrFalse() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    assertNull(FileIO.readFromFile(new FileStorageInternal(context, "missing"), Task.class));

    try (FileOutputStream out = context.openFileOutput("broken", Context.MODE_PRIVATE)) {
      // The array is left open, so Gson throws while parsing, and readFromFile catches that
      // exception.
      out.write("{\"mName\": [".getBytes("UTF-8"));
    }
    assertNull(FileIO.readFromFile(new FileStorageInternal(context, "broken"), Task.class));

    new File(context.getFilesDir(), "folder").mkdirs();
    // Opening a directory for output throws FileNotFoundException, an IOException, which
    // writeToFile catches.
    assertFalse(FileIO.writeToFile(new FileStorageInternal(context, "folder"), new Task("a")));
  }
}
