package dialogs

import com.norronia.mall.base.DeliveryTrackingData

// The time of a tracking step (DT) as yyyyMMddHHmmss, the form ProductFragment cuts into a date, as
// the tracking rows (app.ui2.TaskRunnable mode 0) read it.
val DeliveryTrackingData.startDate: String
    get() = dt!!
