package app.model;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A size typed by the user, in bytes: digits with an optional unit K, M, G or T (any case, powers
 * of 1024), optionally followed by B; "100", "100k", "100KB" and "2G" are sizes.
 */
public final class ByteSize {
    private static final Pattern SIZE = Pattern.compile("(\\d+)([KMGT]?)B?", Pattern.CASE_INSENSITIVE);

    public final long bytes;

    public ByteSize(long bytes) {
        this.bytes = bytes;
    }

    /** Parses text; throws NumberFormatException when it is no size, ArithmeticException when it is too large. */
    public static ByteSize parse(String text) {
        // matches() needs the whole text to fit, so spaces, a sign or a decimal point are
        // rejected.
        Matcher matcher = SIZE.matcher(text);
        if (!matcher.matches()) {
            throw new NumberFormatException("Not a size: " + text);
        }
        String unit = matcher.group(2).toUpperCase(Locale.ROOT);
        // K is power 1, so "2K" is 2 << 10 = 2048 bytes; T is power 4.
        int power = unit.isEmpty() ? 0 : "KMGT".indexOf(unit) + 1;
        // multiplyExact throws ArithmeticException past Long.MAX_VALUE, e.g. more than 8388607 T;
        // too many digits make parseLong throw NumberFormatException.
        return new ByteSize(Math.multiplyExact(Long.parseLong(matcher.group(1)), 1L << (10 * power)));
    }
}
