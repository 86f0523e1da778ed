/*
 * Fetches the notice list from the view model's repository and passes it to the callback.
 */
package app.session

import com.norronia.mall.viewmodel.NotificationViewModel

import app.ui3.NotificationCallback

suspend fun fetchNoticeList(viewModel: NotificationViewModel, onSuccess: NotificationCallback) {
    val result = viewModel.repository.getNoticeList()
    onSuccess(result)
}
