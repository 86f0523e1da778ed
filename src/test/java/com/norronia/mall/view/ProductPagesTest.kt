package com.norronia.mall.view

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.ui2.CartOptionDialog
import app.ui2.CartOptionDialog2
import app.ui2.OptionCartDialog
import com.norronia.mall.R
import com.norronia.mall.base.Const
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testsupport.Shop

@RunWith(RobolectricTestRunner::class)
class ProductPagesTest {
    private fun product(id: String): ProductActivity {
        Shop.server
        val intent = Intent(RuntimeEnvironment.getApplication(), ProductActivity::class.java)
            .putExtra("url", Const.BASE_URL + "/product/detail.do?productId=$id").putExtra("cartCount", "0")
        val a = Robolectric.buildActivity(ProductActivity::class.java, intent).setup().get()
        assertTrue(Shop.await { a.loadedProduct != null })
        return a
    }

    private fun deal(id: String): DealProductActivity {
        Shop.server
        val intent = Intent(RuntimeEnvironment.getApplication(), DealProductActivity::class.java)
            .putExtra("url", Const.BASE_URL + "/product/detail_deal.do?PB_CODE=$id").putExtra("cartCount", "0")
        val a = Robolectric.buildActivity(DealProductActivity::class.java, intent).setup().get()
        assertTrue(Shop.await { a.dealProduct != null })
        return a
    }

    private inline fun <reified T : DialogFragment> sheet(a: FragmentActivity): T? {
        Shop.await { a.supportFragmentManager.fragments.any { it is T && it.view != null } }
        return a.supportFragmentManager.fragments.filterIsInstance<T>().lastOrNull()
    }

    private fun dump(v: View, d: Int = 0) {
        val name = try { v.resources.getResourceEntryName(v.id) } catch (e: Exception) { "-" }
        println("  ".repeat(d) + v.javaClass.simpleName + " " + name + " vis=" + v.visibility + (if (v is android.widget.TextView) " '" + v.text + "'" else ""))
        if (v is android.view.ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), d + 1)
    }

    @Test
    fun explore2() {
        Shop.signIn("tester1")
        val a = product("P2001")
        a.binding.btnBuy.performClick()
        val s = sheet<CartOptionDialog2>(a)!!
        println("SHEET2 " + s)
        s.requireView().findViewById<View>(R.id.btn_cart).performClick()
        Shop.await { a.binding.cartBadge.countText.text != "0" }
        println("BADGE " + a.binding.cartBadge.countText.text + " toast " + ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun explore1() {
        Shop.signIn("tester1")
        val a = product("P1001")
        a.binding.btnBuy.performClick()
        val s = sheet<CartOptionDialog>(a)!!
        dump(s.requireView())
        s.requireView().findViewById<View>(R.id.btn_cart).performClick()
        println("TOAST1 " + ShadowToast.getTextOfLatestToast())
        s.requireView().findViewById<View>(R.id.header_layout).performClick()
        Shop.await { false }
        dump(s.requireView())
        val rv = s.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.layout_detail01)
        rv.measure(0,0); rv.layout(0,0,1000,1000)
        println("DETAIL count " + rv.childCount)
        rv.getChildAt(0)?.performClick()
        Shop.await { false }
        dump(s.requireView())
        s.requireView().findViewById<View>(R.id.btn_cart).performClick()
        Shop.await { a.binding.cartBadge.countText.text != "0" }
        println("BADGE1 " + a.binding.cartBadge.countText.text + " toast " + ShadowToast.getTextOfLatestToast() + " " + Shop.server.cart("tester1").map { it.productID + ":" + it.poSEQs })
    }

    @Test
    fun exploreDeal() {
        Shop.signIn("tester1")
        val a = deal("D3001")
        println("DEAL " + a.binding.tvName.text + " " + a.binding.price.text + " cd=" + a.binding.countdownText.text)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        println("DEAL cd=" + a.binding.countdownText.text)
        a.binding.btnBuy.performClick()
        val s = sheet<OptionCartDialog>(a)!!
        dump(s.requireView())
    }
}
