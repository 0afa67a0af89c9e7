/*
 * Builds text for sharing a conversion from the state of a ConverterDetailsFragment.
 * buildEmailBody assembles an HTML body from localized strings, the category title and an optional
 * subcategory title, the formatted source and target values with their unit names, and a footer
 * link chosen by the pro flag. buildShareText produces one line made of the category title and a
 * localized phrase. Both return null when no fragment is given.
 */
package com.ba.universalconverter.support;

import android.content.Context;

import com.ba.universalconverter.R;
import com.ba.universalconverter.frontend.ConverterDetailsFragment;

public class ShareUtils 
{
    public static String buildEmailBody(Context context, ConverterDetailsFragment converterDetailsFragment)
    {
    	if (converterDetailsFragment == null) {
    		return null;
    	}
		StringBuilder text = new StringBuilder();
		text.append("<body>");
		text.append("<br>");
    	
    	text.append(context.getResources().getString(R.string.email_row1part1));
    	text.append(" ");
    	text.append(converterDetailsFragment.getConverterCategory().getTitle());
    	text.append(" ");
    	text.append(context.getResources().getString(R.string.email_row1part2));
    	text.append("<br><br>");
		
    	// The subcategory label is added only when a subcategory code is set; an empty or null
    	// code goes straight to the values.
    	if (StringUtils.isNotEmpty(converterDetailsFragment.getSubCategoryCode())) {
	    	text.append("<b>");
		    text.append(converterDetailsFragment.getConverterCategory().getSubCategory(converterDetailsFragment.getSubCategoryCode()).getTitle());
	    	text.append("</b>");
			text.append(" ");
			text.append(":");
			text.append(" ");
    	}
		// Produces the conversion line, for instance bold 10 followed by (meter), an equals sign,
		// then bold 32.8 followed by (foot).
		text.append("<b>");
		text.append(converterDetailsFragment.getSourceValueFormatted());
		text.append("</b>");
		text.append(" ");
		text.append("(");
		text.append(converterDetailsFragment.getSourceUnitInfo().getName(context));
		text.append(")");
		text.append(" ");
		text.append("=");
		text.append(" ");

		text.append("<b>");
		text.append(converterDetailsFragment.getTargetValueFormatted());
		text.append("</b>");
		text.append(" ");
		text.append("(");
		text.append(converterDetailsFragment.getTargetUnitInfo().getName(context));
		text.append(")");

		text.append("<br><br><br>");

		text.append("<i>");
		text.append(context.getResources().getString(R.string.email_row3part1));
		text.append(" ");
		text.append("<a href=\"");
		// The link target depends on isProVersion, so free and pro builds each point to their own
		// store listing.
		text.append(PreferenceUtils.isProVersion() ? "https://play.google.com/store/apps/details?id=com.ba.universalconverter.pro" : "https://play.google.com/store/apps/details?id=com.ba.universalconverter");
		text.append("\">");
		text.append(context.getResources().getString(R.string.email_row3part2));
		text.append("</a>");
		text.append("</i>");
		text.append("</body>");
		
		return text.toString();
    }

    public static String buildShareText(Context context, ConverterDetailsFragment converterDetailsFragment)
    {
    	if (converterDetailsFragment == null) {
    		return null;
    	}
		StringBuilder text = new StringBuilder();
		text.append(converterDetailsFragment.getConverterCategory().getTitle());
		text.append(" ");
		text.append(context.getResources().getString(R.string.share_conversion));
	    return text.toString();
    }
}
