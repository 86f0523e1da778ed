/*
 * Drives a countdown label on a DealProductActivity once per second until a fixed end date,
 * writing days, hours, minutes and seconds into its countdownText view.
 */
package app.ui3;

import android.os.CountDownTimer;

import com.norronia.mall.view.DealProductActivity;

import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

public final class DealCountdownTimer extends CountDownTimer {

    public final DealProductActivity activity;

    public final Date endDate;

    public DealCountdownTimer(long millisInFuture, DealProductActivity dealProductActivity, Date date) {
        // Ticks every 1000 ms until millisInFuture has run out.
        super(millisInFuture, 1000L);
        this.activity = dealProductActivity;
        this.endDate = date;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        this.activity.getBinding().countdownText.setText("00일 00시간 00분 00초");
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
        // The remaining time comes from endDate and the wall clock, not from millisUntilFinished,
        // so the label follows endDate even when ticks arrive late.
        long remaining = this.endDate.getTime() - System.currentTimeMillis();
        DealProductActivity dealProductActivity = this.activity;
        long totalSeconds = remaining / 1000;
        long sixty = 60;
        long minutes = (totalSeconds / sixty) % sixty;
        long hours = (totalSeconds / 3600) % 24;
        long days = totalSeconds / 86400;
        // For example, 90061000 ms gives 90061 s, so days = 1, hours = 25 % 24 = 1, minutes = 1501
        // % 60 = 1 and seconds = 1; once days reaches 0, the day field is dropped.
        String text = days > 0 ? String.format(Locale.getDefault(), "%02d일 %02d시간 %02d분 %02d초", Arrays.copyOf(new Object[]{Long.valueOf(days), Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(totalSeconds % sixty)}, 4)) : String.format(Locale.getDefault(), "%02d시간 %02d분 %02d초", Arrays.copyOf(new Object[]{Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(totalSeconds % sixty)}, 3));
        dealProductActivity.getBinding().countdownText.setText(text);
    }
}
