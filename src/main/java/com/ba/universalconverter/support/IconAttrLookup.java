/*
 * Resolves theme attribute ids by reading the named static field of the generated R.attr class
 * through reflection. It returns -1 when the field is missing or cannot be read.
 */
package com.ba.universalconverter.support;

import com.ba.universalconverter.R;

import java.lang.reflect.Field;

public class IconAttrLookup
{
	public static int getIconAttrId(String name) {
		return lookupResourceId(name, R.attr.class);
	}

	private static int lookupResourceId(String name, Class<?> resClass) {
		int result = -1;
		try {
			Field field = resClass.getDeclaredField(name);
			result = field.getInt(field);
		} catch (Exception e) {

		}
		return result;
	}

	public enum IconAttrPrefix
	{
		ICON_GROUP_COLOR_ATTR("iconAttrColorGroup_");

		final String prefix;

		IconAttrPrefix(String prefix) {
			this.prefix = prefix;
		}
	}
}
