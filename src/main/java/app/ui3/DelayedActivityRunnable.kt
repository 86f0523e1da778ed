package app.ui3

// DelayedActivityRunnable is MainActivityAction: codes 0 and 1 end the splash and load the main data.
typealias DelayedActivityRunnable = MainActivityAction
