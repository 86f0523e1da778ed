package app.ui3

// MainActivityRunnable is MainActivityAction (code 7, the same work as codes 0 and 1).
typealias MainActivityRunnable = MainActivityAction
