package com.norronia.mall.base

/**
 * 옵션 선택 한 줄: the option code and its value, handed from CartOptionDialog to its callback.
 */
data class OptionData(
    var opCode: String? = null,
    var opValue: String? = null
)
