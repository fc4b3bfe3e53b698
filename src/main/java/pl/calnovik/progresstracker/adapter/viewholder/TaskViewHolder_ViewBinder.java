/*
 * Lets ButterKnife bind a TaskViewHolder by returning a TaskViewHolder_ViewBinding, which fills
 * the holder's progress bar, seek bar and name views.
 */
package pl.calnovik.progresstracker.adapter.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TaskViewHolder_ViewBinder implements ViewBinder<TaskViewHolder> {
  @Override public Unbinder bind(Finder finder, TaskViewHolder target, Object source) {
    return new TaskViewHolder_ViewBinding<>(target, finder, source);
  }
}
