/*
 * Shows one Task's subtasks as a list and lets the user add, rename and remove them through
 * dialogs. setTask must be called before the view lifecycle starts, because onActivityCreated,
 * onResume and every edit dereference mTask. Each change follows the same path: mutate the Task,
 * re-sort it by name, notify the adapter, have MainActivity save the main task, show a snackbar
 * and refresh the header. Row clicks and progress changes come back from TasksAdapter through
 * TaskClickListener, and context menu items use the item order as the row position.
 */
package pl.calnovik.progresstracker.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import pl.calnovik.progresstracker.R;
import pl.calnovik.progresstracker.activity.MainActivity;
import pl.calnovik.progresstracker.adapter.TaskClickListener;
import pl.calnovik.progresstracker.adapter.TasksAdapter;
import pl.calnovik.progresstracker.fragment.parent.BaseFragment;
import pl.calnovik.progresstracker.task.Task;

import timber.log.Timber;

/**
 * TaskFragment
 * Shows info about Task
 * Allows adding, removing, editing and showing subTasks
 */

public class TaskFragment extends BaseFragment implements TaskClickListener {

    /**
     * Bound in onCreateView. The adapter is attached later, in onActivityCreated.
     */
    @BindView(R.id.rv_sub_tasks) protected RecyclerView mRecyclerView;

    /**
     * The task whose subtasks are the rows. It is null until setTask is called.
     */
    private Task mTask;
    private Unbinder mUnbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Timber.d("onCreateView");
        View v = inflater.inflate(R.layout.fragment_task, container, false);
        mUnbinder = ButterKnife.bind(this, v);
        // A LinearLayoutManager with default settings lays the rows out as a vertical list.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Timber.d("onActivityCreated");
        // The adapter is built from mTask here, and the host's floating button is pointed at the
        // add dialog while this fragment is shown.
        mRecyclerView.setAdapter(getAdapter());
        ((MainActivity) getActivity()).setupFab(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAddTaskDialog();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.d("onResume " + mTask.getName());
        // The progress average is recomputed on resume, so changes made deeper in the tree show up
        // here.
        mTask.calculateProgress();
        ((MainActivity) getActivity()).setFabVisibility(View.VISIBLE);
        ((MainActivity) getActivity()).setTitle(getString(R.string.app_name));
        resetTaskInfo();
    }

    /**
     * Recomputes mTask's progress, then formats name, progress and subtask count into the header.
     * For example, subtasks at 50 and 25 give (50+25)/2 = 37 through integer division. getView()
     * is used, so this works only while the view exists.
     */
    private void resetTaskInfo() {
        mTask.calculateProgress();
        String taskInfo = String.format(getString(R.string.task_title), mTask.getName(), mTask.getProgress(), mTask.getSubTaskCount());
        ((TextView)getView().findViewById(R.id.tv_task_info)).setText(taskInfo);
    }

    private TasksAdapter getAdapter() {
        TasksAdapter tasksAdapter = new TasksAdapter(getActivity().getApplicationContext());
        // Sorting before the adapter receives the parent makes the first rows appear in name
        // order.
        mTask.sortTasks();
        tasksAdapter.setParentTask(mTask);
        tasksAdapter.setTaskClickListener(this);
        return tasksAdapter;
    }

    public void setTask(Task task) {
        Timber.d("setTask " + task.getName());
        mTask = task;
    }

    public Task getTask() {
        return mTask;
    }

    public void addSubTask(String name) {
        // A new Task starts with progress 0, the int field default.
        Task task = new Task(name);
        addSubTask(task);
    }

    public void addSubTask(final Task task) {
        mTask.addSubTask(task);
        // After sorting, the new row's position is unknown, so the whole list is refreshed instead
        // of notifying a single insert.
        mTask.sortTasks();
        mRecyclerView.getAdapter().notifyDataSetChanged();
        Timber.d("AddTask name:" + task.getName());
        ((MainActivity) getActivity()).saveMainTask();
        showFragmentSnackbar(getString(R.string.snack_added_task));
        resetTaskInfo();
    }

