package pl.calnovik.progresstracker.task;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Task container
 * Holds info about one task
 * Allows to operate subTasks
 */

public class Task implements Comparable<Task> {
    private String mName;
    private int mProgress;
    private ArrayList<Task> mSubTasks;

    public Task(String name) {
        this.mName = name;
        mSubTasks = new ArrayList<>();
    }

    public String getName() { return mName; }

    public void setName(String name) { this.mName = name; }

    public int getSubTaskCount() {
        return mSubTasks == null ? 0 : mSubTasks.size();
    }

    public ArrayList<Task> getSubTasks() {
        return mSubTasks;
    }

    /**
     * This replaces the list reference itself. Every method here accepts a null list as no
     * subtasks; addSubTask and removeSubTask allocate a fresh one.
     */
    public void setSubTasks(ArrayList<Task> tasks) { mSubTasks = tasks; }

    public void addSubTask(Task task) {
        if (mSubTasks == null) {
            mSubTasks = new ArrayList<>();
        }
        mSubTasks.add(task);
    }

    public void removeSubTask(Task task) {
        if (mSubTasks == null) {
            mSubTasks = new ArrayList<>();
        }
        // Task does not override equals, so this removes the first entry that is the same object.
        mSubTasks.remove(task);
    }

    public int getProgress() {
        return mProgress;
    }

    public void setProgress(int progress) {
        this.mProgress = progress;
    }

    /**
     * Calculates and sets progress of task
     * If task has no sub tasks return progress of task
     * Else iterates over sub tasks and averages their calculated progress
     */

    public int calculateProgress() {
        // Leaves keep their own progress. Inner nodes overwrite mProgress with the integer mean of
        // their children, recursively. For example, 100, 0 and 50 give 50, and 100 and 33 give 66.
        if (isLastInBranch()) {
            return mProgress;
        } else {
            int sum = 0;
            for (Task task : mSubTasks) {
                sum += task.calculateProgress();
            }
            mProgress = sum / mSubTasks.size();
            return mProgress;
        }
    }

    public boolean isLastInBranch() {
        return mSubTasks == null || mSubTasks.size() == 0;
    }

    public void sortTasks() {
        if (mSubTasks != null) Collections.sort(mSubTasks);
    }

    /**
     * Sorts this level, then each subtask's level, down the whole tree.
     */
    public void sortAll() {
        if (mSubTasks == null) return;
        this.sortTasks();
        for(Task task : mSubTasks) {
            task.sortAll();
        }
    }

    @Override
    public int compareTo(@NonNull Task task) {
        // Sorting is by name with String.compareTo, which is case-sensitive: "Zed" sorts before
        // "apple". Both names must be non-null.
        return this.getName().compareTo(task.getName());
    }
}
