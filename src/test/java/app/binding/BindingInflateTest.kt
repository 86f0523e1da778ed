/*
 * Inflation uses the application context wrapped in AppTheme, so theme attributes the layouts
 * reference can resolve.
 */
package app.binding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import com.norronia.mall.R
import com.norronia.mall.databinding.DialogCouponListBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** An activity layout and a dialog layout inflate through their binding classes, with the views the code uses. */
@RunWith(RobolectricTestRunner::class)
class BindingInflateTest {
    /**
     * One inflater serves both inflations in the test; Robolectric sets up the application anew
     * for each test.
     */
    private val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))

    @Test
    fun mainActivityAndCouponDialogLayoutsBind() {
        val main = MainBinding.inflate(inflater)
        // The drawer field must be the view with id dl, not just any non-null view.
        assertEquals(R.id.dl, main.drawer.id)
        assertNotNull(main.tabs)
        assertNotNull(main.pager)
        assertNotNull(main.menuIcon)

        val coupons = DialogCouponListBinding.inflate(inflater)
        assertNotNull(coupons.rvProductDown)
        assertNotNull(coupons.rvCartUse)
        assertNotNull(coupons.ivClose)
    }
}
