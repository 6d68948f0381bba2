package com.tellalin.bmap.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Null-tolerant string helpers; character set names are given as constants.
 */
public class StringUtils
{
	public static final String ASCII   = "US-ASCII";
	public static final String DEFAULT = "UTF-8";
	public static final String UTF_8   = "UTF-8";


	/**
	 * <p>
	 * Strip all whitespaces that surround the given {@link CharSequence}.
	 *
	 * @param value  The {@link CharSequence} value
	 *
	 * @return A {@link CharSequence} with all surrounding whitespaces
	 *			removed.
	 */
	public static <T extends CharSequence> T stripSurroundingWhiteSpace(final T value)
	{
		// Null and empty inputs are returned unchanged.
		if (value != null && value.length() != 0)
		{
			final int len = value.length();
			int start = 0;

			while ((start < len) && Character.isWhitespace(value.charAt(start)))
			{
				start++;
			}

			// Return an empty {@link CharSequence} if the value only holds
			// whitespace(s).
			if (start == len)
			{
				// A String input yields a new empty String; other types return an empty
				// subsequence of themselves.
				return (T) (value instanceof String ? "" : value.subSequence(0, 0));
			}

			int end = len;
			// Stops at start, so the trailing scan never passes the leading one.
			while ((end > start) && Character.isWhitespace(value.charAt(end - 1)))
			{
				end--;
			}

			return (T) value.subSequence(start, end);
		}

		// Return either the original {@link CharSequence} or a null-instance.
		return value;
	}


	/**
	 * Returns the constant name, not toString(), and null for a null enum.
	 */
	public static String toEnumString(final Enum<?> theEnum)
	{
		String asString = null;
		if (theEnum != null)
		{
			asString = theEnum.name();
		}
		return asString;
	}


	/**
	 * Splits the value at the delimiter and joins the parts in camel case.
	 */
	public static <T extends CharSequence> CharSequence camelCase(final T value, char delimeter, final boolean capitalizeFirstLetter)
	{
		// Null or empty input comes back as is, not as a String.
		if (value == null || value.length() == 0)
		{
			return value;
		}
		final List<String> parts = new ArrayList<>();
		int start = 0;
		for (int i = 0; i < value.length(); i++)
		{
			final char tChar = value.charAt(i);
			if (tChar == delimeter)
			{
				// Consecutive or leading delimiters produce no empty parts, e.g. "a__b" with '_'
				// gives parts "a" and "b".
				if (start < i)
				{
					parts.add(value.subSequence(start, i).toString());
				}
				start = i + 1;
			}
			// Adds the last part once the final character is reached; a trailing delimiter leaves
			// start past i and adds nothing.
			if (i == value.length() - 1)
			{
				if (start <= i)
				{
					parts.add(value.subSequence(start, i + 1).toString());
				}
			}
		}


		final StringBuilder buffer = new StringBuilder();
		// A fixed locale keeps case mapping the same on every device.
		final Locale locale = Locale.ENGLISH;
		for (int i = 0; i < parts.size(); i++)
		{
			final String part = parts.get(i);
			final int length = part.length();

			// Parts after the first are always capitalized, e.g. "MY_NAME" with '_' and false
			// gives "myName".
			final boolean upperCaseFirstLetter = (capitalizeFirstLetter || i > 0) ? true : false;
			final String s = part.substring(0, 1);
			buffer.append(upperCaseFirstLetter ? s.toUpperCase(locale) : s.toLowerCase(locale));
			buffer.append(part.substring(1, length).toLowerCase(locale));
		}
		return buffer.toString();
	}


	public static String leftPad(String str, int maxLen)
	{
		if (str == null)
		{
			return null;
		}
		final int delta = maxLen - str.length();
		if (delta <= 0)
		{
			return str;
		}
		// Pads with spaces on the left to maxLen, e.g. "7" with 3 gives "  7".
		return String.format("%1$" + maxLen + "s", str);
	}


	public static String trimStart(String str)
	{
		// Removes only leading whitespace; null stays null.
		return str == null ? null : str.replaceFirst("^\\s+", "");
	}
}
