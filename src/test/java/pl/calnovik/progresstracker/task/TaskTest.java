/*
 * Checks Task's progress averaging, name sorting and handling of a null subtask list, with no
 * Android runtime.
 */
package pl.calnovik.progresstracker.task;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class TaskTest {

  private static Task task(String name, int progress) {
    Task task = new Task(name);
    task.setProgress(progress);
    return task;
  }

  @Test
  public void calculateProgressKeepsLeafAndRoundsNestedMeanDown() {
    Task inner = new Task("inner");
    inner.addSubTask(task("x", 50));
    inner.addSubTask(task("y", 25));
    Task root = new Task("root");
    root.addSubTask(inner);
    root.addSubTask(task("leaf", 100));

    // inner is (50+25)/2 = 37 with the fraction dropped, and root is (37+100)/2 = 68. The nested
    // value is rounded before the outer mean is taken.
    assertEquals(68, root.calculateProgress());
    assertEquals(37, inner.getProgress());
    assertEquals(100, task("leaf", 100).calculateProgress());
  }

  @Test
  public void sortsByCaseSensitiveName() {
    Task root = new Task("root");
    root.addSubTask(new Task("b"));
    root.addSubTask(new Task("a"));
    root.addSubTask(new Task("Z"));
    root.sortTasks();

    assertEquals("Z", root.getSubTasks().get(0).getName());
    assertEquals("a", root.getSubTasks().get(1).getName());
    assertEquals("b", root.getSubTasks().get(2).getName());
  }

  @Test
  public void nullSubTaskListIsALeaf() {
    Task leaf = task("leaf", 40);
    leaf.setSubTasks(null);
    // With the list set to null, sortAll and calculateProgress still run, and the leaf keeps its
    // own 40.
    leaf.sortAll();

    assertEquals(40, leaf.calculateProgress());
  }
}
