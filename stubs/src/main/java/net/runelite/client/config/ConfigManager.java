// Stand-in for the game client (not the real client): only the members the plug-in calls.
// getConfig returns the config interface answering the values set on it, else its defaults.
package net.runelite.client.config;

import java.lang.invoke.MethodHandles;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ConfigManager
{
	private final Map<String, String> values = new ConcurrentHashMap<>();

	public void setConfiguration(String group, String key, Object value)
	{
		// Kept only in memory, with no change event, unlike the real ConfigManager, which posts
		// ConfigChanged.
		values.put(group + "." + key, String.valueOf(value));
	}

	@SuppressWarnings("unchecked")
	public <T extends Config> T getConfig(Class<T> type)
	{
		String group = type.getAnnotation(ConfigGroup.class).value();
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) ->
		{
			ConfigItem item = method.getAnnotation(ConfigItem.class);
			String value = item == null ? null : values.get(group + "." + item.keyName());
			if (value != null)
			{
				return parse(method, value);
			}
			if (method.isDefault())
			{
				return MethodHandles.privateLookupIn(type, MethodHandles.lookup())
					.unreflectSpecial(method, type).bindTo(proxy).invokeWithArguments(args == null ? new Object[0] : args);
			}
			if (method.getName().equals("toString"))
			{
				return type.getSimpleName();
			}
			if (method.getName().equals("hashCode"))
			{
				return System.identityHashCode(proxy);
			}
			if (method.getName().equals("equals"))
			{
				return proxy == args[0];
			}
			return null;
		});
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private static Object parse(Method method, String value)
	{
		Class<?> type = method.getReturnType();
		if (type.isEnum())
		{
			return Enum.valueOf((Class<? extends Enum>) type, value);
		}
		if (type == boolean.class)
		{
			return Boolean.parseBoolean(value);
		}
		if (type == int.class)
		{
			return Integer.parseInt(value);
		}
		// Types other than enum, boolean and int stay strings, unlike the real manager.
		return value;
	}
}
