package com.ba.universalconverter.support;

public class StringUtils 
{
	/**
	 * Checks whether specified string is <code>null</code> or blank (i.e. empty or contains only white space characters).
	 * 
	 * @param string String to check.
	 * @return <code>true</code> if specified string is <code>null</code> or blank, <code>false</code> otherwise.
	 */	
	public static boolean isBlank(String string) {
		// trim removes control characters as well as spaces, so whitespace-only input counts as
		// blank.
		return string == null || string.trim().length() == 0;
	}

	/**
	 * Checks whether specified string is <code>null</code> or empty or not.
	 * 
	 * @param string String to check.
	 * @return <code>true</code> if specified string is <code>null</code> or empty, <code>false</code> otherwise.
	 */
	public static boolean isEmpty(String string) {
		return string == null || string.length() == 0;
	}	
	
	/**
	 * Checks whether specified string is not <code>null</code> and not empty.
	 * 
	 * @param string String to check.
	 * @return <code>true</code> if specified string is not <code>null</code> and not empty, <code>false</code> otherwise.
	 */
	public static boolean isNotEmpty(final String string) {
		return !isEmpty(string);
	}
		
	/**
	 * Uses a dot as decimal separator, removes spaces and keeps only digits and dots.
	 */
	public static String normalizeNumber(String number)
	{
	    if (isBlank(number)) {
			return "";
		}
	    
	    // Commas become dots, so "1,5" gives "1.5"; a string mixing both, such as "1.234,5", gives
	    // "1.234.5".
	    String result = number.trim().replace(",", ".");

	    if (result.contains(" ")) {
	    	result = result.replace(" ", "");
	    }
	    
	    // Strips signs and exponents, so "-2e3" gives "23"; several dots may remain.
	    result = result.replaceAll("[^\\d.]", ""); // allow only digits and dots
        return result;
	}
}
