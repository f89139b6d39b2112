// Stand-in for the game client (not the real client): only the members the plug-in calls.
// A posted event reaches the @Subscribe methods of registered objects whose parameter type
// matches; a subscriber's exception is logged, not rethrown.
package net.runelite.client.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import com.google.inject.Singleton;
import lombok.extern.slf4j.Slf4j;

@Slf4j
@Singleton
public class EventBus
{
	private final List<Object> subscribers = new CopyOnWriteArrayList<>();

	public void register(Object subscriber)
	{
		subscribers.add(subscriber);
	}

	public void unregister(Object subscriber)
	{
		subscribers.remove(subscriber);
	}

	public void post(Object event)
	{
		for (Object subscriber : subscribers)
		{
			for (Method method : subscriber.getClass().getMethods())
			{
				if (method.isAnnotationPresent(Subscribe.class) && method.getParameterCount() == 1
					&& method.getParameterTypes()[0].isInstance(event))
				{
					try
					{
						method.invoke(subscriber, event);
					}
					catch (InvocationTargetException e)
					{
						log.warn("Subscriber {} failed on {}", subscriber.getClass().getSimpleName(), event, e.getCause());
					}
					catch (IllegalAccessException e)
					{
						log.warn("Subscriber {} not reachable", subscriber.getClass().getSimpleName(), e);
					}
				}
			}
		}
	}
}