    public void removeSubTask(final Task task) {
        // The index must be read before removal, because after it indexOf returns -1. If the task
        // is not in the list, lp is -1.
        int lp = mTask.getSubTasks().indexOf(task);
        mTask.removeSubTask(task);
        mRecyclerView.getAdapter().notifyItemRemoved(lp);
        Timber.d("RemoveTask name:" + task.getName() + " lp:" + lp);
        ((MainActivity) getActivity()).saveMainTask();
        // The undo action passes the same Task object back to addSubTask, which sorts it back into
        // place, saves again and shows the added snackbar.
        showFragmentSnackbar(getString(R.string.snack_removed_task), getString(R.string.snack_removed_task_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSubTask(task);
            }
        });
        resetTaskInfo();
    }

    public void editSubTask(Task task, String name) {
        task.setName(name);
        // A rename can move the task in the name order, so the list is re-sorted and fully
        // refreshed.
        mTask.sortTasks();
        mRecyclerView.getAdapter().notifyDataSetChanged();
        showFragmentSnackbar(getString(R.string.snack_edited_task));
        Timber.d("EditTask name:" + task.getName());
        ((MainActivity) getActivity()).saveMainTask();
    }

    /**
     * The dialog holds one full-width EditText. OK adds a subtask unless the text is empty, which
     * shows a toast instead. Cancel has an empty listener, so the button only closes the dialog.
     */
    public void showAddTaskDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(getString(R.string.dialog_add_sub_task));
        final EditText input = new EditText(getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        input.setLayoutParams(lp);
        input.setHint(R.string.dialog_add_hint);
        builder.setView(input);

        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                String name = input.getText().toString();
                // Only the empty string is rejected, so a name of spaces is accepted.
                if (!name.isEmpty()) {
                    addSubTask(name);
                } else {
                    Toast.makeText(getContext(), getString(R.string.toast_name_empty), Toast.LENGTH_LONG).show();
                }
            }
        });

        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {

            }
        });

        AlertDialog dialog = builder.create();

        dialog.show();
    }

    /**
     * Works like the add dialog, but the field starts with the task's current name and OK renames
     * the task instead of adding one.
     */
    public void showEditTaskDialog(final Task task) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(getString(R.string.dialog_edit_sub_task));
        final EditText input = new EditText(getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        input.setLayoutParams(lp);
        input.setHint(R.string.dialog_add_hint);
        input.setText(task.getName());
        builder.setView(input);

        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                String name = input.getText().toString();
                if (!name.isEmpty()) {
                    editSubTask(task, name);
                } else {
                    Toast.makeText(getContext(), getString(R.string.toast_name_empty), Toast.LENGTH_LONG).show();
                }
            }
        });

        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {

            }
        });

        AlertDialog dialog = builder.create();

        dialog.show();
    }

    /**
     * Asks for confirmation. Only Yes calls removeSubTask, which still offers undo from its
     * snackbar.
     */
    public void showRemoveTaskDialog(final Task task) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(getString(R.string.dialog_remove_sub_task));

        builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                removeSubTask(task);
            }
        });

        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {

            }
        });

        AlertDialog dialog = builder.create();

        dialog.show();

    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        Timber.d("onContextItemSelected");
        Task task;
        try {
            // The menu item's order is read as the adapter position. Any exception from the cast
            // or the lookup is logged, and the item goes to super unhandled.
            task = ((TasksAdapter) mRecyclerView.getAdapter()).getTaskByPosition(item.getOrder());
        } catch (Exception e) {
            Timber.d(e.getLocalizedMessage(), e);
            return super.onContextItemSelected(item);
        }
        // A null task is only logged, and no dialog opens.
        if (task != null) {
            Timber.d("onContextItemSelected " + task.getName());
            switch (item.getItemId()) {
                case R.id.menu_edit:
                    showEditTaskDialog(task);
                    break;
                case R.id.menu_remove:
                    showRemoveTaskDialog(task);
                    break;
            }
        } else {
            Timber.d("onContextItemSelected task == null");
        }
        // super's result is returned on every path, including after a dialog has been shown.
        return super.onContextItemSelected(item);
    }

    @Override
    public void onTaskClick(Task task) {
        Timber.d("onTaskClick " + task.getName());
        ((MainActivity) getActivity()).showTask(task);
    }

    @Override
    public void onTaskProgressChanged(Task task, int progress) {
        Timber.d("onTaskProgressChanged " + task.getName() + " progress:" + progress);
        ((MainActivity) getActivity()).saveMainTask();
        resetTaskInfo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound list view after the fragment's view is destroyed.
        mUnbinder.unbind();
    }
}
