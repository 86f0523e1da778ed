/*
 * Returns one of the host activity's view-model objects on each call. Selector 0, 3 and 6 give the
 * store, 1, 4 and 7 the creation extras, and every other value, negatives included, gives the
 * provider factory.
 */
package app.ui2

import androidx.fragment.app.Fragment

class ActivityViewModelSupplier(
    private val fragment: Fragment,
    private val selector: Int
) : () -> Any {
    @Suppress("ViewModelFactoryCreation")
    override fun invoke(): Any =
        when (selector) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            2 -> fragment.requireActivity().defaultViewModelProviderFactory
            3 -> fragment.requireActivity().viewModelStore
            4 -> fragment.requireActivity().defaultViewModelCreationExtras
            5 -> fragment.requireActivity().defaultViewModelProviderFactory
            6 -> fragment.requireActivity().viewModelStore
            7 -> fragment.requireActivity().defaultViewModelCreationExtras
            else -> fragment.requireActivity().defaultViewModelProviderFactory
        }
}
