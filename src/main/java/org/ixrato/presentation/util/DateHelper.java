package org.ixrato.presentation.util;

import java.text.DateFormat;
import java.util.Date;

/**
 * The modification date of a file as the list shows it.
 */
public class DateHelper {

	public String format(Date date) {
		return date == null ? "" : DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(date);
	}
}
