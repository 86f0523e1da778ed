/*
 * Callback contract with two notifications: a selection change between runnables, and a payload
 * update on a notification dialog binding.
 */
package app.model;

import value.NotificationDialogBinding;

import java.util.ArrayList;

public interface ChangeListener
{
    void onSelectionChanged(ActivityRunnable source, int depth, ArrayList results, ActivityRunnable target);

    void onPayloadUpdated(NotificationDialogBinding holder, Object value);
}
