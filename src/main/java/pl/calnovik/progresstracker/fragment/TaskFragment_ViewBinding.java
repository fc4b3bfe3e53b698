/*
 * Looks up the required subtask RecyclerView for a TaskFragment and stores it in mRecyclerView.
 * unbind nulls the field and the target, so a second call throws IllegalStateException.
 */
package pl.calnovik.progresstracker.fragment;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import pl.calnovik.progresstracker.R;

public class TaskFragment_ViewBinding<T extends TaskFragment> implements Unbinder {
  protected T target;

  public TaskFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The lookup fails when rv_sub_tasks is absent from the source or is not a RecyclerView.
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.rv_sub_tasks, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    this.target = null;
  }
}
