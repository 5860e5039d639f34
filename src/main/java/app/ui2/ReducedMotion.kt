package app.ui2

import androidx.compose.runtime.ProvidableCompositionLocal

// ReducedMotionUtils.LocalReducedMotion as the Kotlin screens read it (LocalReducedMotion.current):
// the same local, whose Java field carries the compile-time name r0.b2_2 (GUIDE.md §4).
@Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
val LocalReducedMotion: ProvidableCompositionLocal<Boolean>
    get() = ReducedMotionUtils.LocalReducedMotion as Any as ProvidableCompositionLocal<Boolean>
