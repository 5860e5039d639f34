/*
 * Drives PetController frame by frame under Robolectric on a 1080x1920 stage and checks what each
 * frame shows. It covers three cases: a pet leaving and walking back in when its time is up, a
 * single good-night line from a pet with no sleep animation, and sleeping at minute 1380 until a
 * cheer keeps it awake. The settings give the owner's name as Sam and switch sleeping at night on
 * or off.
 */
package app.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PetControllerTest {
    private val stage = Stage(1080, 1920, 100, 0, 0)

    private fun settings(sleepAtNight: Boolean) = WidgetState(
        ScreenArea.ANYWHERE, false, sleepAtNight, 1380, 420, true, "Sam",
        AppFilter.NORMAL, KeyboardMode.MOVE_AWAY, emptyList(),
    )

    /** Ticks 16 ms frames from [from] up to [to] and returns the last frame. */
    private fun PetController.run(from: Long, to: Long, minute: Int = 720): Frame {
        var now = from
        // The first update runs at from and each later one adds 16 ms until now reaches to, so
        // run(0, 1_000) returns the frame at 1_008.
        var frame = update(now, 16, Surroundings(minute = minute), stage)
        while (now < to) { now += 16; frame = update(now, 16, Surroundings(minute = minute), stage) }
        return frame
    }

    @Test fun petLeavesHidesAndWalksBackInWhenItsTimeIsUp() {
        val pet = PetController(setOf("idle", "walk", "happy", "sit"), settings(false))
        pet.placeOnStage(stage, 0.2f, 1f)
        assertTrue(pet.run(0, 1_000).visible)
        // The pet leaves at 1_000, and the checks below expect it hidden until 10_000 and visible
        // from then on.
        pet.leaveStage(1_000, 10_000, stage)
        val away = pet.run(1_016, 9_000)
        assertFalse(away.visible)
        val back = pet.run(10_000, 10_100)
        assertTrue(back.visible)
        assertEquals("walk", back.anim)
        // It walks in from beyond the edge it left by.
        assertTrue(back.x < 0f)
        assertTrue(back.bubble!!.contains("Sam"))
        var now = 10_100L
        var frame = back
        // Steps until the walk ends, with a 20 s cap so the loop ends even if the pet never stops
        // walking.
        while (frame.anim == "walk" && now < 20_000) { now += 16; frame = pet.update(now, 16, Surroundings(), stage) }
        assertEquals("happy", frame.anim)
        assertEquals(196f, frame.x, 0.5f)
    }

    @Test fun aPetWithoutASleepAnimationSaysGoodNightOnce() {
        val pet = PetController(setOf("idle", "walk", "happy", "sit"), settings(true))
        pet.placeOnStage(stage, 0.5f, 1f)
        var said = 0
        var last: String? = null
        var now = 0L
        // About 150 s of 16 ms frames, all at minute 1380.
        while (now < 150_000) {
            val bubble = pet.update(now, 16, Surroundings(minute = 1380), stage).bubble
            // Only a change into a good-night bubble counts, so one bubble held over many frames
            // counts once.
            if (bubble != last && bubble?.contains("good night") == true) said++
            last = bubble
            now += 16
        }
        assertEquals(1, said)
    }

    @Test fun petSleepsAtBedtimeAndStaysAwakeAfterACheer() {
        val pet = PetController(setOf("idle", "walk", "happy", "sit", "sleep"), settings(true))
        pet.placeOnStage(stage, 0.5f, 1f)
        assertEquals("sleep", pet.run(0, 100, minute = 1380).anim)
        // The sleep comes from the night trigger.
        assertEquals(Trigger.NIGHT, pet.state.kind)
        pet.cheer(200)
        assertEquals("happy", pet.run(200, 1_000, minute = 1380).anim)
        var now = 1_000L
        // For nearly two minutes after the cheer, no frame may fall back to sleep, although the
        // minute stays 1380.
        while (now < 120_000) {
            now += 16
            assertTrue(pet.update(now, 16, Surroundings(minute = 1380), stage).anim != "sleep")
        }
    }
}
