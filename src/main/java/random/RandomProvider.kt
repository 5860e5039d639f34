/*
 * Returns the Random held by threadLocalRandom as the base class's random source.
 */
package random

import java.util.Random

class RandomProvider : RandomSourceBase() {
    val threadLocalRandom = ThreadLocalHolder(0)

    override val random: Random get() = threadLocalRandom.get() as Random
}
