/*
 * Reads the "fnbOnlyBuyFlag" and "user_employee_yn" flags and turns each into a string with
 * booleanToString. It requests the menu from the repository with those strings. It then delivers
 * the five parts of the result to the callback, with the first part filtered. When the repository
 * returns null, nothing is delivered.
 */
package app.session

import com.norronia.mall.base.CategoryDataList
import com.norronia.mall.base.DefaultItemData
import com.norronia.mall.base.SpecialDataList
import com.norronia.mall.base.SpecialLogoList
import com.norronia.mall.base.TabDataList
import com.norronia.mall.base.booleanToString
import com.norronia.mall.viewmodel.MainViewModel

suspend fun loadMenuItems(viewModel: MainViewModel, listCallback: (List<DefaultItemData>, List<TabDataList>, CategoryDataList, List<SpecialDataList>, List<SpecialLogoList>) -> Unit) {
    // Both casts throw if the stored value is null or not a Boolean, so such a stored value ends
    // the call with an exception.
    val fnbOnly = viewModel.repository.loadBooleanData("fnbOnlyBuyFlag") as Boolean
    val isEmployee = viewModel.repository.loadBooleanData("user_employee_yn") as Boolean
    val result =
        viewModel.repository.getMenuList(
            isEmployee.booleanToString(),
            fnbOnly.booleanToString(),
        )
    // On a null result the callback is never invoked, so callers get no empty-list signal.
    if (result != null) {
        // The first element is cast to an iterable of items, and filter turns it into a new List,
        // which the callback's List parameter needs.
        val list = result.first as Iterable<DefaultItemData>
        // two menu titles are left out of the list
        listCallback.invoke(
            list.filter { item -> item.title != "미트Q" && item.title != "비욘드미트" },
            result.second,
            result.third,
            result.fourth,
            result.fifth,
        )
    }
}
