package app.ui3

import app.ui2.MultiModeDialogFragment

class ShowListFragmentTask(
    val items: List<String>,
    val fragment: HomeFragment
) {
    fun run() {
        // Shown with an empty tag on the activity's fragment manager.
        val dialog = MultiModeDialogFragment(items)
        dialog.u(fragment.mainActivity.supportFragmentManager, "")
    }
}
