/*
 * Reads two stored flags, fetches the menu list with them, and hands the filtered items and two
 * more results to the callback.
 */
package app.session

import com.norronia.mall.base.DefaultItemData
import com.norronia.mall.base.booleanToString
import com.norronia.mall.viewmodel.SpecialViewModel

class LoadSpecialMenuTask(
    private val viewModel: SpecialViewModel,
    private val callback: (List<DefaultItemData>, Any?, Any?) -> Unit,
) {
    suspend fun execute() {
        val repository = viewModel.repository
        val isOnlyFnb = repository.loadBooleanData("fnbOnlyBuyFlag")
        val isEmployee = repository.loadBooleanData("user_employee_yn")
        // The employee flag goes first and the flag read from fnbOnlyBuyFlag second, each
        // converted with booleanToString.
        val pair = repository.getMenuList(
            isEmployee.booleanToString(),
            isOnlyFnb.booleanToString(),
        )
        // When getMenuList returns null, the callback is never invoked, so callers get no result
        // rather than an empty list.
        pair?.let {
            // 미트Q, 비욘드미트 메뉴는 제외합니다.
            val filteredList = it.first
                .filter { item ->
                    item.title != "\ubbf8\ud2b8Q" && item.title != "\ube44\uc698\ub4dc\ubbf8\ud2b8"
                }
            // The second and third parts are passed on unfiltered.
            val menuMap = it.second
            val employeeList = it.third
            callback(filteredList, menuMap, employeeList)
        }
    }
}
