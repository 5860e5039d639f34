/*
 * Renders the pal editor page for whichever CreateStep stage holds: a step indicator, then either
 * the form that gathers photos, name, about text, style and consent, a drawing progress view, a
 * review of the drawn result, or the animation picker. PalEditorContent does this in its override
 * of a, taking the composer and change flags as arguments. The values it shows come mostly from
 * the holders passed to its constructor. The actions and child content it builds capture those
 * same holders, so the draw action, the review content and the picker all work on one shared set
 * of editor state. A stage ordinal outside 0 to 3 throws NoWhenBranchMatchedException.
 */
package app.ui2

import android.content.Context
import app.model.ActivityStatuses
import app.billing.StateCallback
import app.pal.Account
import app.pal.PalCharacter
import app.ui.SetStateAction
import com.teldalix.screenpals.PalsApp
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

// Page content of the pal editor; what is shown depends on the current stage.
class PalEditorContent(
    val scope: b1.v_2,
    val pickerState: r0.s0_2,
    val photos: oa.e_2,
    val context: Context,
    val app: PalsApp,
    val onAction: z9.c_2,
    val count: Int,
    val stage: r0.s0_2,
    val caption: r0.s0_2,
    val photoSources: b1.v_2,
    val photoLauncher: d.i_2,
    val palName: r0.s0_2,
    val aboutText: r0.s0_2,
    val styleSet: r0.s0_2,
    val styleChoice: r0.s0_2,
    val consent: r0.s0_2,
    val extraNote: r0.s0_2,
    val selectedStyle: r0.s0_2,
    val pending: r0.s0_2,
    val drawingResult: r0.s0_2,
    val picks: b1.v_2,
) : z9.f_2 {
    override fun a(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val policy = r0.n0_2.j
        val composer = composerArg as r0.o_2
        val changed = changedArg as Int
        // When changed masked with 0x11 equals 16 and composer.A() returns true, only composer.O()
        // runs and none of the stage content below is emitted.
        if ((changed and 0x11) == 16 && composer.A()) {
            composer.O()
        } else {
            // Drawing and reviewing share step 2 of the step indicator.
            val step = when ((stage.value as CreateStep).ordinal) {
                // Example: ordinal 2 (reviewing) gives step 2, the same as ordinal 1, and ordinal
                // 3 gives 3. Any other ordinal throws before ChoiceRow is reached.
                0 -> 1
                1, 2 -> 2
                3 -> 3
                else -> throw NoWhenBranchMatchedException()
            }
            ChoiceRow(step, 0, composer)
            val stageIndex = (stage.value as CreateStep).ordinal
            val emptySlot = r0.l_2.a
            when (stageIndex) {
                0 -> {
                    composer.T(-845261786)
                    val message = caption.value as String?
                    val modifier = d1.n_2.a
                    if (message == null) {
                        composer.T(-845361607)
                        composer.p(false)
                    } else {
                        composer.T(-845361606)
                        compose(composer) { Text(message, Modifier.fillMaxWidth()) }
                        composer.p(false)
                    }
                    // listPalsWithImage is called only when J returns emptySlot, and the result is
                    // then handed to d0. Otherwise the value J returns is used as the list, so the
                    // lookup is not repeated on those passes.
                    var ownPals = composer.J()
                    if (ownPals == emptySlot) {
                        ownPals = app.makingJobs.listPalsWithImage()
                        composer.d0(ownPals)
                    }
                    val pals = ownPals as List<*>
                    // The 'Your own pals' section appears only when that list has at least one
                    // entry; an empty list leaves just the T and p calls.
                    if (!pals.isEmpty()) {
                        composer.T(1358218697)
                        Section("Your own pals", z0.f_2.b(518451223, ListSectionContent(pals, 2, onAction), composer),
                            composer, 54)
                    } else {
                        composer.T(-854515503)
                    }
                    composer.p(false)
                    Section("1. Photos",
                        z0.f_2.b(1800484156, ScreenLambda(photoSources, photoLauncher, scope), composer),
                        composer, 54)
                    Section("2. About them",
                        z0.f_2.b(-422295565, PalNameFields(0, palName, aboutText), composer), composer, 54)
                    // When styleSet holds null, m9.s_2.e is iterated instead of a character list.
                    // Each element is cast to PalCharacter, so any other element type fails here.
                    val rig = styleSet.value as Account?
                    val skins: Iterable<*> = rig?.characters ?: m9.s_2.e
                    // Only the master skin and the style variants can be picked as a style.
                    val styles = ArrayList<Any?>()
                    for (item in skins) {
                        val skin = item as PalCharacter
                        if (skin.kind == "master" || skin.kind.startsWith("style.")) {
                            styles.add(item)
                        }
                    }
                    // The style section needs at least two candidates. A rig with only its master
                    // skin gives one, so no style is offered. Master plus one 'style.' variant
                    // gives two and shows the list bound to styleChoice.
                    if (styles.size > 1) {
                        composer.T(1358278123)
                        Section("3. Style", z0.f_2.b(199669774, ListSectionContent(styles, 3, styleChoice), composer),
                            composer, 54)
                    } else {
                        composer.T(-854515503)
                    }
                    composer.p(false)
                    // Consent row: the whole row toggles the checkbox.
                    val checked = consent.value as Boolean
                    // The toggle action over consent is built only when J returns emptySlot;
                    // otherwise the value J returns is passed to toggleable as the change handler.
                    var onToggle = composer.J()
                    if (onToggle == emptySlot) {
                        onToggle = SetStateAction(consent, 5)
                        composer.d0(onToggle)
                    }
                    compose(composer) {
                        Row(
                            Modifier.fillMaxWidth().toggleable(checked, role = Role.Checkbox,
                                onValueChange = onToggle as (Boolean) -> Unit),
                            Arrangement.spacedBy(10.dp), Alignment.CenterVertically
                        ) {
                            Checkbox(checked, null)
                            Text("These are my photos, or I have permission to use them.",
                                style = MaterialTheme.typography.bodyMedium)
                        }
                    }
                    val typography = o0.h7_2.a
                    // The optional extra note is shown only when extraNote holds a non-null
                    // string.
                    val note = extraNote.value as String?
                    if (note == null) {
                        composer.T(-841899465)
                        composer.p(false)
                    } else {
                        composer.T(-841899464)
                        o0.m6_2.b(note, null, (composer.k(o0.b1_2.a) as o0.z0_2).w, 0L, null, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, composer, 0, 0, 131066)
                        composer.p(false)
                    }
                    val smallStyle = (composer.k(typography) as o0.g7_2).l
                    val colors = o0.b1_2.a
                    o0.m6_2.b("Your first tries at drawing the character are free. It becomes your custom character when you pick its animations.",
                        null, (composer.k(colors) as o0.z0_2).s, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        smallStyle, composer, 6, 0, 65530)
                    // Drawing is enabled only when scope has at least one entry and consent is
                    // true. For example, one photo with the box unticked gives false, and the
                    // hints below say which requirement is missing.
                    val canDraw = !scope.isEmpty() && consent.value as Boolean
                    val buttonModifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                    val inputsChanged =
                        composer.f(pickerState) or composer.h(photos) or composer.h(context) or composer.h(app)
                    var onDraw = composer.J()
                    // The draw action captures most editor holders, including stage, drawingResult
                    // and pending. It is rebuilt when any of the four checks is true or when J
                    // returns emptySlot.
                    if (inputsChanged || onDraw == emptySlot) {
                        onDraw = AiScreenDrawAction(photos, extraNote, stage, pickerState, app, scope, context,
                            aboutText, styleChoice, selectedStyle, pending, drawingResult, 2)
                        composer.d0(onDraw)
                    }
                    compose(composer) {
                        PressableCard(onDraw as () -> Unit, buttonModifier, canDraw,
                            content = EditorLambdas.drawButton as @Composable RowScope.() -> Unit)
                    }
                    // Only one hint shows at a time. An empty scope gives the photo hint whatever
                    // the consent, and the consent hint appears only once a photo is chosen.
                    if (scope.isEmpty()) {
                        composer.T(1358334710)
                        HintText("Choose a photo first (step 1).", composer, 6)
                        composer.p(false)
                    } else {
                        if (!(consent.value as Boolean)) {
                            composer.T(1358336971)
                            HintText("Tick the box above to say you can use these photos.", composer, 6)
                        } else {
                            composer.T(-854515503)
                        }
                        composer.p(false)
                    }
                    val privacyStyle = (composer.k(typography) as o0.g7_2).l
                    o0.m6_2.b("Your photos are sent securely to our drawing studio to draw your pal, and are not kept on our server.",
                        null, (composer.k(colors) as o0.z0_2).s, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        privacyStyle, composer, 6, 0, 65530)
                    // The back action is rebuilt whenever the f check on onAction is true, so a
                    // new onAction is not left behind an older StringCallbackAction.
                    val actionChanged = composer.f(onAction)
                    var onBack = composer.J()
                    if (actionChanged || onBack == emptySlot) {
                        onBack = StringCallbackAction(2, "aiprocess", onAction)
                        composer.d0(onBack)
                    }
                    o0.h2_2.k(onBack as z9.a_2, null, false, null, null, null, EditorLambdas.backButton, composer,
                        805306368, 510)
                    composer.p(false)
                }
                1 -> {
                    composer.T(-840655620)
                    // The heading falls back to 'your pal' when ha.f_2.u0 returns true for the
                    // value from ha.f_2.G0; otherwise that value is shown, followed by an
                    // ellipsis.
                    val trimmed = ha.f_2.G0(palName.value as String).toString()
                    Section("Drawing " + (if (ha.f_2.u0(trimmed)) "your pal" else trimmed) + "\u2026",
                        EditorLambdas.drawingSection, composer, 48)
                    // The progress dialog gets null as its first argument, whereas the review
                    // dialog below passes its dismiss callback there.
                    PalDialog(null, z0.f_2.b(-123047417, ProgressContent(5, palName, pickerState, false), composer),
                        composer, 48, 1)
                    composer.p(false)
                }
                2 -> {
                    composer.T(-839491911)
                    // shown caps count at the number of status keys. With count 8 and 5 keys it is
                    // 5, and both shown and count are passed on to the preview content.
                    val shown = Math.min(count, ActivityStatuses.statusKeys.size)
                    // Each of the three holders below is rebuilt from K, with true, false and
                    // false respectively, whenever the f check on drawingResult.value is true.
                    // This ties previewOpen, accepted and retrying to the current drawing.
                    val resultChanged = composer.f(drawingResult.value)
                    var openSlot = composer.J()
                    if (resultChanged || openSlot == emptySlot) {
                        openSlot = r0.d_2.K(true, policy)
                        composer.d0(openSlot)
                    }
                    val previewOpen = openSlot as r0.s0_2
                    val acceptedChanged = composer.f(drawingResult.value)
                    var acceptedSlot = composer.J()
                    if (acceptedChanged || acceptedSlot == emptySlot) {
                        acceptedSlot = r0.d_2.K(false, policy)
                        composer.d0(acceptedSlot)
                    }
                    val accepted = acceptedSlot as r0.s0_2
                    val retryChanged = composer.f(drawingResult.value)
                    var retrySlot = composer.J()
                    if (retryChanged || retrySlot == emptySlot) {
                        retrySlot = r0.d_2.K(false, policy)
                        composer.d0(retrySlot)
                    }
                    val retrying = retrySlot as r0.s0_2
                    var name = "your pal"
                    val trimmed = ha.f_2.G0(palName.value as String).toString()
                    if (!ha.f_2.u0(trimmed)) {
                        name = trimmed
                    }
                    // With no drawing yet, the preview dialog is skipped, but the 'Does this look
                    // right?' section below is still shown.
                    val drawing = drawingResult.value as k1.h_2?
                    if (drawing == null) {
                        composer.T(-839166660)
                        composer.p(false)
                    } else {
                        composer.T(-839166659)
                        // The dialog is shown only while previewOpen is true. Its dismiss callback
                        // is a StateCallback over previewOpen, rebuilt when the f check on
                        // previewOpen is true.
                        if (previewOpen.value as Boolean) {
                            composer.T(1675951246)
                            val openChanged = composer.f(previewOpen)
                            var onDismiss = composer.J()
                            if (openChanged || onDismiss == emptySlot) {
                                onDismiss = StateCallback(previewOpen, 7)
                                composer.d0(onDismiss)
                            }
                            val dialogContent = PreviewDialogContent(name, accepted, shown, drawing, pending, retrying,
                                count, photos, app, pickerState, context, previewOpen, picks, selectedStyle, palName,
                                extraNote, stage, scope, aboutText, styleChoice, drawingResult)
                            PalDialog(onDismiss as z9.a_2, z0.f_2.b(-2125849082, dialogContent, composer), composer, 48, 0)
                        } else {
                            composer.T(399490444)
                        }
                        // Two p(false) calls follow, matching the two T calls made on this path:
                        // one before the previewOpen test and one inside it.
                        composer.p(false)
                        composer.p(false)
                    }
                    Section("Does this look right?",
                        z0.f_2.b(760179908,
                            PreviewSectionContent(shown, count, photos, app, onAction, pickerState, context,
                                drawingResult, picks, selectedStyle, palName, extraNote, styleSet, stage, scope,
                                aboutText, styleChoice, pending), composer), composer, 54)
                    composer.p(false)
                }
                3 -> {
                    composer.T(-836120971)
                    val trimmed = ha.f_2.G0(palName.value as String).toString()
                    // This uses the same fallback as the drawing heading but capitalised, giving
                    // for example 'Your pal's animations'.
                    Section((if (ha.f_2.u0(trimmed)) "Your pal" else trimmed) + "'s animations",
                        z0.f_2.b(454545379,
                            AnimationPickerContent(picks, count, photos, app, onAction, selectedStyle, palName,
                                extraNote, styleSet), composer), composer, 48)
                    composer.p(false)
                }
                else -> {
                    composer.T(1358212023)
                    composer.p(false)
                    throw NoWhenBranchMatchedException()
                }
            }
        }
        // Every stage branch that does not throw ends here, with l9.n_2.a as the result.
        return l9.n_2.a
    }
}
