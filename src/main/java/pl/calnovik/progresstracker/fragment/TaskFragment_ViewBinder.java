package pl.calnovik.progresstracker.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binds a TaskFragment by creating a TaskFragment_ViewBinding for the target, finder and source,
 * and returns it as the Unbinder.
 */
public final class TaskFragment_ViewBinder implements ViewBinder<TaskFragment> {
  @Override
  public Unbinder bind(Finder finder, TaskFragment target, Object source) {
    return new TaskFragment_ViewBinding<>(target, finder, source);
  }
}
