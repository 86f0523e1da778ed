package io.ralvotro.mpm.event;

import android.view.View;

import io.ralvotro.core.eventpath.EventPathManager;
import io.ralvotro.mpm.IMQAMpmAgent;

/**
 * Wraps a click listener: each click is added to the event path (for crash reports) and the
 * wrapped listener's run is timed as an event. lineNumber is the source line that set the
 * listener.
 */
public class IMQAOnClickListener implements View.OnClickListener {
    private final View.OnClickListener listener;
    private final int lineNumber;

    private IMQAOnClickListener(View.OnClickListener listener, int lineNumber) {
        this.listener = listener;
        this.lineNumber = lineNumber;
    }

    public static IMQAOnClickListener newInstance(View.OnClickListener listener, int lineNumber) {
        return new IMQAOnClickListener(listener, lineNumber);
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        String className = listener.getClass().getName().replace('.', '/');
        EventPathManager.getInstance().addEventPath(className, lineNumber, viewName(v));
        IMQAMpmAgent.getInstance().startEvent(className, "onClick");
        try {
            listener.onClick(v);
        } finally {
            IMQAMpmAgent.getInstance().endEvent(className, "onClick");
        }
    }

    private static String viewName(View v) {
        if (v == null) {
            return "";
        }
        if (v.getId() == View.NO_ID) {
            return v.getClass().getSimpleName();
        }
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (Exception e) {
            return String.valueOf(v.getId());
        }
    }
}
