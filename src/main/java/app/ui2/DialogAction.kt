package app.ui2

/**
 * The cancel button of the deal page's log-in prompts (DealActionHandler): closes the prompt and
 * does nothing else, as ActionCallback's deal kind 2 does.
 */
class DialogAction(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = Unit
}
