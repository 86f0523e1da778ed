package com.norronia.mall.base

import android.animation.ValueAnimator
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.text.Html
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import java.io.File
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * App 공용 함수 (Java에서는 UtilKt)
 */

private const val TAG = "norronia"

fun log(msg: String) {
    Log.d(TAG, msg)
}

@JvmName("logOf")
fun String.log() = log(this)

fun toast(context: Context, message: String?) {
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}

@JvmName("toastOf")
fun Context.toast(message: String?) = toast(this, message)

// ---------------------------------------------------------------------------------------------
// Alert dialogs. The positive and negative buttons run their action and close the dialog.

/**
 * An alert with an optional title. The buttons are (label, action) pairs; with no button at
 * all the dialog gets a plain "확인" that only closes it.
 */
fun showAlert(
    context: Context,
    title: String? = null,
    message: String,
    positiveButton: Pair<String, () -> Any?>? = null,
    negativeButton: Pair<String, () -> Any?>? = null
) {
    val builder = AlertDialog.Builder(context)
        .setMessage(message)
        .setCancelable(false)
    if (title != null) builder.setTitle(title)
    if (positiveButton != null) {
        builder.setPositiveButton(positiveButton.first, DialogButtonListener(positiveButton, 0))
    } else if (negativeButton == null) {
        builder.setPositiveButton("확인", null)
    }
    if (negativeButton != null) {
        builder.setNegativeButton(negativeButton.first, DialogButtonListener(negativeButton, 1))
    }
    builder.setOnDismissListener(DialogDismissListener(0))
    builder.show()
}

/** The alert whose text is a string resource. */
fun showAlert(
    context: Context,
    @StringRes content: Int,
    positiveButton: Pair<String, () -> Any?>? = null,
    negativeButton: Pair<String, () -> Any?>? = null
) {
    val builder = AlertDialog.Builder(context)
        .setMessage(content)
        .setCancelable(false)
    if (positiveButton != null) {
        builder.setPositiveButton(positiveButton.first, DialogButtonListener(positiveButton, 2))
    } else if (negativeButton == null) {
        builder.setPositiveButton("확인", null)
    }
    if (negativeButton != null) {
        builder.setNegativeButton(negativeButton.first, DialogButtonListener(negativeButton, 3))
    }
    builder.setOnDismissListener(DialogDismissListener(1))
    builder.show()
}

// The callers name the same alert's parameters in several ways; each form below is the first
// showAlert under the names its callers use.

fun showAlert(context: Context, content: String, positiveButton: Pair<String, () -> Any?>, negativeButton: Pair<String, () -> Any?>? = null) =
    showAlert(context, null, content, positiveButton, negativeButton)

fun showAlert(context: Context, okAction: Pair<String, () -> Any?>, alertMsg: String?) =
    showAlert(context, null, alertMsg ?: "", okAction, null)

fun showAlert(context: Context, message: String, listener: Pair<String, () -> Any?>) =
    showAlert(context, null, message, listener, null)

fun showAlert(context: Context, btn: Pair<String, () -> Any?>, cancelBtn: Pair<String, () -> Any?>, dialogMsg: String) =
    showAlert(context, null, dialogMsg, btn, cancelBtn)

fun showAlert(context: Context, positive: Pair<String, () -> Any?>, message: String, negative: Pair<String, () -> Any?>) =
    showAlert(context, null, message, positive, negative)

fun onAlertPositiveClick(button: Pair<String, () -> Any?>, dialog: DialogInterface, which: Int) {
    button.second.invoke()
    dialog.dismiss()
}

fun onAlertNegativeClick(button: Pair<String, () -> Any?>, dialog: DialogInterface, which: Int) {
    button.second.invoke()
    dialog.dismiss()
}

fun onCenterPositiveClick(button: Pair<String, () -> Any?>, dialog: DialogInterface, which: Int) {
    button.second.invoke()
    dialog.dismiss()
}

fun onCenterNegativeClick(button: Pair<String, () -> Any?>, dialog: DialogInterface, which: Int) {
    button.second.invoke()
    dialog.dismiss()
}

fun onAlertCancel(dialog: DialogInterface) {
    log("alert dismissed")
}

fun onCenterCancel(dialog: DialogInterface) {
    log("alert dismissed")
}

// ---------------------------------------------------------------------------------------------
// Numbers, flags and dates

/** 1234567 -> "1,234,567" */
fun addComma(value: Int): String = DecimalFormat("#,###").format(value.toLong())

/** A numeric string gets the separators; any other text comes back as it is. */
fun addComma(value: String): String = value.trim().toLongOrNull()?.let { DecimalFormat("#,###").format(it) } ?: value

@JvmName("addCommaOf")
fun Int.addComma(): String = addComma(this)

@JvmName("addCommaOf")
fun String.addComma(): String = addComma(this)

/** The more-you-buy tiers that are set (MPB_PR_CNT0n with MPB_AMT0n, read as CartQuantityDialog reads them), one a line: "2개 이상 5% 할인". */
fun dadaTiers(counts: List<String?>, percents: List<String?>): String = counts.zip(percents).mapNotNull { (count, percent) ->
    val n = app.ui2.CartQuantityDialog.parseIntOrNull(count)
    val p = app.ui2.CartQuantityDialog.parseIntOrNull(percent)
    if (n != null && p != null) "${n}개 이상 ${p}% 할인" else null
}.joinToString("\n")

/** The delivery charge, and the free-delivery threshold when PB_DELI_SURE_YN isn't "N" (as BrazeEvents reads it). */
fun deliveryCharge(charge: String, sureYn: String, stdPrice: String?): String =
    addComma(charge) + "원" + if (sureYn != "N" && !stdPrice.isNullOrEmpty()) " (" + addComma(stdPrice) + "원 이상 무료배송)" else ""

