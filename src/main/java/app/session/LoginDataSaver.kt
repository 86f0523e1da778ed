/*
 * Turns a login response JSON into stored session state by reading each field from jsonText and
 * writing it to the view model's repository under a fixed key. It then either hands cmSeq and
 * userId straight to callback, or launches a LoginRequestRunner through
 * FirebaseInstallationIdFetcher in viewModelScope, so the callback may run after save returns.
 */
package app.session

import app.ui2.MultiCaseCallback1
import androidx.lifecycle.viewModelScope
import com.norronia.mall.base.log
import com.norronia.mall.base.stringToBoolean
import com.norronia.mall.viewmodel.LoginViewModel
import kotlinx.coroutines.launch
import org.json.JSONObject

class LoginDataSaver(
    private val jsonText: String,
    private val viewModel: LoginViewModel,
    private val callback: (String, String) -> Any?,
) {
    suspend fun save() {
        val repository = viewModel.repository
        val isAutoLogin = stringToBoolean(JSONObject(jsonText).optString("AUTO_LOGIN_YN"))
        val accessToken = JSONObject(jsonText).optString("accessToken")
        val refreshToken = JSONObject(jsonText).optString("refreshToken")
        val cmSeq = JSONObject(jsonText).optString("CM_SEQ")
        // get throws JSONException when a key is absent, so a response without the login id,
        // password or name ends save before anything is written.
        val userId = JSONObject(jsonText).get("CM_LOGIN_ID").toString()
        val userPw = JSONObject(jsonText).get("CM_LOGIN_PWD").toString()
        val userNm = JSONObject(jsonText).get("CM_NM").toString()
        val isMarketingPushEnable = stringToBoolean(JSONObject(jsonText).optString("CM_PUSH_YN"))
        val isNightPushEnable = stringToBoolean(JSONObject(jsonText).optString("CM_NIGHTPUSH_YN"))
        // An absent or unreadable EMPLOYEE_YN, and likewise fnbOnlyBuyFlag below, is stored as
        // false instead of failing the login.
        try {
            val employeeYn = stringToBoolean(JSONObject(jsonText).get("EMPLOYEE_YN").toString())
            repository.saveData("user_employee_yn", employeeYn)
        } catch (e: Exception) {
            repository.saveData("user_employee_yn", false)
        }
        try {
            val fnbOnlyBuyFlag = stringToBoolean(JSONObject(jsonText).get("fnbOnlyBuyFlag").toString())
            repository.saveData("fnbOnlyBuyFlag", fnbOnlyBuyFlag)
        } catch (e: Exception) {
            repository.saveData("fnbOnlyBuyFlag", false)
        }
        repository.saveData("is_login", true)
        repository.saveData("AutoLoginEnable", isAutoLogin)
        repository.saveData("user_id", userId)
        repository.saveData("user_pw", userPw)
        repository.saveData("accessToken", accessToken)
        repository.saveData("refreshToken", refreshToken)
        repository.saveData("user_nm", userNm)
        repository.saveData("cm_seq", cmSeq)
        repository.saveData("isNightPushEnable", isNightPushEnable)
        // When pushDataAPI is set, the marketing push value from this response is not saved; the
        // flag is cleared and the login state is checked instead.
        if (!repository.loadBooleanData("pushDataAPI")) {
            repository.saveData("isMarketingPushEnable", isMarketingPushEnable)
        } else {
            log("pushDataAPI == true")
            repository.saveData("pushDataAPI", false)
            viewModel.checkLoginState(MultiCaseCallback1(3, viewModel))
        }
        // For example, AUTO_LOGIN_YN read as false, or an empty CM_SEQ, skips the runner and calls
        // back right away.
        if (!isAutoLogin || refreshToken.isEmpty() || cmSeq.isEmpty()) {
            callback.invoke(cmSeq, userId)
            return
        }
        val runnable = LoginRequestRunner(viewModel, refreshToken, cmSeq, callback, userId)
        viewModel.viewModelScope.launch {
            FirebaseInstallationIdFetcher(runnable, viewModel)()
        }
    }
}
