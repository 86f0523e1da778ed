/*
 * Returns one of the activity's view model parts chosen by kind: 0, 3 and 6 give the creation
 * extras, 1, 4 and 7 give the provider factory, and 2, 5 and every other value give the store.
 */
package app.ui3

import androidx.activity.ComponentActivity

class ViewModelStoreGetter(private val owner: ComponentActivity, private val kind: Int) : () -> Any {

    override operator fun invoke() = when (kind) {
        0 -> owner.defaultViewModelCreationExtras
        1 -> owner.defaultViewModelProviderFactory
        2 -> owner.viewModelStore
        3 -> owner.defaultViewModelCreationExtras
        4 -> owner.defaultViewModelProviderFactory
        5 -> owner.viewModelStore
        6 -> owner.defaultViewModelCreationExtras
        7 -> owner.defaultViewModelProviderFactory
        else -> owner.viewModelStore
    }

}