/** true -> "Y", false -> "N" (the server's flags) */
fun booleanToString(value: Boolean): String = if (value) "Y" else "N"

@JvmName("booleanToStringOf")
fun Boolean.booleanToString(): String = booleanToString(this)

/** "Y" -> true; anything else, null included -> false */
fun stringToBoolean(value: String?): Boolean = value == "Y"

@JvmName("stringToBooleanOf")
fun String.stringToBoolean(): Boolean = stringToBoolean(this)

/** Now as yyyyMMddHHmmss; callers read the day back from its first eight characters. */
fun getNowTimeStamp(): String = SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREA).format(Date())

/** Now for display, without seconds: yyyy.MM.dd HH:mm */
fun getNowTimeStampNoSeconds(): String = SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.KOREA).format(Date())

/** Today as yyyyMMdd, the value stored under the once-a-day keys (popup_date, animation_show_date). */
fun getTime(): String = SimpleDateFormat("yyyyMMdd", Locale.KOREA).format(Date())

/** Reformats a date string from one pattern to another; text that does not parse comes back unchanged. */
fun convertDate(date: String, fromFormat: String, toFormat: String): String {
    return try {
        val parsed = SimpleDateFormat(fromFormat, Locale.KOREA).parse(date) ?: return date
        SimpleDateFormat(toFormat, Locale.KOREA).format(parsed)
    } catch (e: Exception) {
        date
    }
}

@JvmName("convertDateOf")
fun String.convertDate(fromFormat: String, toFormat: String): String = convertDate(this, fromFormat, toFormat)

/** A server date ("yyyyMMdd..." or "yyyy-MM-dd HH:mm:ss", read from its digits) shown as yyyy.MM.dd; other text comes back unchanged. */
fun formatDate(date: String): String {
    val digits = date.filter { it.isDigit() }
    if (digits.length < 8) return date
    return convertDate(digits.substring(0, 8), "yyyyMMdd", "yyyy.MM.dd")
}

// ---------------------------------------------------------------------------------------------
// Views

fun dpToPx(context: Context, dp: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

@JvmName("dpToPxOf")
fun Context.dpToPx(dp: Float): Float = dpToPx(this, dp)

/** Shows the view at once and grows it from 0 to its measured height (width fixed to the parent). */
fun View.expand() {
    val parentWidth = (parent as? View)?.width ?: 0
    val widthSpec = if (parentWidth > 0) {
        View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.EXACTLY)
    } else {
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    }
    measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
    animateHeight(this, measuredHeight, 300L)
}

/** Like expand, measured with no width limit (for panels whose width is not the parent's). */
fun View.expand2() {
    measure(
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    )
    animateHeight(this, measuredHeight, 300L)
}

private fun animateHeight(view: View, targetHeight: Int, duration: Long) {
    view.layoutParams.height = 0
    view.visibility = View.VISIBLE
    val animator = ValueAnimator.ofInt(0, targetHeight)
    animator.duration = duration
    animator.addUpdateListener {
        view.layoutParams.height = it.animatedValue as Int
        view.requestLayout()
    }
    animator.addListener(object : android.animation.AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: android.animation.Animator) {
            view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            view.requestLayout()
        }
    })
    animator.start()
}

/** Shrinks the view to 0 and hides it (GONE) when done. */
fun View.collapse() {
    val initialHeight = measuredHeight
    val animator = ValueAnimator.ofInt(initialHeight, 0)
    animator.duration = 300L
    animator.addUpdateListener {
        layoutParams.height = it.animatedValue as Int
        requestLayout()
    }
    animator.addListener(object : android.animation.AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: android.animation.Animator) {
            visibility = View.GONE
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    })
    animator.start()
}

/** "<b>a</b><br>b" -> "a\nb" */
fun String.removeHtmlTags(): String = Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY).toString().trim()

// ---------------------------------------------------------------------------------------------
// Cookies and stored flags

/**
 * The value of one cookie in a "name=value; name2=value2" header (as CookieManager gives it),
 * or null when the cookie is absent.
 */
fun getCookieValue(cookies: String, name: String): String? {
    for (cookie in cookies.split(";")) {
        val index = cookie.indexOf('=')
        if (index < 0) continue
        if (cookie.substring(0, index).trim() == name) {
            return cookie.substring(index + 1).trim()
        }
    }
    return null
}

fun Context.saveString(key: String, value: String) {
    getSharedPreferences(Const.PREFERENCES_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply()
}

private fun Context.loadString(key: String): String =
    getSharedPreferences(Const.PREFERENCES_NAME, Context.MODE_PRIVATE).getString(key, "") ?: ""

/** True unless the stored day is today or later ("오늘 하루 보지 않기"). */
private fun isNewDay(saved: String): Boolean {
    if (saved.length < 8) return true
    return try {
        getTime().toInt() > saved.substring(0, 8).toInt()
    } catch (e: NumberFormatException) {
        true
    }
}

/** The main popup shows unless it was closed for the day (Const.POP_UP_DATE holds that day). */
fun isPopUpOpen(context: Context): Boolean = isNewDay(context.loadString(Const.POP_UP_DATE))

/** The main animation plays once a day (Const.ANIMATION_SHOW_DATE holds the day it last played). */
fun Context.isAnimationShow(): Boolean = isNewDay(loadString(Const.ANIMATION_SHOW_DATE))

/** A rooted device: test-keys build, or an su binary in one of the usual places. */
fun isRooted(): Boolean {
    if (Build.TAGS?.contains("test-keys") == true) return true
    val paths = arrayOf(
        "/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su",
        "/data/local/bin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"
    )
    return paths.any { File(it).exists() }
}
