package dialogs

import com.norronia.mall.base.DeliveryTrackingData

// The time of a tracking step as yyyyMMddHHmmss, the form ProductFragment cuts into a date.
val DeliveryTrackingData.startDate: String
    get() = time_TRANS
