package pl.calnovik.utils.lib.filestorage;

import android.content.Context;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * One file of the app's internal storage, given by its name.
 */
public class FileStorageInternal {
  private Context mContext;
  private String mFileName;

  public FileStorageInternal(Context context, String fileName) {
    this.mContext = context;
    this.mFileName = fileName;
  }

  public InputStream openInput() throws FileNotFoundException {
    return mContext.openFileInput(mFileName);
  }

  /**
   * The file is written anew, not appended to.
   */
  public OutputStream openOutput() throws FileNotFoundException {
    return mContext.openFileOutput(mFileName, Context.MODE_PRIVATE);
  }
}
