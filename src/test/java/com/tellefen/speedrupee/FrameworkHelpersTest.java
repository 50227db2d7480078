/*
 * Checks the framework's string validators, date formatters, forum relative-time labels and
 * CenterImageSpan drawing under Robolectric, without the server. Tests that change the default
 * time zone rely on restoreZone, which puts back the zone captured when the test instance was
 * built. Each validator gets accepted and rejected inputs, and each assertion message carries the
 * input that failed.
 */
package com.tellefen.speedrupee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.example.skn.framework.util.DataUtil;
import com.example.skn.framework.util.StringUtil;
import com.example.skn.framework.widget.CenterImageSpan;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.text.SimpleDateFormat;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class FrameworkHelpersTest {

    /**
     * One hour in milliseconds, the unit used to build past instants.
     */
    private static final long HOUR = 3_600_000L;
    /**
     * Captured at construction, before any test body changes the default.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void stringRules() {
        // Accepted numbers run from 9 to 12 digits, with or without the leading 0.
        for (String ok : new String[]{"081234567890", "81234567890", "0812345678", "812345678"}) {
            assertTrue(ok, StringUtil.isMobile(ok));
        }
        // Rejected: null, empty, a 07 prefix, "081234567" (too short with the 0) and
        // "0812345678901" (too long), and letters inside the digits.
        for (String bad : new String[]{null, "", "0712345678", "081234567", "0812345678901", "08123abc567"}) {
            assertFalse(bad, StringUtil.isMobile(bad));
        }
        // Lengths 6 and 16 pass while 5 and 17 fail; a space or an underscore also fails.
        assertTrue(StringUtil.checkPasswordNumOrChar("abc123"));
        assertTrue(StringUtil.checkPasswordNumOrChar("ABCDEFGH12345678"));
        for (String bad : new String[]{null, "abc12", "ABCDEFGH123456789", "abc 123", "abc_123"}) {
            assertFalse(bad, StringUtil.checkPasswordNumOrChar(bad));
        }
        assertTrue(StringUtil.isEmail("budi.s+x@mail.co.id"));
        for (String bad : new String[]{null, "budi@mail", "budi.mail.com", "@mail.com", "budi@mail.c"}) {
            assertFalse(bad, StringUtil.isEmail(bad));
        }
    }

    @Test
    public void dataUtilFormats() {
        // UTC makes the formatted fields equal the fields of the ZonedDateTime built below.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        long t = ZonedDateTime.of(2021, 3, 4, 5, 6, 7, 0, ZoneOffset.UTC).toInstant().toEpochMilli();
        assertEquals("2021-03-04", DataUtil.getTime(t));
        assertEquals("2021-03-04 05:06", DataUtil.getTime_HH_mm(t));
        assertEquals("2021-03-04 05:06:07", DataUtil.getDate(t));
    }

    @Test
    public void forumTimeBands() {
        // A zone where it is now about noon, so "three hours ago" is today and "twenty hours ago"
        // is yesterday.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", 12 - ZonedDateTime.now(ZoneOffset.UTC).getHour())));
        long now = System.currentTimeMillis();
        // Inputs of one, thirty and ninety minutes back must give these fixed labels; from three
        // hours back on, the expected text comes from format in the same zone.
        assertEquals("刚刚", DataUtil.formatForumTime(now - 60_000));
        assertEquals("10分钟前", DataUtil.formatForumTime(now - HOUR / 2));
        assertEquals("1小时前", DataUtil.formatForumTime(now - HOUR * 3 / 2));
        assertEquals(format("HH:mm", now - 3 * HOUR), DataUtil.formatForumTime(now - 3 * HOUR));
        assertEquals(format("MM-dd", now - 20 * HOUR), DataUtil.formatForumTime(now - 20 * HOUR));
        // 100 days back still shows only month and day; 400 days back, beyond a year, adds the
        // year.
        assertEquals(format("MM-dd", now - 100 * 24 * HOUR), DataUtil.formatForumTime(now - 100 * 24 * HOUR));
        assertEquals(format("yyyy-MM-dd", now - 400 * 24 * HOUR), DataUtil.formatForumTime(now - 400 * 24 * HOUR));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void centerImageSpanCentresTheImageOnTheTextLine() {
        // A 100x100 transparent bitmap: any non-zero pixel was drawn by the span.
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setTextSize(40);
        int x = 10;
        int baseline = 70;
        // Draws the span for text "a" at x 10 on a line running from top 0 to bottom 100, with its
        // baseline at 70.
        new CenterImageSpan(RuntimeEnvironment.getApplication(), R.drawable.ic_hot)
                .draw(new Canvas(bitmap), "a", 0, 1, x, 0, baseline, 100, paint);

        // Samples one column 12 px inside the image's left edge to find its vertical extent.
        int column = x + 12;
        int top = -1;
        int bottom = -1;
        for (int row = 0; row < 100; row++) {
            if (bitmap.getPixel(column, row) != 0) {
                // top keeps the first drawn row and bottom the last.
                top = top < 0 ? row : top;
                bottom = row;
            }
        }
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // The line's centre is baseline plus (ascent + descent) / 2, since ascent is negative;
        // with ascent -37 and descent 10 that is 70 - 13.5 = 56.5. The image's centre, (top +
        // bottom + 1) / 2, must lie within 1 px of it.
        assertEquals(baseline + (fm.ascent + fm.descent) / 2.0, (top + bottom + 1) / 2.0, 1.0);
        // An empty pixel just left of x and a drawn one at x show that the image starts exactly at
        // x.
        assertEquals(0, bitmap.getPixel(x - 1, (top + bottom) / 2));
        assertTrue(bitmap.getPixel(x, (top + bottom) / 2) != 0);
    }

    private static String format(String pattern, long time) {
        // Uses the default zone, the same one DataUtil formats with under the zone each test sets.
        return new SimpleDateFormat(pattern).format(time);
    }
}
