package app.version

abstract class BinaryVersion(vararg numbers: Int) {
    /**
     * Missing components become -1, so BinaryVersion(1, 2) has patch -1.
     */
    val major: Int = numbers.getOrNull(0) ?: -1
    val minor: Int = numbers.getOrNull(1) ?: -1
    val patch: Int = numbers.getOrNull(2) ?: -1

    // Version components after major, minor and patch
    val extraNumbers: List<Int> = if (numbers.size > 3) {
        // More than 1024 components are rejected, even though only the first three are named.
        if (numbers.size > 1024) {
            throw IllegalArgumentException("BinaryVersion with length more than 1024 are not supported. Provided length ${numbers.size}.")
        }
        numbers.asList().subList(3, numbers.size).toList()
    } else {
        emptyList()
    }

    /**
     * Returns true if this version of the provided schema declaration ([major], [minor], [patch])
     * is at least as high as the given other version.
     *
     * For example, if this version is 1.5.6, then:
     *  - it *is* at least 1.4.0, so the expression `isAtLeast(1, 4, 0)` will return true
     *  - it *is* at least 1.5.6, so the expression `isAtLeast(1, 5, 6)` will return true
     *  - it is *not* at least 1.9.0, so the expression `isAtLeast(1, 9, 0)` will return false
     *  - it is *not* at least 5.0.0, so the expression `isAtLeast(5, 0, 0)` will return false
     */
    fun isAtLeast(major: Int, minor: Int, patch: Int): Boolean =
        when {
            this.major > major -> true
            this.major < major -> false
            this.minor > minor -> true
            this.minor < minor -> false
            else -> this.patch >= patch
        }

    val numbers: IntArray = numbers

    /**
     * Runtime classes must match, so two subclasses holding equal numbers are never equal.
     */
    final override fun equals(other: Any?): Boolean =
        other != null && this::class.java == other::class.java && major == (other as BinaryVersion).major && minor == other.minor && patch == other.patch && extraNumbers == other.extraNumbers

    final override fun hashCode(): Int {
        var result = major
        result += 31 * result + minor
        result += 31 * result + patch
        return result + 31 * result + extraNumbers.hashCode()
    }

    /**
     * Printing stops at the first -1, so (1, -1, 3) prints "1". With nothing left it prints
     * "unknown".
     */
    final override fun toString(): String =
        numbers
            .takeWhile { it != -1 }
            .ifEmpty { listOf("unknown") }
            .joinToString(separator = ".")
}
