package app.databinding

/**
 * The drawer and header include binding (bindDrawer/bindHeader) is app.binding.LogEventBuilder.
 */
typealias IncludeBinding = app.binding.LogEventBuilder
