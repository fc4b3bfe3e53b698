package pl.calnovik.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;

import pl.calnovik.utils.lib.filestorage.FileStorageInternal;

import timber.log.Timber;

/**
 * Reads and writes objects as JSON through {@link FileStorageInternal}.
 */
public final class FileIO {
  private static final Gson GSON = new Gson();

  private FileIO() {
  }

  /**
   * @return The object read, or null when there is nothing to read or it can't be read.
   */
  public static <T> T readFromFile(FileStorageInternal storage, Class<T> type) {
    try (Reader reader = new InputStreamReader(storage.openInput(), "UTF-8")) {
      return GSON.fromJson(reader, type);
    } catch (IOException | JsonParseException e) {
      Timber.d(e, "readFromFile");
      return null;
    }
  }

  /**
   * @return False when the write fails.
   */
  public static boolean writeToFile(FileStorageInternal storage, Object object) {
    try (Writer writer = new OutputStreamWriter(storage.openOutput(), "UTF-8")) {
      GSON.toJson(object, writer);
      return true;
    } catch (IOException | JsonParseException e) {
      Timber.d(e, "writeToFile");
      return false;
    }
  }
}
