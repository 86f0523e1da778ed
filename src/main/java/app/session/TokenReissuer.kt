/*
 * Requests new tokens using the current tokens and device key. The new access and refresh tokens
 * and the flag are saved through the view model only on a successful, non-withdrawn result.
 */
package app.session

import com.norronia.mall.base.ReissueTokenResponse
import com.norronia.mall.base.stringToBoolean
import com.norronia.mall.viewmodel.MainViewModel

internal suspend fun tokenReissuer(
    viewModel: MainViewModel,
    accessToken: String,
    refreshToken: String,
    deviceKey: String,
    onReissued: (ReissueTokenResponse) -> Any?,
) {
    val response = viewModel.repository.reissueToken(
        accessToken = accessToken,
        refreshToken = refreshToken,
        deviceKey = deviceKey,
    )

    if (response.result == "SUCCESS" && response.withdrawYn == "N") {
        viewModel.saveString("accessToken", response.accessToken)
        viewModel.saveString("refreshToken", response.refreshToken)
        viewModel.saveBoolean("fnbOnlyBuyFlag", stringToBoolean(response.fnbOnlyBuyFlag))
    }

    // This also runs when nothing was saved, so the caller must inspect the response itself.
    onReissued.invoke(response)
}
