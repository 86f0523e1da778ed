package app.model

/** A node of the selection tree that ChangeListener.onSelectionChanged reports (source and target). */
interface ActivityRunnable
