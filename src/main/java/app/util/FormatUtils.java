package app.util;

import android.content.Context;
import android.text.format.DateFormat;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.util.Date;

/**
 * Formatters utils
 */
public final class FormatUtils {

    /**
     * Truncates text to given bytes size. Returns original text if it is less than limit.
     *
     * @param str text to truncate
     * @param length utf8 length limit
     * @param extraBytesReserved the length to reserve exclusively for other usage.
     * @return truncated text
     */
    public static String truncateUtf8(final String str,
                                      final int length,
                                      final int extraBytesReserved) {
        if(str == null) { return null; }

        final Charset charset = StandardCharsets.UTF_8;
        final CharsetDecoder decoder = charset.newDecoder();
        final byte[] bytes = str.getBytes(charset);
        // length must be at least extraBytesReserved. A negative result makes ByteBuffer.wrap
        // throw.
        final int specifiedLength = length - extraBytesReserved;
        if (bytes.length <= specifiedLength) {
            return str;
        }

        // Ensure truncation by having byte buffer = maxBytes - extraBytesReserved
        final ByteBuffer bb = ByteBuffer.wrap(bytes, 0, specifiedLength);
        // One UTF-8 byte decodes to at most one char, so specifiedLength chars is always enough
        // room.
        final CharBuffer cb = CharBuffer.allocate(specifiedLength);
        // ignore an incomplete character
        decoder.onMalformedInput(CodingErrorAction.IGNORE);
        // Example: "héllo" is 6 bytes. With a limit of 2 the bytes are "h" plus half of "é", so
        // the partial character is dropped and "h" is returned.
        decoder.decode(bb, cb, true);
        decoder.flush(cb);
        return new String(cb.array(), 0, cb.position());
    }

    /**
     * Formats datetime to date with time
     * @param date date object
     * @param context Context with 24 clock settings
     * @return formatted date and time
     */
    public static String formatDateTime(Date date, Context context) {
        boolean is24Clock = DateFormat.is24HourFormat(context);
        return formatDateWithClock(date, is24Clock);
    }

    /**
     * Formats datetime to date with time
     * @param date Date to format
     * @param is24Clock Clock system, 12h or 24h
     * @return Formatted date and time
     */
    public static String formatDateWithClock(Date date, boolean is24Clock) {
        // A null date formats the current time.
        Date resolvedDate = date == null ? new Date() : date;
        // The 24-hour pattern gives e.g. "…, 14:07" and the 12-hour pattern "…, 2:07 PM".
        return is24Clock
                ? DateFormat.format("yyyy.MM.dd, HH:mm", resolvedDate).toString()
                : DateFormat.format("yyyy.MM.dd, h:mm a", resolvedDate).toString();
    }

}
