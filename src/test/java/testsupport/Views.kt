package testsupport

import android.graphics.Rect
import android.view.View
import org.junit.Assert.assertFalse

/** A view's box on the screen. */
fun bounds(v: View): Rect = IntArray(2).let { v.getLocationOnScreen(it); Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) }

/** Each view is drawn, and none over another. */
fun assertApart(views: List<View>) {
    val rs = views.map(::bounds)
    rs.forEachIndexed { i, r -> assertFalse("${views[i]} is empty", r.isEmpty)
        for (j in i + 1 until rs.size) assertFalse("${views[i]} over ${views[j]}", Rect.intersects(r, rs[j])) }
}
