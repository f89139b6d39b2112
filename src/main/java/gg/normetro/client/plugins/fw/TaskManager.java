package gg.normetro.client.plugins.fw;

import com.google.inject.Singleton;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the tasks in order. A pass runs them in order until one acts; that task's name is then
 * the current task.
 */
@Singleton
public class TaskManager
{
	private final List<Task> tasks = new CopyOnWriteArrayList<>();
	private volatile String currentTask;

	public void add(Task task)
	{
		tasks.add(task);
	}

	public List<Task> getTasks()
	{
		return tasks;
	}

	/** Runs one pass over the tasks. */
	public void run()
	{
		for (Task task : tasks)
		{
			if (task.run())
			{
				currentTask = task.getClass().getAnnotation(TaskDesc.class).name();
				return;
			}
		}
	}

	public String getCurrentTask()
	{
		return currentTask;
	}
}
