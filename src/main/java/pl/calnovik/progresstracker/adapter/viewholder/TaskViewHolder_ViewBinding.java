/*
 * Fills a TaskViewHolder's progress bar, seek bar and name fields from the row view, and nulls
 * them on unbind.
 */
package pl.calnovik.progresstracker.adapter.viewholder;

import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import pl.calnovik.progresstracker.R;

public class TaskViewHolder_ViewBinding<T extends TaskViewHolder> implements Unbinder {
  protected T target;

  public TaskViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view has another type, naming the field in the
    // error.
    target.mTaskProgress = finder.findRequiredViewAsType(source, R.id.pb_task_progress, "field 'mTaskProgress'", ProgressBar.class);
    target.mTaskSeekBar = finder.findRequiredViewAsType(source, R.id.sb_task_progress, "field 'mTaskSeekBar'", SeekBar.class);
    target.mTaskName = finder.findRequiredViewAsType(source, R.id.tv_task_name, "field 'mTaskName'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, as the first clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Afterwards the holder's null checks turn setTaskProgress, setTaskName and setEditable into
    // no-ops.
    target.mTaskProgress = null;
    target.mTaskSeekBar = null;
    target.mTaskName = null;

    this.target = null;
  }
}
