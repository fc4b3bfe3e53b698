package pl.calnovik.progresstracker.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import pl.calnovik.progresstracker.R;

import timber.log.Timber;

/**
 * This {@link RecyclerView.ViewHolder} extension serves as {@link pl.calnovik.progresstracker.task.Task} graphical representation.
 */
public class TaskViewHolder extends RecyclerView.ViewHolder implements View.OnCreateContextMenuListener {
  /**
   * Fields are protected rather than private so TaskViewHolder_ViewBinding can assign them.
   */
  @BindView(R.id.pb_task_progress)
  protected ProgressBar mTaskProgress;
  @BindView(R.id.sb_task_progress)
  protected SeekBar mTaskSeekBar;
  @BindView(R.id.tv_task_name)
  protected TextView mTaskName;

  private View mView;

  public TaskViewHolder(View itemView) {
    super(itemView);
    mView = itemView;

    // Must run before any setter; after unbinding, the null-checked setters do nothing.
    ButterKnife.bind(this, itemView);

    itemView.setOnCreateContextMenuListener(this);
  }

  public View getView() {
    return mView;
  }

  /**
   * Used to set progress bar visual value displayed on view.
   *
   * @param progress Progress to be set.
   */
  public void setTaskProgress(int progress) {
    if (mTaskProgress != null && mTaskSeekBar != null) {
      mTaskProgress.setProgress(progress);
      mTaskSeekBar.setProgress(progress);
    }
  }

  /**
   * Set task name as text view content.
   *
   * @param taskName Name to be set.
   * @param progress Progress of this task to be set in name.
   */
  public void setTaskName(String taskName, int progress) {
    if (mTaskName != null) {
      // For example, "Read" with 40 gives "Read - 40%".
      mTaskName.setText(taskName + " - " + progress + "%");
    }
  }

  /**
   * Sets visibility of elements, basing on if task is editable.
   *
   * @param editable True if this task can be edited, otherwise false.
   */
  public void setEditable(boolean editable) {
    // Exactly one bar is visible. GONE means the hidden bar takes up no layout space.
    if (mTaskProgress != null && mTaskSeekBar != null) {
      if (editable) {
        mTaskSeekBar.setVisibility(View.VISIBLE);
        mTaskProgress.setVisibility(View.GONE);
      } else {
        mTaskSeekBar.setVisibility(View.GONE);
        mTaskProgress.setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * Sets seek bar change listener
   *
   * @param listener {@link pl.calnovik.progresstracker.task.Task}'s seek bar change listener.
   */
  public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
    // Unlike the other setters, this has no null check, so it fails if called after unbinding.
    mTaskSeekBar.setOnSeekBarChangeListener(listener);
  }

  @Override
  public void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
    Timber.d("onCreateContextMenu");

    // The adapter position is passed as the item order, so a handler can recover the row with
    // MenuItem.getOrder().
    contextMenu.add(Menu.NONE, R.id.menu_edit, getAdapterPosition(), view.getContext().getString(R.string.ctx_menu_edit));
    contextMenu.add(Menu.NONE, R.id.menu_remove, getAdapterPosition(), view.getContext().getString(R.string.ctx_menu_remove));
  }

}
