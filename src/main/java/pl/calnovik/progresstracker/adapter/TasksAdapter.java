package pl.calnovik.progresstracker.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import pl.calnovik.progresstracker.R;
import pl.calnovik.progresstracker.adapter.viewholder.TaskViewHolder;
import pl.calnovik.progresstracker.task.Task;

import timber.log.Timber;

/**
 * This adapter is used to handle {@link Task} list display.
 */
public class TasksAdapter extends RecyclerView.Adapter<TaskViewHolder> {
  private Context mContext;
  /**
   * Must be set before the list is shown; item count and binding use it without a null check.
   */
  private Task mParentTask;
  private TaskClickListener mTaskClickListener;

  /**
   * Constructor is used to pass required arguments.
   *
   * @param context Context of the adapter.
   */
  public TasksAdapter(Context context) {
    this.mContext = context;
  }

  /**
   * Setter for {@link #mParentTask}. This {@link Task} element is the container of tasks which
   * are going to be displayed.
   *
   * @param parentTask Task {@link #mParentTask} to be set.
   */
  public void setParentTask(Task parentTask) {
    this.mParentTask = parentTask;
  }

  /**
   * Setter for {@link #mTaskClickListener}. It's used for delivering info about task click.
   *
   * @param taskClickListener {@link TaskClickListener} that will be used for response.
   */
  public void setTaskClickListener(TaskClickListener taskClickListener) {
    this.mTaskClickListener = taskClickListener;
  }

  @Override
  public TaskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.task, parent, false);

    return new TaskViewHolder(v);
  }

  @Override
  public void onBindViewHolder(final TaskViewHolder holder, int position) {
    final Task task = mParentTask.getSubTasks().get(position);
    Timber.d("onBindViewHolder position:" + position + " task:" + task.getName());
    // Recomputed on every bind so that parent rows reflect changes made in their subtasks.
    task.calculateProgress();

    // Only leaf tasks get an editable seek bar. Other rows show read-only progress derived from
    // their subtasks.
    if (task.isLastInBranch()) {
      holder.setEditable(true);
      holder.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
          // While dragging, only the label follows the bar; the task itself is not changed yet.
          holder.setTaskName(task.getName(), seekBar.getProgress());
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
          // Progress is stored and reported once, when the touch ends.
          task.setProgress(seekBar.getProgress());
          Timber.d(task.getName() + " setProgress " + seekBar.getProgress());
          if (mTaskClickListener != null) mTaskClickListener.onTaskProgressChanged(task, seekBar.getProgress());
        }
      });
    } else {
      holder.setEditable(false);
      // A recycled row may still hold another task's listener, which setTaskProgress would call.
      holder.setOnSeekBarChangeListener(null);
    }

    holder.getView().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Timber.d("onTaskClick " + task.getName());
        if (mTaskClickListener != null) {
          mTaskClickListener.onTaskClick(task);
        }
      }
    });

    // Label and bars always come from the task's stored progress, which overrides any leftover
    // state from a recycled row.
    holder.setTaskName(task.getName(), task.getProgress());
    holder.setTaskProgress(task.getProgress());
  }

  @Override
  public int getItemCount() {
    return mParentTask.getSubTasks().size();
  }

  /**
   * Gets {@link Task} from {@link #mParentTask} with given position.
   *
   * @param position Position of {@link Task} that will be returned
   * @return Specified {@link Task}
   */
  public Task getTaskByPosition(int position) {
    return mParentTask.getSubTasks().get(position);
  }
}
