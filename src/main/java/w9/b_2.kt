package w9

/**
 * Yields the ranges of a between the matches d returns as (index, length) from a search start; b
 * is the clamped start and c, when positive, caps the range count.
 */
class b_2(
    val a: CharSequence,
    val b: Int,
    val c: Int,
    val d: (CharSequence, Int) -> Pair<Int, Int>?
) : Sequence<IntRange> {
    override fun iterator(): Iterator<IntRange> = object : Iterator<IntRange> {
        var u = -1 // -1 for unknown, 0 for done, 1 for continue
        var x: IntRange? = null

        // A start past the end gives one empty range, e.g. b = 10 on length 5 yields 5..4.
        var v = b.coerceIn(0, a.length)
        var w = v
        var y = 0

        fun a() {
            if (w < 0) {
                u = 0
                x = null
            } else {
                // Once the cap is reached, or an empty match has pushed w past the end, the rest
                // of a becomes the last range.
                if (c > 0 && ++y >= c || w > a.length) {
                    x = v..a.lastIndex
                    // w = -1 marks that the last range was produced, so the next call ends the
                    // sequence.
                    w = -1
                } else {
                    val match = d(a, w)
                    if (match == null) {
                        x = v..a.lastIndex
                        w = -1
                    } else {
                        val (index, length) = match
                        x = v until index
                        v = index + length
                        // An empty match moves the search on by one, otherwise d would find it
                        // again forever, e.g. index 3, length 0 gives v = 3, w = 4.
                        w = v + if (length == 0) 1 else 0
                    }
                }
                u = 1
            }
        }

        override fun next(): IntRange {
            if (u == -1)
                a()

            if (u == 0)
                throw NoSuchElementException()
            val result = x as IntRange
            // Drop the reference to the yielded item
            x = null
            u = -1
            return result
        }

        override fun hasNext(): Boolean {
            if (u == -1)
                a()
            return u == 1
        }
    }
}
