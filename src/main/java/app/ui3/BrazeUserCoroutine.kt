package app.ui3

import androidx.lifecycle.viewModelScope
import com.braze.Braze
import com.norronia.mall.base.log
import kotlinx.coroutines.launch
import org.json.JSONObject
import app.session.loadAutoLoginEnable

/**
 * JSON 의 CM_SEQ 를 "cm_seq" 로 저장하고 Braze 사용자로 지정한 뒤,
 * CM_SEQ 와 GRADE 를 담은 콜백으로 loadAutoLoginEnable 코루틴을 실행한다.
 */
suspend fun setBrazeUser(json: String, fragment: HomeFragment) {
    // optString gives an empty string for a missing key. Malformed json throws JSONException
    // before anything is saved.
    val cmseq = JSONObject(json).optString("CM_SEQ")
    val grade = JSONObject(json).optString("GRADE")

    fragment.viewModel.saveString("cm_seq", cmseq)

    val mainActivity = fragment.mainActivity
    log("braze setID : $cmseq")
    Braze.getInstance(mainActivity).changeUser(cmseq)

    val viewModel = fragment.viewModel
    // launch returns at once; loadAutoLoginEnable runs later in the view model scope.
    viewModel.viewModelScope.launch {
        loadAutoLoginEnable(viewModel, UserLoginCallback(cmseq, 4, grade))
    }
}
