/*
 * Turns one result value from a product screen into either a share action or a buy/gift cart
 * dialog, depending on the kind fixed at construction. The handler is itself a function of type
 * (Any?) -> Any, so its caller hands the picked value to invoke: a share-type string for kind 0
 * and a UserData for every other kind. Kind 0 records an analytics event and then shares through
 * KakaoTalk, the clipboard or SMS, using the url extra of the activity's intent. The other kinds
 * choose a cart dialog from the product's option lists and give it a payment callback whose mode
 * number depends on the kind.
 */
package app.ui3

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.kakao.sdk.link.LinkClient
import app.ui2.ActionCallback
import app.ui2.CartOptionDialog
import app.ui2.CartQuantityDialog
import app.ui2.MultiResultCallback
import app.ui2.OptionCartDialog
import co.ab180.airbridge.Airbridge
import com.norronia.mall.base.Product
import com.norronia.mall.base.UserData
import com.norronia.mall.base.addComma
import com.norronia.mall.base.log
import com.norronia.mall.base.showAlert
import com.norronia.mall.view.ProductActivity
import com.kakao.sdk.template.model.Button
import com.kakao.sdk.template.model.Content
import com.kakao.sdk.template.model.FeedTemplate
import com.kakao.sdk.template.model.Link

/**
 * Kind 0 handles sharing, kind 1 and any value other than 0 or 2 open dialogs tagged "btnBuy", and
 * kind 2 opens dialogs tagged "btnGift"; product, activity and path are read on every invoke.
 */
