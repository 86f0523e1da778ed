package app.ui3

import dialogs.ProductFragment

class ShowListFragmentTask(
    val items: List<String>,
    val fragment: HomeFragment
) {
    fun run() {
        // Shown with an empty tag on the activity's fragment manager.
        val dialog = ProductFragment(items)
        dialog.show(fragment.mainActivity.supportFragmentManager, "")
    }
}
