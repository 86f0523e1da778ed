/*
 * Shows a tabbed pager for one special category page, chosen from the "url" extra, and routes
 * every header, footer and child-screen link through moveUrl. The incoming "cartCount" extra,
 * results from child screens and loadCartCount all write to viewModel.specialState, and an
 * observer copies it into the footer cart text. moveUrl first tries to answer a link inside this
 * screen by selecting a tab or forwarding it to a pager fragment. Otherwise it hands the url back
 * to the caller and finishes, or it launches another screen through one of the result launchers.
 * The launchers must be registered in onCreate before any link is followed, and the pager adapter
 * exists only after the menu load calls back. onResume refreshes the cart count and swaps the
 * footer between a login button and a recent-product thumbnail read from a cookie.
 */
package com.norronia.mall.view

import app.mall.view.TabSpecialPagerAdapter
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.GravityCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.norronia.mall.R
import com.norronia.mall.base.Const
import com.norronia.mall.base.getCookieValue
import com.norronia.mall.base.log
import com.norronia.mall.viewmodel.SpecialViewModel
import app.ui3.SpecialTabCallback
import app.ui3.TabSpecialTransitions
import app.ui3.TabTitleBinder
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import databinding.TabSpecialBinding
import app.analytics.MenuRegistry

@AndroidEntryPoint
class TabSpecialActivity : HiltActivity(13) {
    /**
     * Inflated lazily on first use, which is the setContentView call in onCreate; every view
     * lookup after that goes through this same instance.
     */
    val binding by lazy { TabSpecialBinding.inflate(layoutInflater) }
    /**
     * Activity-scoped state: specialState holds the cart count text, and the isFirstLoad and
     * isLoading flags are read and written by this screen.
     */
    val viewModel: SpecialViewModel by viewModels()

    /**
     * Assigned only inside the loadSpecialMenu callback in onCreate, so moveUrl checks
     * isInitialized before using its fragments. It stays unset when the intent url matches no
     * default item.
     */
    lateinit var tabSpecialFragmentAdapter: TabSpecialPagerAdapter
    /**
     * All of these launchers are registered in onCreate, which registerForActivityResult requires
     * to happen before the activity is started; moveUrl picks one by destination.
     */
    lateinit var mainActivityResultLauncher: ActivityResultLauncher<Intent>
    lateinit var specialActivityResultLauncher: ActivityResultLauncher<Intent>
    lateinit var tabSpecialActivityResultLauncher: ActivityResultLauncher<Intent>
    lateinit var subActivityResultLauncher: ActivityResultLauncher<Intent>
    lateinit var loginActivityResultLauncher: ActivityResultLauncher<Intent>
    lateinit var productActivityResultLauncher: ActivityResultLauncher<Intent>
    lateinit var dealProductActivityResultLauncher: ActivityResultLauncher<Intent>
    lateinit var settingActivityResultLauncher: ActivityResultLauncher<Intent>

    /**
     * Enabled from the start, so back always finishes this screen through the overridden finish
     * and gets the closing animation.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }

    /**
     * Every exit path goes through here (back press, store logo tap, the "type_main" branch of
     * moveUrl), so the right-side close animation is applied in one place, after super.finish.
     */
    override fun finish() {
        super.finish()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // OVERRIDE_TRANSITION_CLOSE (1) with the right-side pair
            TabSpecialTransitions.enterTransition(this)
        } else {
            @Suppress("DEPRECATION")
            overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The screen is locked to portrait before the layout is set.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        setContentView(binding.root)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {  // API level 34부터는 overrideActivityTransition 사용 (OVERRIDE_TRANSITION_OPEN, 왼쪽 쌍)
            TabSpecialTransitions.exitTransition(this)
        } else {  // API level 33 이전 버전 애니메이션
            @Suppress("DEPRECATION")
            overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out)
        }

