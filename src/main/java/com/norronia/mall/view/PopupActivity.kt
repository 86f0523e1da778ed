package com.norronia.mall.view

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import app.ui2.PopUpDialogFragment
import com.norronia.mall.viewmodel.MainViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * 공지 팝업: MainActivity가 dialogNotice로 띄운다. 팝업에서 고른 링크는 결과의 "url"로 돌려주고,
 * 그냥 닫으면 결과 없이 끝난다.
 */
@AndroidEntryPoint
class PopupActivity : HiltActivity(null) {
    val viewModel: MainViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.loadPopups {
            // 띄울 팝업이 없으면 바로 닫는다
            if (viewModel.popUpList.isEmpty()) {
                finish()
                return@loadPopups
            }
            PopUpDialogFragment(this, viewModel.popUpList) { url ->
                if (url.isNotEmpty()) {
                    setResult(RESULT_OK, Intent().putExtra("url", url))
                }
                finish()
            }.show(supportFragmentManager, "")
        }
    }
}
