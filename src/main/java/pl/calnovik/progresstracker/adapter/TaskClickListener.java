/*
 * Receives row taps and finished seek-bar progress changes from TasksAdapter.
 */
package pl.calnovik.progresstracker.adapter;

import pl.calnovik.progresstracker.task.Task;

public interface TaskClickListener {
  void onTaskClick(Task task);
  void onTaskProgressChanged(Task task, int progress);
}
