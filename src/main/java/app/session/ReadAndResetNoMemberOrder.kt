/*
 * Reads the "noMemberOrder" flag into the caller's ref, then saves it as false, so the flag is
 * consumed once.
 */
package app.session

import com.norronia.mall.viewmodel.SubViewModel
import kotlin.jvm.internal.Ref

suspend fun readAndResetNoMemberOrder(
    noMemberOrder: Ref.ObjectRef<Boolean?>,
    viewModel: SubViewModel,
) {
    noMemberOrder.element = viewModel.repository.loadBooleanData("noMemberOrder")
    viewModel.repository.saveData("noMemberOrder", false)
}
