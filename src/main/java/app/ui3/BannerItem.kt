package app.ui3

import com.norronia.mall.base.BannerData

// The special page's banner dialog items (SpecialDialogCoroutine): the banners BannerDialog shows.
typealias BannerItem = BannerData
