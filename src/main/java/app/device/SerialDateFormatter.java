/*
 * Turns a 17-character serial number into a localized date string, using a year digit and a
 * day-of-year field inside the serial. It first checks the length and that the serial contains at
 * least one digit. It then reads one character as the year's last digit and the next three as the
 * day of the year. Only days from 1 to 364 are accepted. A serial that fails these checks is
 * logged as a warning, and the localized no-data string is returned.
 */
package app.device;

import android.content.Context;
import android.text.format.DateUtils;

import java.util.Calendar;

import kotlin.text.Regex;
import kotlin.jvm.internal.Intrinsics;

public final class SerialDateFormatter {
    public static final SerialDateFormatter INSTANCE = new SerialDateFormatter();

    private SerialDateFormatter() {
    }

    public static final String formatManufactureDate(String serialNumber, Context context) {
        boolean isValid;

        Intrinsics.checkNotNullParameter(serialNumber, "serialNumber");
        Intrinsics.checkNotNullParameter(context, "context");

        // Only the length and the presence of at least one digit are checked here. A 17-character
        // string with a single digit anywhere passes.
        if (serialNumber.length() == 17 && (new Regex("\\d")).containsMatchIn(
                (CharSequence) serialNumber)) {
            isValid = true;
        } else {
            isValid = false;
        }

        if (isValid) {
            // Zero-based character 7 holds the year digit and characters 8 to 10 hold the day. For
            // example, "3" then "045" gives year digit 3 and day 45.
            String yearDigitText = serialNumber.substring(7, 8);

            Intrinsics.checkNotNullExpressionValue(yearDigitText, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");

            Integer yearDigitValue = Integer.valueOf(yearDigitText);

            Intrinsics.checkNotNullExpressionValue(yearDigitValue, "Integer.valueOf(serialNumber.substring(7, 8))");

            int yearDigit = yearDigitValue;
            String dayOfYearText = serialNumber.substring(8, 11);

            Intrinsics.checkNotNullExpressionValue(dayOfYearText, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");

            Integer dayOfYearValue = Integer.valueOf(dayOfYearText);

            Intrinsics.checkNotNullExpressionValue(dayOfYearValue, "Integer.valueOf(serialNumber.substring(8, 11))");

            int dayOfYear = dayOfYearValue;
            // Day 0 and any value above 364 fall through to the no-data path.
            if (dayOfYear > 0 && 364 >= dayOfYear) {
                Calendar formattedDate = Calendar.getInstance();

                // First year from 2020 on whose last digit matches the serial's year digit
                int year;
                // For example, digit 0 gives 2020, digit 3 stops at 2023, and digit 9 gives 2029.
                // The loop ends within ten steps because the digit is a single character.
                for (year = 2020; year % 10 != yearDigit; year++) {
                }

                // Fields 1 and 6 are Calendar.YEAR and Calendar.DAY_OF_YEAR. The time of day stays
                // as the current time from getInstance, so day 45 of 2023 becomes 14 February
                // 2023.
                formattedDate.set(1, year);
                formattedDate.set(6, dayOfYear);

                Intrinsics.checkNotNullExpressionValue(formattedDate, "formattedDate");

                long timeInMillis = formattedDate.getTimeInMillis();
                // Flag value 20 combines FORMAT_SHOW_DATE and FORMAT_SHOW_YEAR, which gives a
                // localized date that includes the year.
                String formatted = DateUtils.formatDateTime(context, timeInMillis, 20);

                Intrinsics.checkNotNullExpressionValue(formatted, "DateUtils.formatDateTime\u2026OW_YEAR\n                )");

                return (formatted);
            }
        }

        // Reached for a wrong length, a serial with no digits, or an out-of-range day. The method
        // logs and returns text instead of throwing.
        ErrorLogger logger = UiLog.getLogger();

        logger.warn("Tried to parse malformed serial number: %s", serialNumber);

        String noData = context.getString(R.string.technical_info_no_data);

        Intrinsics.checkNotNullExpressionValue(noData, "context.getString(R.string.technical_info_no_data)");

        return (noData);
    }
}
