package app.analytics

/**
 * isTop and isSearchMenu default to true; every other field is required.
 */
data class MenuData(
    val label: String
    , val url: String
    , val title: String
    , val back: Boolean
    , val home: Boolean
    , val search: Boolean
    , val cart: Boolean
    , val isTop : Boolean = true
    , val isSearchMenu : Boolean = true
    , val type: String
) {}
