package app.ui3

// MainActionCallback is MainCallback: the same Function1 group over MainActivity (codes 4, 5, 12, 21 and 24).
typealias MainActionCallback = MainCallback
