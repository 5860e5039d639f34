package app.billing

import androidx.compose.runtime.MutableState
import app.pal.PalPrefs

/**
 * A settings edit that takes its value from a dialog's text state. Kind 9 (the only one used, by
 * the rename dialog's confirm button) saves the trimmed name as the user's name.
 */
class StateSettingsUpdater(private val state: MutableState<*>, private val kind: Int) : (PalPrefs) -> PalPrefs {
    override fun invoke(settings: PalPrefs): PalPrefs = settings.copy(userName = (state.value as String).trim())
}
