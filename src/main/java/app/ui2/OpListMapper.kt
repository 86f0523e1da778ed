/*
 * Maps one argument by kind. Kinds 0 to 2 return an OpList's PO_SEQ. Kind 3 registers a push token
 * string and returns that call's result. Any other kind returns Unit after casting to String,
 * which throws for a non-string argument.
 */
package app.ui2

import com.norronia.mall.base.AppApplication
import com.norronia.mall.base.OpList

class OpListMapper(val kind: Int) : (Any?) -> Any?{
    override fun invoke(p0:Any?):Any? {
        when (kind) {
            0 -> {
                val opList = p0 as OpList
                return (opList.PO_SEQ)
            }
            1 -> {
                val opList = p0 as OpList
                return (opList.PO_SEQ)
            }
            2 -> {
                val opList = p0 as OpList
                return (opList.PO_SEQ)
            }
            3 -> {
                val s = p0 as String
                return (AppApplication.registerPushToken(s))
            }
            else -> {
                val s = p0 as String
                return Unit
            }
        }
    }
}
