/*
 * Resolves colors and drawables from theme attributes. Most lookups pick the active theme through
 * ThemeUtils.getThemeResId and read one attribute into a TypedArray. They take the value with a
 * fallback (launcher icon, black or mid grey) and recycle the array once the value is extracted.
 * Drawable helpers then tint the result with a SRC_ATOP filter, which keeps the drawable's shape
 * and alpha but replaces its colors.
 */
package com.ba.universalconverter.support;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

import com.ba.universalconverter.R;
import com.ba.universalconverter.model.CategoryVO;

public class ThemeResourceUtils 
{	
	/** Returns the attribute's drawable from the dark theme, tinted with SRC_ATOP. */
	public static Drawable getTintedAttrDrawable(Context context, int attrId) 
	{
		return getTintedAttrDrawableWithColor(context, attrId, R.color.iconDarkHolo); // we use dark tint by default
	}
	
	/** Returns the attribute's drawable from the dark theme, tinted with the given color using SRC_ATOP. */
	public static Drawable getTintedAttrDrawableWithColor(Context context, int attrId, int tintColorId) 
	{
		// Always resolved against AppTheme, whatever the user's theme preference.
		TypedArray styledAttributes = context.obtainStyledAttributes(R.style.AppTheme, new int[] { attrId });
		// Falls back to the launcher icon when the attribute has no resource reference there.
		int resourceId = styledAttributes.getResourceId(0, R.mipmap.ic_launcher);
		styledAttributes.recycle();
		Drawable drawable = context.getResources().getDrawable(resourceId);
		int tintColor = context.getResources().getColor(tintColorId);
		
		drawable.setColorFilter(new PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP));
		return drawable;
	}

	public static int getDefaultBackgroundColor(Context context) {
		int attrId = R.attr.defaultBackgroundColor;	
		return getThemeColor(context, attrId);
	}	
	
	public static int getIconGroupColor(Context context, String group) 
	{
		int defaultIconGroupColor = context.getResources().getColor(R.color.iconMidGrey);
		
		// A null group becomes empty, so the attribute name looked up is the bare prefix.
		if (group == null) {
			group = "";
		}
		String attrName = IconAttrLookup.IconAttrPrefix.ICON_GROUP_COLOR_ATTR.prefix + group;
		// The name is the prefix plus the group; for example, group blue gives
		// iconAttrColorGroup_blue. A name with no matching field yields -1.
		int attrId = IconAttrLookup.getIconAttrId(attrName);  
		TypedArray styledAttributes = context.obtainStyledAttributes(ThemeUtils.getThemeResId(context), new int[] { attrId });
		// Uses mid grey when the active theme defines no color for the attribute.
		int color = styledAttributes.getColor(0, defaultIconGroupColor);
		styledAttributes.recycle();
		return color;
	}	
	
	public static Drawable getCategoryIconDrawable(Context context, CategoryVO ctgInfo) {
		// Resolves the category's icon attribute in the active theme and tints the icon with the
		// theme's default background color.
		int resourceId = getThemeResourceId(context, ctgInfo.getDefaultIconAttrId());
		Drawable drawable = context.getResources().getDrawable(resourceId);
		int tintColor = getDefaultBackgroundColor(context);
		drawable.setColorFilter(new PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP));
		return drawable;
	}

	public static int getDrawerBackgroundColor(Context context) {
		int attrId = R.attr.drawerBackgroundColor;	
		return getThemeColor(context, attrId);
	}

	public static int getListBackgroundColor(Context context) {
		int attrId = R.attr.listBackgroundColor;	
		return getThemeColor(context, attrId);
	}

	public static Drawable getListBackgroundDrawable(Context context) {
		int attrId = R.attr.listBackgroundDrawable;
		int[] attrs = { attrId };
		int themeResId = ThemeUtils.getThemeResId(context);
		TypedArray styledAttributes = context.obtainStyledAttributes(themeResId, attrs);
		// Yields null if the attribute is undefined in the active theme, since no fallback is
		// given here.
		Drawable drawable = styledAttributes.getDrawable(0);
		styledAttributes.recycle();
		return drawable;
	}
	
	public static int getListBindBackgroundColor(Context context) {
		int attrId = R.attr.listBindBackgroundColor;	
		return getThemeColor(context, attrId);
	}

	public static int getListSelectedBackgroundColor(Context context) {
		int attrId = R.attr.listSelectedBackgroundColor;	
		return getThemeColor(context, attrId);
	}	
	
	@Deprecated
	public static int getThemeResourceId(Context context, int attrId) 
	{
		int resourceId;
		int[] attrs = { attrId };
		int themeResId = ThemeUtils.getThemeResId(context);
		TypedArray styledAttributes = context.obtainStyledAttributes(themeResId, attrs);
		// The launcher icon is the fallback resource when the attribute is not set in the active
		// theme.
		resourceId = styledAttributes.getResourceId(0, R.mipmap.ic_launcher);
		styledAttributes.recycle();
		return resourceId;
	}
	
	public static int getThemeColor(Context context, int attrId) 
	{
		int[] attributes = { attrId };
		TypedArray colorAttrs = context.obtainStyledAttributes(ThemeUtils.getThemeResId(context), attributes);
		// Black is returned when the active theme has no color for the attribute, so a missing
		// attribute still produces a usable color value.
		int color = colorAttrs.getColor(0, Color.BLACK);
		colorAttrs.recycle();
		return color;
	}	
}
