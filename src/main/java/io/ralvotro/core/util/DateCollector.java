package io.ralvotro.core.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateCollector {
    /**
     * The current time in UTC as "yyyy-MM-dd HH:mm:ss", the format of the report datetime.
     */
    public static String getDateYYMMDDHHMMSS(Context context) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(new Date());
    }
}