        // Bound to this activity's lifecycle, so the callback is removed automatically when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        // Shows the caller's count at once; loadCartCount in onResume replaces it later with a
        // fresh value.
        if (intent.getStringExtra("cartCount") != null) {
            viewModel.specialState.value = intent.getStringExtra("cartCount").toString()
        }
        // Read with a default of false when the caller did not pass the flag.
        viewModel.isFirstLoad = intent.getBooleanExtra("brandStore", false)

        // LiveData delivers the current value when the observer becomes active, so a count set
        // just above appears without another update.
        viewModel.specialState.observe(this) { cartCount ->
            binding.footer.cartCount.text = cartCount
        }
        // The tab pages' cart count (FragmentCartCoroutine) goes to the header badge (SpecialTabCallback 0).
        viewModel.cartCount.observe(this) { cartCount -> SpecialTabCallback(this, 0).invoke(cartCount) }

        // On RESULT_OK the child's cart count replaces the footer count, and a returned url
        // re-enters moveUrl so navigation continues from this screen. Cancelled results are
        // ignored.
        specialActivityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                result.data?.getStringExtra("cartCount")?.let {
                    viewModel.specialState.value = it
                }
                result.data?.getStringExtra("url")?.let {
                    moveUrl(it)
                }
            }
        }

        // Same handling as the launcher above: take the count, then follow any returned url.
        productActivityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                result.data?.getStringExtra("cartCount")?.let {
                    viewModel.specialState.value = it
                }
                result.data?.getStringExtra("url")?.let {
                    moveUrl(it)
                }
            }
        }

        dealProductActivityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                result.data?.getStringExtra("cartCount")?.let {
                    viewModel.specialState.value = it
                }
                result.data?.getStringExtra("url")?.let {
                    moveUrl(it)
                }
            }
        }

        tabSpecialActivityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                result.data?.getStringExtra("cartCount")?.let {
                    viewModel.specialState.value = it
                }
                result.data?.getStringExtra("url")?.let {
                    moveUrl(it)
                }
            }
        }

        mainActivityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                result.data?.getStringExtra("cartCount")?.let {
                    viewModel.specialState.value = it
                }
                result.data?.getStringExtra("url")?.let {
                    moveUrl(it)
                }
            }
        }

        subActivityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                result.data?.getStringExtra("cartCount")?.let {
                    viewModel.specialState.value = it
                }
                result.data?.getStringExtra("url")?.let {
                    moveUrl(it)
                }
            }
        }

        loginActivityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                result.data?.getStringExtra("cartCount")?.let {
                    viewModel.specialState.value = it
                }
                result.data?.getStringExtra("url")?.let {
                    moveUrl(it)
                }
            }
        }

        // Unlike the other launchers, only a returned url is acted on; the cart count is left
        // unchanged.
        settingActivityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                result.data?.getStringExtra("url")?.let {
                    moveUrl(it)
                }
            }
        }

        // The store logo closes this screen instead of navigating.
        binding.header.headerLogoStore.setOnClickListener {
            finish()
        }

        // TO_HOME never leaves this screen; moveUrl answers it by selecting the first tab.
        binding.header.header01.setOnClickListener {
            moveUrl(Const.TO_HOME)
        }

        binding.header.header02.setOnClickListener {
            moveUrl(Const.CART_URL)
        }

        binding.header.header03.setOnClickListener {
            moveUrl(Const.APPLIANCE_URL)
        }

        binding.footer.footer01.setOnClickListener {
            moveUrl(Const.ORDER_URL)
        }

        binding.footer.footer02.setOnClickListener {
            moveUrl(Const.TO_HOME)
        }

        // These footer entries each open a fixed path under BASE_URL. Routing them through moveUrl
        // lets them be answered by a tab when they match one.
        binding.footer.footerImage.setOnClickListener {
            moveUrl("${Const.BASE_URL}/fldcategory/lowfoodtopNew.do")
        }

        binding.footer.footerLogin.setOnClickListener {
            moveUrl("${Const.BASE_URL}/fldcategory/lowfoodbottom.do")
        }

        binding.footer.footer03.setOnClickListener {
            moveUrl("${Const.BASE_URL}/fldcategory/lowfoodside.do")
        }

        binding.footer.footer04.setOnClickListener {
            moveUrl("${Const.BASE_URL}/fldcategory/lowfoodbeverage.do")
        }

        binding.footer.footer05.setOnClickListener {
            moveUrl("${Const.BASE_URL}/fldcategory/lowfoodmilk.do")
        }

        binding.footer.footer06.setOnClickListener {
            moveUrl("${Const.BASE_URL}/fldcategory/lowfoodother.do")
        }

        // Without a url extra, the header logo stays as laid out and no pager adapter is ever
        // created.
        val intentUrl = intent.getStringExtra("url")
        if (intentUrl != null) {
            binding.header.headerLogo.visibility = View.GONE

            // For each placeholder whose url is a substring of the intent url, the logo entry with
            // exactly the same url is loaded into the store logo. The disk cache is skipped, so
            // the image is downloaded again on every visit. If several entries match, Glide keeps
            // only the last request for the same view.
            for (placeHolderData in MenuRegistry.placeholderList) {
                if (intentUrl.contains(placeHolderData.url)) {
                    for (specialLogoData in MenuRegistry.specialLogos) {
                        if (placeHolderData.url == specialLogoData.url) {
                            binding.header.headerLogoStore.visibility = View.VISIBLE
                            Glide.with(binding.header.headerLogoStore.context)
                                .load(Const.IMAGE_URL + "/" + specialLogoData.logoImage)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .centerCrop()
                                .into(binding.header.headerLogoStore)
                        }
                    }
                }
            }

            // Checked before the general loop so that this url gets the default item whose url
            // contains this special-page path. The general loop would instead take the first item
            // whose url happens to be a substring of the intent url.
            if (intentUrl.contains(Const.BASE_URL + "/category/special.do?cate_id=01110063")) {
                for (defaultItemData in MenuRegistry.defaultItems) {
                    if (defaultItemData.url.contains("/category/special.do?cate_id=01110063")) {
                        val category = defaultItemData.category
                        // The pager and the tab titles are wired only after the menu load calls
                        // back. The return ends onCreate, so only one category is ever set up.
                        viewModel.loadSpecialMenu {
                            tabSpecialFragmentAdapter = TabSpecialPagerAdapter(this@TabSpecialActivity, category)
                            binding.viewPager.adapter = tabSpecialFragmentAdapter
                            TabLayoutMediator(binding.tabLayout, binding.viewPager, TabTitleBinder(2, category)).attach()
                        }
                        return
                    }
                }
            }

            // The first default item whose url appears inside the intent url wins. If none
            // matches, the pager stays empty and the adapter stays uninitialized.
            for (defaultItemData in MenuRegistry.defaultItems) {
                if (intentUrl.contains(defaultItemData.url)) {
                    val category = defaultItemData.category
                    viewModel.loadSpecialMenu {
                        tabSpecialFragmentAdapter = TabSpecialPagerAdapter(this@TabSpecialActivity, category)
                        binding.viewPager.adapter = tabSpecialFragmentAdapter
                        TabLayoutMediator(binding.tabLayout, binding.viewPager, TabTitleBinder(2, category)).attach()
                    }
                    return
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so the count stays current after returning from any screen, not
        // only launcher-started ones.
        loadCartCount()

        log("updateFooter")

        // A missing cookie, or one without "_rcntPrd=", both fall back to the login footer.
        val cookies = CookieManager.getInstance().getCookie(Const.BASE_URL)

        // 쿠키가 없으면 로그인 푸터 노출
        if (cookies == null) {
            showLoginFooter()
            return
        }

        // 쿠키에 recentlyProduct 정보가 없으면 로그인 푸터 노출
        if (!cookies.contains("_rcntPrd=")) {
            showLoginFooter()
            return
        }

        // 쿠키에서 데이터 추출
        val recentlyProduct = getCookieValue(cookies, "_rcntPrd")

        // The last "~"-separated entry is taken, cut at the first ";". For example, "A1~B2~C3;x"
        // gives "C3". A null cookie value gives a null pbCode and the login footer.
        val pbCode = recentlyProduct?.split("~")?.lastOrNull()?.split(";")?.firstOrNull()

        // pbCode 유무에 따라 얻은 상품 데이터를 푸터에 세팅
        if (pbCode != null) {
            log("pbCode : $pbCode")
            // The callback may arrive after the user has left, so it does nothing once the
            // activity is finishing. Otherwise it shows the thumbnail in place of the login
            // button.
            viewModel.loadThumbnail(pbCode) { newImageData ->
                if (isFinishing) return@loadThumbnail
                binding.footer.footerLogin.visibility = View.GONE
                binding.footer.footerImage.visibility = View.VISIBLE
                // A transparent placeholder keeps the footer slot blank while the thumbnail is
                // downloading.
                Glide.with(binding.footer.footerImage.context)
                    .load(Const.IMAGE_URL + "/" + newImageData)
                    .placeholder(android.R.color.transparent)
                    .into(binding.footer.footerImage)
            }
        } else {
            showLoginFooter()
        }
    }

    fun hideLoading() {
        binding.layoutLoadingContainer.hide()
    }

    fun showLoginFooter() {
        binding.footer.footerImage.visibility = View.GONE
        binding.footer.footerLogin.visibility = View.VISIBLE
    }

    // The footer without a recent product image (ActivityVisibilityHandler, TabSpecialImageCoroutine).
    fun showFooterFallback() {
        showLoginFooter()
    }

    /**
     * Closes the drawer anchored to the start edge, which is the side menu.
     */
    fun closeDrawer() {
        binding.drawer.closeDrawer(GravityCompat.START)
    }

    // The side menu closes after each of its actions (TabSpecialClickListener, SpecialTabCallback).
    fun resetTopBar() {
        closeDrawer()
    }

    fun navigateTo(url: String) {
        moveUrl(url)
    }

    /**
     * The loaded value is stored in specialState, and the observer set in onCreate shows it in the
     * footer.
     */
    fun loadCartCount() {
        viewModel.loadCartCount { cartCount ->
            viewModel.specialState.value = cartCount as String?
        }
    }

    /**
     * Routes a url in a fixed order: the home tab, exact sub-category and category matches, urls
     * tied to the intent url, then the menu type. The first rule that matches returns.
     */
    fun moveUrl(url: String) {
        log("moveUrl tab special : $url")

        if (url == Const.TO_HOME) {
            // TabLayout.getTabAt returns null for an index with no tab, for example before the
            // pager is attached, and the safe call then skips the selection.
            val firstTab = binding.tabLayout.getTabAt(0)
            firstTab?.select()
            return
        }

        // Only an exact match counts here. The tab at index 1 is selected and the url is forwarded
        // to the adapter's firstFragment, so that page loads it in place.
        for (subCategoryUrl in MenuRegistry.subCategoryUrls) {
            if (url == subCategoryUrl) {
                val secondTab = binding.tabLayout.getTabAt(1)
                secondTab?.select()
                // Before the menu load finishes there is no adapter; then only the tab selection
                // happens, if that tab exists.
                if (::tabSpecialFragmentAdapter.isInitialized) {
                    tabSpecialFragmentAdapter.firstFragment.moveUrl(url)
                }
                return
            }
        }

        // Category urls select the tab at index 2 and go to the adapter's secondFragment.
        for (categoryUrl in MenuRegistry.categoryUrls) {
            if (url == categoryUrl) {
                val categoryTab = binding.tabLayout.getTabAt(2)
                categoryTab?.select()
                if (::tabSpecialFragmentAdapter.isInitialized) {
                    tabSpecialFragmentAdapter.secondFragment.moveUrl(url)
                }
                return
            }
        }

        val intentUrl = intent.getStringExtra("url")
        if (intentUrl != null) {
            // A url that extends the page this screen opened with goes to the first tab. For
            // example, with intent url "B/x.do", the url "B/x.do?page=2" selects tab 0.
            if (url.contains(intentUrl)) {
                val whereTab = binding.tabLayout.getTabAt(0)
                whereTab?.select()
                return
            }

            // These two tab mappings apply only when the screen was opened on the chuchew main
            // page: photo reviews go to index 5 and best items to index 3.
            if (intentUrl == Const.BASE_URL + "/chuchew/main.do") {
                if (url.contains(Const.BASE_URL + "/chuchew/photoReview.do")) {
                    // 포토리뷰 위치
                    val lastTab = binding.tabLayout.getTabAt(5)
                    lastTab?.select()
                    return
                }
            }

            if (intentUrl == Const.BASE_URL + "/chuchew/main.do") {
                if (url.contains(Const.BASE_URL + "/chuchew/best.do")) {
                    val chuchewTab = binding.tabLayout.getTabAt(3)
                    chuchewTab?.select()
                    return
                }
            }
        }

        // Any url not answered by the tabs is resolved to a menu type, which decides whether to
        // return to the caller or open another screen.
        when (MenuRegistry.resolveMenuType(url)) {
            "type_main" -> {
                val intent = Intent()

                // reLogin is sent at most once per loading flag; the flag is cleared as soon as it
                // is reported.
                if (viewModel.isLoading) {
                    intent.putExtra("reLogin", true)
                    viewModel.isLoading = false
                }

                intent.putExtra("url", url)
                intent.putExtra("cartCount", viewModel.specialState.value)
                // The caller receives the url and cart count and continues navigation itself,
                // because finish follows directly.
                setResult(RESULT_OK, intent)

                finish()
            }

            "type_tab_special" -> {
                // Opens a new instance of this same screen for another special-tab url; its result
                // comes back through tabSpecialActivityResultLauncher.
                val intent = Intent(this, TabSpecialActivity::class.java)
                intent.putExtra("url", url)
                intent.putExtra("cartCount", viewModel.specialState.value)
                tabSpecialActivityResultLauncher.launch(intent)
            }

            "type_special" -> {
                val intent = Intent(this, SpecialActivity::class.java)
                intent.putExtra("url", url)
                intent.putExtra("cartCount", viewModel.specialState.value)
                specialActivityResultLauncher.launch(intent)
            }

            "type_login" -> {
                val intent = Intent(this, LoginActivity::class.java)
                intent.putExtra("url", url)
                intent.putExtra("cartCount", viewModel.specialState.value)
                loginActivityResultLauncher.launch(intent)
            }

            else -> {
                when {
                    // Matching is by substring. A url containing "/product/detail.do?" or
                    // "/employee/detail.do?" opens ProductActivity, and one containing
                    // "/product/detail_deal.do?" opens DealProductActivity. Because
                    // "detail_deal.do" does not contain "detail.do?", the order of these two cases
                    // does not matter.
                    url.contains(Const.BASE_URL + "/product/detail.do?") || url.contains(Const.BASE_URL + "/employee/detail.do?") -> {
                        //상품상세
                        val intent = Intent(this, ProductActivity::class.java)
                        intent.putExtra("url", url)
                        intent.putExtra("cartCount", viewModel.specialState.value)
                        productActivityResultLauncher.launch(intent)
                    }

                    url.contains(Const.BASE_URL + "/product/detail_deal.do?") -> {
                        //딜 상품 상세
                        val intent = Intent(this, DealProductActivity::class.java)
                        intent.putExtra("url", url)
                        intent.putExtra("cartCount", viewModel.specialState.value)
                        dealProductActivityResultLauncher.launch(intent)
                    }

                    else -> {
                        // Any remaining url opens SubActivity, so every link that reaches this
                        // point leads to some screen.
                        val intent = Intent(this, SubActivity::class.java)
                        intent.putExtra("url", url)
                        intent.putExtra("cartCount", viewModel.specialState.value)
                        subActivityResultLauncher.launch(intent)
                    }
                }
            }
        }
    }
}