class ProductActionHandler(val product:Product, val activity: ProductActivity, val path:String, val kind:Int):(Any?) -> Any{
    /**
     * Defaults kind to 0, so an instance built with this constructor is always a share handler.
     */
    constructor(product:Product, activity: ProductActivity, path:String):this(product,activity,path,0)
    /**
     * Always returns Unit. The cast of result throws ClassCastException when its type does not
     * match the kind: String for kind 0 and UserData otherwise.
     */
    override fun invoke(result: Any?): Any {
        when(kind){
            0->{
                run{
                    // Only "kakao", "url" and "sms" trigger an action; any other string is still
                    // tracked below and then does nothing.
                    val shareType: String = result as String
                    var kakaoUrl: String = ""
                    val props= mutableMapOf<String,String>(
                        "Page_Path" to path,
                        "Share_Type" to shareType)
                    // The event is sent before the share type is matched, so it is recorded even
                    // when KakaoTalk is missing and the user is sent to the store instead.
                    Airbridge.trackEvent("airbridge.share", null, null, null, props, null)
                    when (result) {
                        "kakao" -> {
                            // Inside run, this is the ProductActivity, so intent, startActivity
                            // and log below act on the activity.
                            activity.run {
                                var imgUrl = "";
                                // Takes the first product image, or a fixed placeholder image when
                                // the list is empty, so the template always gets an image URL.
                                if(product.PRODUCT_IMAGES.isEmpty()){
                                    imgUrl="https://img.shop.example/static_root/no_img/no_product.jpg"
                                }else{
                                    imgUrl=product.PRODUCT_IMAGES[0];
                                }
                                val titleTxt = product.PB_NM;
                                // The card title is PB_NM, and the description is AFTER_PRICE
                                // formatted by addComma with the won suffix "원" appended.
                                val subTxt = addComma(product.AFTER_PRICE) + "원";
                                val shareClient =
                                    LinkClient.instance
                                // When KakaoTalk cannot receive a link, the else branch opens its
                                // store page instead of sharing.
                                if (shareClient.isKakaoLinkAvailable(this)) {
                                    // kakaoUrl stays an empty string when the intent has no url
                                    // extra or the extra is empty; the template is still sent with
                                    // that value.
                                    if (!intent.getStringExtra("url").isNullOrEmpty()){
                                        kakaoUrl= intent.getStringExtra("url")!!;
                                    }
                                    // The content link and the "view in app" button carry kakaoUrl
                                    // both as a mobile web URL and as a "kakaolink" execution
                                    // parameter for Android and iOS. The "view on web" button
                                    // carries only the web URL.
                                    var params = FeedTemplate(
                                        content = Content(
                                            title=titleTxt,
                                            imageUrl = imgUrl,
                                            link=Link(
                                                mobileWebUrl = kakaoUrl,
                                                androidExecutionParams = mapOf("kakaolink" to kakaoUrl),
                                                iosExecutionParams = mapOf("kakaolink" to kakaoUrl)
                                            ),
                                            description = subTxt,
                                        ),
                                        buttons = listOf(
                                            Button(
                                                "웹으로 보기",
                                                Link(
                                                    mobileWebUrl = kakaoUrl
                                                )
                                            ),
                                            Button(
                                                "앱으로 보기",
                                                Link(
                                                    mobileWebUrl = kakaoUrl,
                                                    androidExecutionParams = mapOf("kakaolink" to kakaoUrl),
                                                    iosExecutionParams = mapOf("kakaolink" to kakaoUrl)
                                                )
                                            )
                                        )
                                    )
                                    // The outcome of the share is delivered to MultiResultCallback
                                    // with code 4 and the activity.
                                    shareClient.defaultTemplate(
                                        this,
                                        params,
                                        callback = MultiResultCallback(4, this)
                                    )
                                } else {
                                    log("카카오톡 미설치");
                                    // Opens the KakaoTalk store listing with ACTION_VIEW on a
                                    // market URI.
                                    val uri =
                                        Uri.parse("market://details?id=com.kakao.talk");
                                    startActivity(
                                        Intent(
                                            Intent.ACTION_VIEW,
                                            uri
                                        )
                                    );
                                }
                            }
                        }
                        "url"->{
                            // Copies the intent's url extra to the clipboard as plain text with an
                            // empty label; no message is shown here.
                            val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager;
                            val clip = ClipData.newPlainText("",activity.intent.getStringExtra("url"));
                            clipboard.setPrimaryClip(clip);
                        }
                        "sms"->{
                            activity.run {
                                try {
                                    // Builds an sms: URI with no recipient and the encoded url as
                                    // the body, so the messaging app opens with the link
                                    // prefilled. A missing extra becomes an empty body through
                                    // orEmpty, and any launch failure is dropped by the catch.
                                    val uri: Uri =
                                        Uri.parse("sms:?body=" + Uri.encode(activity.intent.getStringExtra("url").orEmpty()))
                                    startActivity(
                                        Intent(
                                            Intent.ACTION_VIEW,
                                            uri
                                        )
                                    )
                                }catch (_:Exception){}
                            }
                        }
                    }
                }}
            // Buy flow. Kind 1 gives the quantity dialog's ProductPaymentCallback mode 4 and the
            // option dialog's mode 5. Its login confirmation uses ProductActivityAction code 3.
            1->{
                run{
                    // isLogin drives the login gate below, and the same UserData object is passed
                    // to every payment callback.
                    val data: UserData = result as UserData;
                    val optionList = product.optionList;
                    val requiredOptionPrList = product.requiredOptionPrList;
                    // Products with neither option list open the simple CartQuantityDialog. When
                    // both lists are present, optionList wins and requiredOptionPrList is ignored.
                    if(optionList.isNullOrEmpty()&&(requiredOptionPrList.isNullOrEmpty())){
                        // Login is demanded only when the user is logged out and PB_PACKAGE_GBN_CD
                        // equals "21", and only on this no-option path. The option paths below
                        // open their dialogs without this check.
                        if(!data.isLogin&&(
                                        product.PB_PACKAGE_GBN_CD=="21"
                                )){
                            // The confirm button gets ProductActivityAction and the cancel button
                            // gets ActionCallback(3). No dialog opens until the user makes a
                            // choice.
                            val loginCallback= ProductActivityAction(activity,3)
                            val loginButton= Pair("확인",loginCallback)
                            val cancelButton= Pair("취소",ActionCallback(3))
                            activity.run {
                                showAlert(activity,null,"오늘식탁 배송 상품 주문은 회원만 이용 가능합니다. 로그인 하시겠습니까?", loginButton, cancelButton)
                            }
                        }else {
                            activity.run {
                                val paymentCallback = ProductPaymentCallback(
                                    activity,
                                    data,
                                    path,
                                    product,
                                    4
                                );
                                val cartDialog = CartQuantityDialog(product, null, "btnBuy", paymentCallback);
                                // Shown through the activity's supportFragmentManager with an
                                // empty tag.
                                cartDialog.show(supportFragmentManager, "");
                            }
                        }
                    }else{
                        // Reached when at least one list is non-empty; optionList is checked
                        // first.
                        if(!(optionList.isNullOrEmpty())){
                            activity.run {
                                val paymentCallback = ProductPaymentCallback(
                                    activity,
                                    data,
                                    path,
                                    product,
                                    5
                                );
                                val cartDialog = CartOptionDialog(product, null, "btnBuy", paymentCallback);
                                cartDialog.show(supportFragmentManager, "");
                            }
                        }else if(!(requiredOptionPrList.isNullOrEmpty())){
                            activity.run {
                                // requiredOptionPrList products go through SetProductPaymentCallback
                                // and OptionCartDialog. The mode is 2 here and 1 for the remaining
                                // kinds.
                                val paymentCallback = SetProductPaymentCallback(
                                    activity,
                                    data,
                                    product,
                                    2
                                );

                                val cartDialog = OptionCartDialog(product, null, "btnBuy", paymentCallback);
                                cartDialog.show(supportFragmentManager, "");
                            }
                        }
                    }
                }
            }
            // Gift flow. It uses the same option-list dispatch as kind 1, but every dialog is
            // tagged "btnGift" and the quantity dialog's callback uses mode 0.
            2->{
                run{
                    val data:UserData = result as UserData;
                    val optionList = product.optionList;
                    val requiredOptionPrList = product.requiredOptionPrList;
                    if(optionList.isNullOrEmpty()&&(requiredOptionPrList.isNullOrEmpty())){
                        if(!data.isLogin&&(
                                        product.PB_PACKAGE_GBN_CD=="21"
                                )){
                            // The login confirmation uses code 1 here, where kind 1 uses 3 and the
                            // else branch uses 2; cancel is ActionCallback(3) in all three.
                            val loginCallback= ProductActivityAction(activity,1)
                            val loginButton= Pair("확인",loginCallback)
                            val cancelButton= Pair("취소",ActionCallback(3))
                            activity.run {
                                showAlert(activity,null,"오늘식탁 배송 상품 주문은 회원만 이용 가능합니다. 로그인 하시겠습니까?", loginButton, cancelButton)
                            }
                        }else {
                            activity.run {
                                val paymentCallback = ProductPaymentCallback(
                                    activity,
                                    data,
                                    path,
                                    product,
                                    0
                                );
                                val cartDialog = CartQuantityDialog(product, null, "btnGift", paymentCallback);
                                cartDialog.show(supportFragmentManager, "");
                            }
                        }
                    }else{
                        if(!(optionList.isNullOrEmpty())){
                            activity.run {
                                // The gift flow calls the ProductPaymentCallback and
                                // SetProductPaymentCallback constructors that take UserData first and
                                // no mode number.
                                val paymentCallback = ProductPaymentCallback(data,
                                    activity,
                                    path,
                                    product);
                                val cartDialog = CartOptionDialog(product, null, "btnGift", paymentCallback);
                                cartDialog.show(supportFragmentManager, "");
                            }
                        }else if(!(requiredOptionPrList.isNullOrEmpty())){
                            activity.run {
                                val paymentCallback = SetProductPaymentCallback(data,
                                    activity,
                                    product);
                                val dlg= OptionCartDialog(product,null,"btnGift",paymentCallback);
                                dlg.show(supportFragmentManager,"");
                            }
                        }
                    }
                }
            }
            else->{
                // Any kind other than 0, 1 or 2 runs this second buy flow. Its dialogs are tagged
                // "btnBuy" as in kind 1, but the payment callbacks use mode 2 for the quantity
                // dialog and mode 3 for the option dialog.
                run {
                    val data: UserData = result as UserData
                    val optionList = product.optionList
                    val requiredOptionPrList = product.requiredOptionPrList
                    if (optionList.isNullOrEmpty() && (requiredOptionPrList.isNullOrEmpty())) {
                        if (!data.isLogin && (
                                    product.PB_PACKAGE_GBN_CD == "21"
                                    )
                        ) {
                            val loginCallback = ProductActivityAction(activity, 2)
                            val loginButton = Pair("확인", loginCallback)
                            val cancelButton = Pair("취소", ActionCallback(3))
                            activity.run {
                                showAlert(
                                    activity,
                                    null,
                                    "오늘식탁 배송 상품 주문은 회원만 이용 가능합니다. 로그인 하시겠습니까?",
                                    loginButton,
                                    cancelButton
                                )
                            }
                        } else {
                            activity.run {
                                val paymentCallback = ProductPaymentCallback(
                                    activity,
                                    data,
                                    path,
                                    product,
                                    2
                                )

                                val cartDialog =
                                    CartQuantityDialog(product, null, "btnBuy", paymentCallback)
                                cartDialog.show(supportFragmentManager, "")
                            }
                        }
                    } else {
                        if (!(optionList.isNullOrEmpty())) {
                            activity.run {
                                val paymentCallback = ProductPaymentCallback(
                                    activity,
                                    data,
                                    path,
                                    product,
                                    3
                                )
                                val cartDialog =
                                    CartOptionDialog(product, null, "btnBuy", paymentCallback)
                                cartDialog.show(supportFragmentManager, "")
                            }
                        } else if (!(requiredOptionPrList.isNullOrEmpty())) {
                            activity.run {
                                val paymentCallback = SetProductPaymentCallback(
                                    activity,
                                    data,
                                    product, 1
                                );
                                val cartDialog =
                                    OptionCartDialog(product, null, "btnBuy", paymentCallback);
                                cartDialog.show(supportFragmentManager, "");
                            }
                        }
                    }
                }
            }
        }
        // Unit serves as the Any that the function type requires; callers get no useful value back
        // from invoke.
        return Unit;
    }
}
