package app.ui2

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job: the screens' count labels. CounterLabel is code under the obfuscated library names
 * (r0.o_2, o0.m6_2, o0.g7_2 …); remapped by the build, it draws on the real Compose.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CounterLabelTest {
    @get:Rule val compose = createEmptyComposeRule()

    @Test fun countLabelShowsTheNextNumber() {
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            .setContent { CounterLabel(4, 0).invoke(currentComposer, 0) }
        compose.onNodeWithText("5").assertExists()
    }
}
