// Stand-in for Facebook Android SDK 3's GraphObject: a typed view of a Graph API JSON object.
package com.facebook.model;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Locale;

import org.json.JSONObject;

public interface GraphObject
{
	JSONObject getInnerJSONObject();

	final class Factory
	{
		private Factory()
		{
		}

		/** A proxy of the given interface over the JSON: getFooBar() reads the "foo_bar" property. */
		public static <T extends GraphObject> T create(final JSONObject json, final Class<T> graphObjectClass)
		{
			InvocationHandler handler = new InvocationHandler()
			{
				public Object invoke(Object proxy, Method method, Object[] args)
				{
					String name = method.getName();
					if (name.equals("getInnerJSONObject"))
					{
						return json;
					}
					if (name.equals("equals"))
					{
						return proxy == args[0];
					}
					if (name.equals("hashCode"))
					{
						return System.identityHashCode(proxy);
					}
					if (name.equals("toString"))
					{
						return graphObjectClass.getSimpleName() + json;
					}
					if (name.startsWith("get") && args == null)
					{
						String key = name.substring(3).replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase(Locale.ROOT);
						if (json.isNull(key))
						{
							return null;
						}
						return method.getReturnType() == String.class ? json.optString(key) : json.opt(key);
					}
					// Setters, getProperty and setProperty throw here, unlike the SDK's proxy,
					// which supports them on the JSON.
					throw new UnsupportedOperationException(name);
				}
			};
			return graphObjectClass.cast(Proxy.newProxyInstance(graphObjectClass.getClassLoader(), new Class<?>[] { graphObjectClass }, handler));
		}
	}
}
