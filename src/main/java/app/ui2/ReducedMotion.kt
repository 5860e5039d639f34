package app.ui2

import androidx.compose.runtime.ProvidableCompositionLocal

// ReducedMotionUtils.LocalReducedMotion as the Kotlin screens read it (LocalReducedMotion.current).
val LocalReducedMotion: ProvidableCompositionLocal<Boolean>
    get() = ReducedMotionUtils.LocalReducedMotion
