/*
 * Applies an ActivityResult to a SubActivity, with kind choosing which returned flow is handled
 * and how. Most branches act only on RESULT_OK and read extras from the returned Intent, such as
 * url, reLogin, cartCount, isLoginRefresh and goLogin. They then refresh the cart count, reload
 * the WebView or navigate with moveUrl. Every branch works on the activity's shared state:
 * viewModel, binding.webView and filePathCallback.
 */
package app.ui3

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.ContactsContract
import android.webkit.WebChromeClient
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.app.NotificationManagerCompat
import com.norronia.mall.view.LoginActivity
import com.norronia.mall.view.SubActivity
import java.util.regex.Pattern

/**
 * kind is fixed per instance. Values 0 to 5 have their own branches, and every other value
 * completes a WebView file chooser.
 */
class SubActivityResultHandler(val activity: SubActivity, val kind:Int):ActivityResultCallback<ActivityResult>{
    override fun onActivityResult(result: ActivityResult) {
        when(kind) {
            2 -> {
                run {
                    val data: ActivityResult = result
                    activity.run {
                        if (data.resultCode == Activity.RESULT_OK) {
                            val intent = data.data
                            if (intent != null) {
                                // A "login" request chains straight into LoginActivity through the
                                // activity's login launcher. Any other result, including a null
                                // data Intent, refreshes the cart count and reloads the page.
                                if (intent.getStringExtra("goLogin") == "login") {
                                    loginActivityResultLauncher.launch(
                                        Intent(
                                            this,
                                            LoginActivity::class.java
                                        )
                                    )
                                }else {
                                    loadCartCount()
                                    binding.webView.reload()
                                }
                            }else{
                                loadCartCount()
                                binding.webView.reload()
                            }
                        }
                    }
                }
            }
            1 -> {
                run {
                    val data: ActivityResult = result
                    activity.run {
                        if (data.resultCode == Activity.RESULT_OK) {
                            // Runs before any extra is read, even when data is null. Unlike kind
                            // 0, a url extra does not stop the later steps here.
                            loadCartCount()
                            val intent = data.data
                            if (intent != null) {
                                // reLogin defaults to false, so a returned Intent without it
                                // clears isWishChecked.
                                val isWish = intent.getBooleanExtra("reLogin", false)
                                viewModel.isWishChecked = isWish
                            }
                            if (intent != null) {
                                val nextUrl = intent.getStringExtra("url")
                                if (nextUrl != null) {
                                    activity.moveUrl(nextUrl)
                                }
                            }
                            if (intent != null) {
                                val quantity: String? = intent.getStringExtra("cartCount")
                                if (quantity != null) {
                                    // The cartCount string is pushed into viewModel.reviewState
                                    // unchanged.
                                    viewModel.reviewState.setValue(quantity)
                                }
                            }
                            if (intent != null && intent.getBooleanExtra("isLoginRefresh", false)) {
                                binding.webView.reload()
                                viewModel.isDealAvailable = true
                            }
                        }
                    }
                }
            }
            0 -> {
                run {
                    val data: ActivityResult = result
                    activity.run {
                        if (data.resultCode == Activity.RESULT_OK) {
                            val intent = data.data
                            if (intent != null) {
                                val isWish = intent.getBooleanExtra("reLogin", false)
                                viewModel.isWishChecked = isWish
                            }
                            if (intent != null) {
                                val nextUrl = intent.getStringExtra("url")
                                if (nextUrl != null) {
                                    activity.moveUrl(nextUrl)
                                    // run is inline, so this return leaves onActivityResult itself
                                    // and skips the cart refresh and the recommended-products load
                                    // below.
                                    return
                                }
                            }
                            loadCartCount()
                            if (intent != null && intent.getBooleanExtra("isLoginRefresh", false)) {
                                viewModel.isDealAvailable = true
                            }
                            viewModel.loadRecommendedProducts(SubActivityCallback(activity, 9))
                        }
                    }
                }
            }
            3 -> {
                run {
                    activity.run {
                        try{
                            // Loads recommended products only when notifications are enabled for
                            // the app, with SubActivityCallback code 8 at the end of the chain.
                            // Any exception from the check or the load is dropped.
                            if(NotificationManagerCompat.from(activity).areNotificationsEnabled()){
                                viewModel.loadRecommendedProducts(UserLoginCallback(viewModel,12,
                                    SubActivityCallback(this@run,8)
                                ))
                            }
                        }catch (_:Exception){}
                    }
                }
            }
            4 -> {
                run {
                    val data= result
                    if(data.resultCode== Activity.RESULT_OK){
                        // The picked contact's content Uri is the data of the returned Intent,
                        // hence the double data.
                        val contentUri: Uri? = data.data?.data;
                        activity.contentResolver.query(
                            contentUri!!, arrayOf(
                                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                                ContactsContract.CommonDataKinds.Phone.NUMBER
                            ), null, null, null
                        )?.use { cursor ->
                            if (cursor.moveToFirst()) {
                                // Indexes 0 and 1 follow the projection order of display name,
                                // then number. Only the first row is used.
                                val name = cursor.getString(0)

                                // Removes everything except Hangul syllables, Latin letters and
                                // digits; for example, "Kim, J. (Work)" becomes "KimJWork".
                                val phoneToDelete = Pattern.compile("[^가-힣a-zA-Z0-9]")
                                val matcher = phoneToDelete.matcher(name)
                                val name_after = matcher.replaceAll("")

                                val phone = cursor.getString(1)
                                // Escape the number so it stays inside the JavaScript string literal
                                val safePhone = phone?.replace("\\", "\\\\")?.replace("'", "\\'")
                                    ?.replace("\n", "\\n")?.replace("\r", "\\r")
                                // Fill the recipient fields of the web form with the picked contact
                                val script= """
                        (function() {
                            var nameTextField = document.getElementById('TO_NAME');
                            nameTextField.value = '${name_after}';
                            var mobileTextField = document.getElementById('TO_MOBILE');
                            mobileTextField.value = '${safePhone}';
                        })();
                    """.trimIndent()
                                // The script result goes to ReceiveValueCallback(2).
                                activity.binding.webView.evaluateJavascript(script,ReceiveValueCallback(2))
                            }
                        }
                    }
                }
            }
            5->{
                run {
                    val data= result
                    if(data.resultCode== Activity.RESULT_OK) {
                        val intent = data.data;
                        val nextUrl = intent?.getStringExtra("url");
                        // Only navigates; a result with no url extra changes nothing.
                        if (nextUrl != null) activity.moveUrl(nextUrl);
                    }
                }
            }
            else-> {
                run {
                    val data = result
                    activity.run {
                        if (data.resultCode == Activity.RESULT_OK) {
                            // parseResult turns the result code and Intent into the Uri array the
                            // WebView chooser expects.
                            if (filePathCallback != null) filePathCallback?.onReceiveValue(
                                WebChromeClient.FileChooserParams.parseResult(
                                    data.resultCode,
                                    data.data
                                )
                            )
                            filePathCallback = null
                        } else {
                            // On cancel, null tells the WebView that no file was chosen. The
                            // callback is cleared on both paths so it is answered only once.
                            if (filePathCallback != null) {
                                filePathCallback?.onReceiveValue(null)
                                filePathCallback = null
                            }
                        }
                    }
                }
            }
        }
    }
}
