/*
 * Formats byte counts scaled by 1024 into B, K, M or G, with at most two fraction digits and
 * English-style grouping. The switch points are the decimal-looking 1000, 1024000 and 1024000000,
 * so a value just below 1024 is already shown in K.
 */
package app.clean.util.format;

import java.text.NumberFormat;
import java.util.Locale;

public class SizeFormatter {
    public static NumberFormat FORMATTER = NumberFormat.getInstance(Locale.ENGLISH);

    static {
        FORMATTER.setMaximumFractionDigits(2);
    }

    /**
     * For example, 999 returns "999", 1500 returns "1.46" (1500/1024), and 1000000 returns
     * "976.56" K, since it is still below 1024000.
     */
    public static String formatBytes(long size) {
        if (size < 1000)
            return "" + size;
        if (size < 1024000)
            return FORMATTER.format(size / 1024.0f);
        else if (size < 1024000000)
            return FORMATTER.format(size / 1024.0f / 1024.0f);
        else {
            return FORMATTER.format(size / 1024.0f / 1024.0f / 1024.0f);
        }
    }

    public static String formatBytesWithUnit(long size) {
        if (size == 0) {
            // Zero is shown as "0M" rather than "0B".
            return "0M";
        }
        if (size < 1000)
            return "" + size + "B";
        if (size < 1024000)
            return FORMATTER.format(size / 1024.0f) + "K";
        else if (size < 1024000000)
            return FORMATTER.format(size / 1024.0f / 1024.0f) + "M";
        else {
            return FORMATTER.format(size / 1024.0f / 1024.0f / 1024.0f) + "G";
        }
    }


    /**
     * Uses the same thresholds as formatBytes, so the two together give the same text as
     * formatBytesWithUnit for every size but 0.
     */
    public static String unitSuffix(long size) {
        return size < 1000 ? "B" : size < 1024000 ? "K" : size < 1024000000 ? "M" : "G";
    }
}
