package app.session

import com.norronia.mall.viewmodel.SpecialViewModel

/** 재로그인 중지 여부를 조회해 전달. */
suspend fun SpecialViewModel.autoLoginCheck(onResult: (Boolean) -> Any?) {
    // Passes the stored "reLoginStop" flag straight through; no other state is read.
    onResult(repository.loadBooleanData("reLoginStop"))
}
