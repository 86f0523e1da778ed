/*
 * Stores the marketing push choice and the current timestamp through the repository, under the
 * same keys PushConsentHandler uses.
 */
package app.session

import com.norronia.mall.base.getNowTimeStamp
import com.norronia.mall.viewmodel.MainViewModel

suspend fun saveMarketingPushConsent(viewModel: MainViewModel, isAgree: Boolean) {
    viewModel.repository.saveData("isMarketingPushEnable", isAgree)
    viewModel.repository.saveData("isMarketingPushAgreeDate", getNowTimeStamp())
}
