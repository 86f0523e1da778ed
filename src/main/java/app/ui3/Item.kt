package app.ui3

import com.norronia.mall.base.SpecialDataList

// The drawer's special list that the menu data brings (MenuRegistry.placeholderList).
typealias Item = SpecialDataList
