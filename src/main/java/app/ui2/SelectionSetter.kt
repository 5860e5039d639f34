package app.ui2

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import com.teldalix.screenpals.MainActivity

/** Updates a state list: keeps up to three picked items, replaces it with one offset, or hands it to MainActivity. */
class SelectionSetter(private val target: SnapshotStateList<Any?>, private val kind: Int) :
  Function1<Any?, Unit> {
  override fun invoke(value: Any?) {
    when (kind) {
      0 -> {
        val ids = value as List<*>
        // An empty list keeps the previous selection; a longer list keeps only its first three
        // items.
        if (!ids.isEmpty()) {
          target.clear()
          target.addAll(ids.take(3))
        }
        return
      }
      1 -> {
        val pt = value as Offset
        target.clear()
        target.add(pt)
        return
      }
      else -> {
        val choice = value as String
        // Every kind other than 0 and 1 takes this branch.
        MainActivity.resetTo(target as SnapshotStateList<String>, choice)
        return
      }
    }
  }
}
