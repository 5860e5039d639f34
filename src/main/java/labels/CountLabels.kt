package labels

/** Count labels of PalUiContent (variant 9 and the rest): how many animations, e.g. "1 animation", "3 animations". */
object CountLabels {
    fun label(count: Int): String = "$count animation" + if (count == 1) "" else "s"
}
