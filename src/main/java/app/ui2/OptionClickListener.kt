/*
 * Handles every button on the CartQuantityDialog sheet, and action selects what a tap does.
 * Actions 0 and 7 switch between two price presentations by swapping divider backgrounds, text
 * colors and the animateHint flag. Actions 2 and 3 step quantity within the stock and purchase
 * limits and then call refreshPrices. Actions 4, 5, 6, 8 and 10 pass a result tag to
 * sheet.callback and dismiss the sheet, and any action outside 0 to 10 only dismisses it.
 */
package app.ui2

import android.graphics.Color
import android.view.View
import com.norronia.mall.R
import com.norronia.mall.base.addComma
import com.norronia.mall.base.log
import com.norronia.mall.base.toast

class OptionClickListener(
    val sheet: CartQuantityDialog,
    val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {

                // Clearing animateHint matters for action 5, which sets viewModel.isSelected only
                // while the hint is on.
                sheet.animateHint = false
                sheet.binding.dividerTwo.setBackgroundResource(R.drawable.bg_border_gray)
                sheet.binding.dividerThree.setBackgroundResource(R.drawable.bg_border_black)

                sheet.binding.priceText.setTextColor(Color.parseColor("#333333"))
                sheet.binding.originalPriceText.setTextColor(Color.parseColor("#333333"))
                sheet.binding.reviewText.setTextColor(Color.parseColor("#333333"))

                sheet.binding.infoRowThree.visibility = View.GONE
                sheet.binding.titleText.visibility = View.VISIBLE

                val before: Int = sheet.totalPrice
                val after: Int = sheet.ifPriceTotal
                // The save message appears only when both totals are nonzero; for example,
                // totalPrice 35000 and ifPriceTotal 32000 give a saving of 3,000.
                if (before != 0 && after != 0) {
                    val impact = before - after
                    sheet.showSaveMessage(
                        "<b>밴드플러스</b> 가입하고 <b>${impact.addComma()}원 SAVE</b> 해보세요"
                    )
                }
            }

            1 -> {
                sheet.dismiss()
            }

            2 -> {
                // Quantity never drops below 1; at 1 a toast is shown instead, and prices are
                // refreshed in both cases.
                if (sheet.quantity != 1) {
                    sheet.quantity--
                } else {
                    sheet.requireContext()
                        .toast("최소 구매 가능 수량은 1개 이상입니다.")
                }

                sheet.refreshPrices()
            }

            3 -> {
                // Each limit is read from product when it is set, then from the deal product's
                // dealProductInfo_B parsed with toInt, and falls back to 0.
                val leftCnt =
                    sheet.product?.leftThisCnt ?: (sheet.dealProduct?.dealProductInfo_B?.leftThisCnt?.toInt()
                        ?: 0)
                val maxCnt = sheet.product?.maxThisCnt ?: (sheet.dealProduct?.dealProductInfo_B?.maxThisCnt?.toInt()
                    ?: 0)

                log("leftCnt : $leftCnt")
                log("maxCnt : $maxCnt")
                // The smaller limit caps the count. With leftCnt 3 and maxCnt 5, quantity stops at
                // 3 and the remaining-stock toast appears. With leftCnt 5 and maxCnt 2, it stops
                // at 2 and the per-order toast appears. When the smaller limit is 0, the tap only
                // refreshes prices.
                if (leftCnt < maxCnt) {
                    if (leftCnt != 0) {
                        if (sheet.quantity < leftCnt) {
                            sheet.quantity++
                        } else {
                            sheet.requireContext()
                                .toast("해당 상품의 남은 수량은 ${leftCnt}개 입니다.")
                        }
                    }
                } else if (leftCnt >= maxCnt) {
                    if (maxCnt != 0) {
                        if (sheet.quantity < maxCnt) {
                            sheet.quantity++
                        } else {
                            sheet.requireContext()
                                .toast("최대 ${maxCnt}개까지 구매 가능한 상품입니다.")
                        }
                    }
                } else {
                    sheet.quantity++
                }
                sheet.refreshPrices()
            }

            4 -> {
                // The callback receives the current quantity and a tag naming the chosen action,
                // and the sheet closes right after.
                sheet.callback.invoke(sheet.quantity, "cart")
                sheet.dismiss()
            }

            5 -> {
                // Both branches report "buy". The first also sets viewModel.isSelected, but only
                // when bandPlusState is "noBandPlus", the hint from action 7 is active and the
                // product isn't flagged BANDPLUS_OUT_YN "Y".
                if (sheet.bandPlusState == "noBandPlus" && sheet.animateHint && !(sheet.product?.BANDPLUS_OUT_YN == "Y")) {
                    sheet.viewModel.isSelected = true
                    sheet.callback.invoke(sheet.quantity, "buy")
                    sheet.dismiss()
                } else {
                    sheet.callback.invoke(sheet.quantity, "buy")
                    sheet.dismiss()
                }
            }

            6 -> {
                sheet.callback.invoke(sheet.quantity, "gift")
                sheet.dismiss()
            }

            7 -> {
                // For a flagged product while bandPlusState is "noBandPlus", this only reveals
                // priceGroup, which action 9 hides again. Otherwise it applies the opposite
                // styling to action 0 and sets animateHint.
                if (sheet.bandPlusState == "noBandPlus" && sheet.product?.BANDPLUS_OUT_YN == "Y") {
                    sheet.binding.priceGroup.visibility = View.VISIBLE
                } else {

                    sheet.animateHint = true

                    sheet.binding.dividerTwo.setBackgroundResource(R.drawable.bg_border_blue)
                    sheet.binding.dividerThree.setBackgroundResource(R.drawable.bg_border_gray)

                    sheet.binding.priceText.setTextColor(Color.parseColor("#00AAFF"))
                    sheet.binding.originalPriceText.setTextColor(Color.parseColor("#00AAFF"))
                    sheet.binding.reviewText.setTextColor(Color.parseColor("#00AAFF"))

                    // Below 30000 the title is hidden while the hint animation runs; at 30000 or
                    // more a fixed message is shown instead.
                    if (sheet.totalPrice < 30000) {
                        sheet.binding.titleText.visibility = View.GONE
                        sheet.startHintAnimation()
                    } else {
                        sheet.showSaveMessage(
                            "3만원 이상 구매 시 <b>연회비 0원!</b>"
                        )
                    }
                }
            }

            8 -> {
                val bandPlusUrl = sheet.product?.bandplus_join_url
                // The URL is not passed on; it only gates the callback, which receives 0 and
                // "bandPlusJoin".
                if (!bandPlusUrl.isNullOrEmpty()) {
                    sheet.callback.invoke(0, "bandPlusJoin")
                    sheet.dismiss()
                }
            }

            9 -> {// 스태틱 영역 닫기
                sheet.binding.priceGroup.visibility = View.GONE
            }

            10 -> {
                // Fires only when product is set and bandPlusState is "noBandPlus"; the event URL
                // is logged but not passed to the callback.
                if (sheet.bandPlusState == "noBandPlus" && sheet.product != null) {
                    val url = sheet.product?.bandplus_event_url
                    if (url != null) {
                        log("bandplus_url = $url")
                        sheet.callback.invoke(0, "bandPlusEvent")
                        sheet.dismiss()
                    }
                }
            }

            else -> {
                sheet.dismiss()
            }
        }
    }
}
