package unnamed;

import java.util.Locale;

/**
 * Readable sizes for the lists and the details dialogs.
 */
public class FormatUtils {

    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB", "PB", "EB"};

    /**
     * For example 999 gives "999 B" and 1536 gives "1.5 KB". With si the unit is 1000 bytes
     * rather than 1024.
     */
    public static String formatSize(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        double value = bytes;
        int exp = 0;
        while (value >= unit && exp < UNITS.length - 1) {
            value /= unit;
            exp++;
        }
        if (exp == 0) return bytes + " " + UNITS[0];
        return String.format(Locale.US, "%.1f %s", value, UNITS[exp]);
    }
}
