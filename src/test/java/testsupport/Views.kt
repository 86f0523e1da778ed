package testsupport

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertFalse

/** A view's box on the screen. */
fun bounds(v: View): Rect = IntArray(2).let { v.getLocationOnScreen(it); Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) }

/** Each view is drawn, and none over another. */
fun assertApart(views: List<View>) {
    val rs = views.map(::bounds)
    rs.forEachIndexed { i, r -> assertFalse("${views[i]} is empty", r.isEmpty)
        for (j in i + 1 until rs.size) assertFalse("${views[i]} over ${views[j]}", Rect.intersects(r, rs[j])) }
}

/** The texts of the view's TextViews, the view's own first. */
fun texts(view: View?): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}
