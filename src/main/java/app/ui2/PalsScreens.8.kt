package app.ui2

import android.content.Context
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import app.core.AppServices
import app.aijob.MediaUploadJob
import app.pal.PalPrefs
import app.pal.ShopPlan
import app.pal.Week
import app.pal.WeekDay
import com.teldalix.screenpals.PalsApp
import java.time.format.TextStyle
import java.util.ArrayList
import java.util.Locale

object PalsScreens {
    fun SettingItem(item: AppInfo, checked: Boolean, onCheckedChange: z9.c_2, composer: r0.o_2, changed: Int) {
        composer.V(-1060803782)
        val dirty = changed or (if (composer.f(item)) 4 else 2) or (if (composer.g(checked)) 32 else 16) or (if (composer.h(onCheckedChange)) 256 else 128)
        // The skip branch is taken only when item, checked and onCheckedChange all carry their
        // unchanged flag (2 | 16 | 128 = 146) and bit 0 is clear.
        if ((dirty and 0x93) == 146 && composer.A()) {
            composer.O()
        } else {
            val context = composer.k(AndroidCompositionLocals_androidKt.b) as Context
            val iconKey = item.label
            // The icon loader is rebuilt when item is marked changed ((dirty and 0xe) == 4) or
            // when the context differs. Otherwise the cached loader is reused.
            val invalid = ((dirty and 0xe) == 4) or composer.h(context)
            var iconLoader = composer.J()
            if (invalid || iconLoader == r0.l_2.a) {
                iconLoader = androidx.lifecycle.j0_2(context, item, null, 11)
                composer.d0(iconLoader)
            }
            // The icon state is keyed by item.label, so rows with equal labels share a key.
            val icon = r0.d_2.N(iconKey, iconLoader as z9.e_2, composer, 6)
            val rowAlignment = d1.b_2.o
            val rowPolicy = x.g1_2.b(x.j_2.g(12), rowAlignment, composer, 54)
            val rowHash = composer.P
            val rowLocals = composer.m()
            val emptyModifier = d1.n_2.a
            val rowModifier = d1.a_2.c(emptyModifier, composer)
            val nodeFactory = c2.j_2.b
            composer.X()
            if (composer.O) {
                composer.l(nodeFactory)
            } else {
                composer.g0()
            }
            val setMeasurePolicy = c2.j_2.f
            r0.d_2.U(rowPolicy, composer, setMeasurePolicy)
            val setLocals = c2.j_2.e
            r0.d_2.U(rowLocals, composer, setLocals)
            val setHash = c2.j_2.g
            if (composer.O || composer.J() != rowHash) {
                a0.q_2.u(rowHash, composer, rowHash, setHash)
            }
            val setModifier = c2.j_2.d
            r0.d_2.U(rowModifier, composer, setModifier)
            val iconSize = 36f
            val boxModifier = androidx.compose.foundation.layout.c_2.k(emptyModifier, iconSize)
            val boxPolicy = x.o_2.e(d1.b_2.e, false)
            val boxHash = composer.P
            val boxLocals = composer.m()
            val boxMaterialized = d1.a_2.c(boxModifier, composer)
            composer.X()
            if (composer.O) {
                composer.l(nodeFactory)
            } else {
                composer.g0()
            }
            r0.d_2.U(boxPolicy, composer, setMeasurePolicy)
            r0.d_2.U(boxLocals, composer, setLocals)
            if (composer.O || composer.J() != boxHash) {
                a0.q_2.u(boxHash, composer, boxHash, setHash)
            }
            r0.d_2.U(boxMaterialized, composer, setModifier)
            val value = icon.getValue() as k1.h_2?
            if (value == null) {
                composer.T(2014863556)
                composer.p(false)
            } else {
                composer.T(2014863557)
                u1.c_2.b(value, null, androidx.compose.foundation.layout.c_2.k(emptyModifier, iconSize), null, composer, 432, 248)
                composer.p(false)
            }
            composer.p(true)
            if (!(1.0f > 0.0)) {
                throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
            }
            // Weight 1 with fill makes the text column take all row width left over after the
            // 36-size icon and the 12 spacing. This pushes the switch to the end.
            val element = LayoutWeightElement(1.0f, true)
            val columnPolicy = x.r_2.a(x.j_2.c, d1.b_2.q, composer, 0)
            val columnHash = composer.P
            val columnLocals = composer.m()
            val columnModifier = d1.a_2.c(element, composer)
            composer.X()
            if (composer.O) {
                composer.l(nodeFactory)
            } else {
                composer.g0()
            }
            r0.d_2.U(columnPolicy, composer, setMeasurePolicy)
            r0.d_2.U(columnLocals, composer, setLocals)
            if (composer.O || composer.J() != columnHash) {
                a0.q_2.u(columnHash, composer, columnHash, setHash)
            }
            r0.d_2.U(columnModifier, composer, setModifier)
            val name = item.name
            val typography = o0.h7_2.a
            o0.m6_2.b(name, null, 0L, 0L, null, null, 0L, null, null, 0L, 2, false, 1, 0, (composer.k(typography) as o0.g7_2).i, composer, 0, 3120, 55294)
            // The hint line appears only for system apps. Other rows show the name alone.
            if (item.isSystemApp) {
                composer.T(-1658089206)
                val hintStyle = (composer.k(typography) as o0.g7_2).l
                o0.m6_2.b("Kept out unless you switch it on", null, (composer.k(o0.b1_2.a) as o0.z0_2).s, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, hintStyle, composer, 6, 0, 65530)
            } else {
                composer.T(-1664400062)
            }
            composer.p(false)
            composer.p(true)
            // Shifting right by 3 moves checked's flag from bit 32 to 4 and onCheckedChange's flag
            // from 256 to 32. This matches their positions as the first two arguments here.
            androidx.compose.material3.a_2.a(checked, onCheckedChange, null, false, null, composer, (dirty shr 3) and 0x7e)
            composer.p(true)
        }
        val restartScope = composer.t()
        if (restartScope != null) {
            // The same arguments are stored with the caller's original changed flags, not the
            // computed dirty value.
            restartScope.d = DrawableContent(item, checked, onCheckedChange, changed, 0)
        }
    }

    fun ContentCard(title: String, value: Int, range: ea.d_2, modifier: d1.q_2, onChange: z9.c_2, composer: r0.o_2, changed: Int) {
        composer.V(-959408491)
        val dirty = changed or (if (composer.d(value)) 32 else 16) or (if (composer.h(range)) 256 else 128) or (if (composer.f(modifier)) 2048 else 1024)
        // 0x2493 covers title, value, range, modifier and onChange, but only value, range and
        // modifier are compared above. Skipping therefore also needs the caller to mark title and
        // onChange unchanged in changed.
        if ((dirty and 0x2493) == 9362 && composer.A()) {
            composer.O()
        } else {
            // The modifier's flag moves from the fourth slot to the first: 2048 shr 9 = 4. 0x30000
            // is then added to it.
            o0.h2_2.c(modifier, e0.e_2.b(18), o0.h2_2.l((composer.k(o0.b1_2.a) as o0.z0_2).p, composer), null, null, z0.f_2.b(-899430905, CardContent(title, value, range, onChange, 1), composer), composer, (dirty shr 9) and 0xe or 0x30000, 24)
        }
        val restartScope = composer.t()
        if (restartScope != null) {
            restartScope.d = ComposeBlockAction(title, value, range, modifier, onChange, changed)
        }
    }

    fun CanVisitScreen(onBack: z9.a_2, composer: r0.o_2, changed: Int) {
        val dirty: Int
        composer.V(1108397467)
        if ((changed and 6) == 0) {
            dirty = (if (composer.h(onBack)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((dirty and 3) == 2 && composer.A()) {
            composer.O()
        } else {
            val context = composer.k(AndroidCompositionLocals_androidKt.b) as Context
            var appSlot = composer.J()
            val empty = r0.l_2.a
            // The app is looked up once and kept in its slot. A later context change does not
            // refetch it.
            if (appSlot == empty) {
                val launchFlags = PalsApp.LAUNCH_FLAGS
                appSlot = AppServices.fromContext(context)
                composer.d0(appSlot)
            }
            val app = appSlot as PalsApp
            val prefsState = a.a_2.j(app.appSettings.prefs, composer)
            val prefsChanged = composer.f((prefsState.getValue() as PalPrefs).palId)
            var nameSlot = composer.J()
            // The name is recomputed only when palId changes. If no pal is found, or the found
            // pal's name is null, "Your pal" is shown.
            if (prefsChanged || nameSlot == empty) {
                val pal = app.palGroups.find((prefsState.getValue() as PalPrefs).palId)
                val storedName: String? = pal?.name
                nameSlot = storedName ?: "Your pal"
                composer.d0(nameSlot)
            }
            val palName = nameSlot as String
            var querySlot = composer.J()
            if (querySlot == empty) {
                querySlot = r0.d_2.K("", r0.n0_2.j)
                composer.d0(querySlot)
            }
            val query = querySlot as r0.s0_2
            val contextChanged = composer.h(context)
            var loaderSlot = composer.J()
            // The loader is recreated whenever the context changes, so the app list is reloaded
            // for the new context.
            if (contextChanged || loaderSlot == empty) {
                loaderSlot = LoadPalsCoroutine(0, context, null)
                composer.d0(loaderSlot)
            }
            val apps = r0.d_2.M(null, composer, loaderSlot as z9.e_2)
            // onBack's flag moves from the first slot to the second: 4 shl 3 = 32, masked by 0x70.
            showTitledScaffold("Apps " + palName + " can visit", onBack, null, z0.f_2.b(1854379850, PalsScreenLambda(app, palName, prefsState, query, apps, context), composer), composer, (dirty shl 3) and 0x70 or 0xc00)
        }
        val restartScope = composer.t()
        if (restartScope != null) {
            restartScope.d = ActionButton(onBack, changed)
        }
    }

    fun StoreScreen(go: z9.c_2, composer: r0.o_2, changed: Int) {
        val policy = r0.n0_2.j
        composer.V(-272461668)
        if (((changed or (if (composer.h(go)) 4 else 2)) and 3) == 2 && composer.A()) {
            composer.O()
        } else {
            val context = composer.k(AndroidCompositionLocals_androidKt.b) as Context
            var appSlot = composer.J()
            val empty = r0.l_2.a
            if (appSlot == empty) {
                val launchFlags = PalsApp.LAUNCH_FLAGS
                appSlot = AppServices.fromContext(context)
                composer.d0(appSlot)
            }
            val app = appSlot as PalsApp
            val storeState = a.a_2.j(app.palPrefs.state, composer)
            val scopeSlot = composer.J()
            val scope = ((if (scopeSlot == empty) r.g_2.d(r0.d_2.x(composer), composer) else scopeSlot) as r0.v_2).e
            var busySlot = composer.J()
            if (busySlot == empty) {
                busySlot = r0.d_2.K(java.lang.Boolean.FALSE, policy)
                composer.d0(busySlot)
            }
            val busy = busySlot as r0.s0_2
            var loadedSlot = composer.J()
            if (loadedSlot == empty) {
                loadedSlot = r0.d_2.K(null, policy)
                composer.d0(loadedSlot)
            }
            val loaded = loadedSlot as r0.s0_2
            var selectedSlot = composer.J()
            if (selectedSlot == empty) {
                selectedSlot = r0.d_2.K(null, policy)
                composer.d0(selectedSlot)
            }
            val selectedPlan = selectedSlot as r0.s0_2
            var sheetSlot = composer.J()
            if (sheetSlot == empty) {
                sheetSlot = r0.d_2.K(null, policy)
                composer.d0(sheetSlot)
            }
            val sheetPlan = sheetSlot as r0.s0_2
            var resultStateSlot = composer.J()
            if (resultStateSlot == empty) {
                resultStateSlot = r0.d_2.K(null, policy)
                composer.d0(resultStateSlot)
            }
            val planResult = resultStateSlot as r0.s0_2
            val invalid = composer.h(scope) or composer.h(app)
            var jobSlot = composer.J()
            // The upload job is recreated when either scope or app changes. Busy and loaded are
            // passed in as state holders, not values.
            if (invalid || jobSlot == empty) {
                val job = MediaUploadJob(scope, busy, app, loaded, null, 7)
                composer.d0(job)
                jobSlot = job
            }
            val effect = jobSlot as z9.e_2
            r0.d_2.g(Unit, composer, effect)
            showTitledScaffold("Store", null, null, z0.f_2.b(-642930037, StoreContent(scope, app, storeState, go, planResult, busy, loaded, selectedPlan, sheetPlan), composer), composer, 3126)
            // The plan sheet shows whenever selectedPlan holds a plan. It is independent of
            // sheetPlan, so both can be shown when both are set.
            val value = selectedPlan.getValue() as ShopPlan?
            if (value == null) {
                composer.T(588489086)
            } else {
                composer.T(588489087)
                var dismissSlot = composer.J()
                if (dismissSlot == empty) {
                    // Dismiss and result handlers are built once. They capture only state holders,
                    // whose current values are read when invoked.
                    dismissSlot = ClickLambdaFactory(selectedPlan, 19)
                    composer.d0(dismissSlot)
                }
                val dismiss = dismissSlot as z9.a_2
                var resultSlot = composer.J()
                if (resultSlot == empty) {
                    resultSlot = TextChangeHandler(0, selectedPlan, planResult)
                    composer.d0(resultSlot)
                }
                planSheet(value, dismiss, resultSlot as z9.c_2, composer, 432)
            }
            composer.p(false)
            // The second sheet is driven by sheetPlan alone. Its close handler is cached the same
            // way as the first sheet's.
            val sheetValue = sheetPlan.getValue() as ShopPlan?
            if (sheetValue == null) {
                composer.T(588665321)
                composer.p(false)
            } else {
                composer.T(588665322)
                var closeSlot = composer.J()
                if (closeSlot == empty) {
                    closeSlot = ClickLambdaFactory(sheetPlan, 20)
                    composer.d0(closeSlot)
                }
                o0.z2.a(closeSlot as z9.a_2, null, null, 0.0f, null, (composer.k(o0.b1_2.a) as o0.z0_2).p, 0L, 0.0f, 0L, null, null, null, z0.f_2.b(-259430010, StepPageContent(storeState, sheetValue, app, sheetPlan, selectedPlan), composer), composer, 6, 4062)
                composer.p(false)
            }
        }
        val restartScope = composer.t()
        if (restartScope != null) {
            restartScope.d = PalStateToggle(changed, 1, go)
        }
    }

    fun WeekChart(week: Week, values: ArrayList<Float>, threshold: Float?, format: z9.c_2, tint: PalTint, composer: r0.o_2, changed: Int) {
        val rowAlignment = d1.b_2.n
        composer.V(-321673840)
        var dirty = (if (composer.h(week)) 4 else 2) or changed or (if (composer.h(values)) 32 else 16)
        // Threshold is compared only when the caller left bits 0x180 at zero. Otherwise the
        // caller's own flags for it are used as they are. Format and tint are never compared here.
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.f(threshold)) 256 else 128)
        }
        if ((dirty and 0x2493) == 9362 && composer.A()) {
            composer.O()
        } else {
            val tintRequester: ImageAndTintRequester = ImageKt.tintRequester(tint, composer)
            val colorScheme = o0.b1_2.a
            val barColor = (composer.k(colorScheme) as o0.z0_2).r
            val labelColor = (composer.k(colorScheme) as o0.z0_2).s
            val maxValue: Float? = m9.l_2.x0(values)
            val largest: Float
            if (maxValue != null) {
                largest = maxValue.toFloat()
            } else {
                largest = 0.0f
            }
            // Leave some headroom above the tallest bar or the threshold line
            val scaleMax = Math.max(largest, Math.max(if (threshold != null) threshold.toFloat() else 0.0f, 1.0f)) * 1.15f
            val columnPolicy = x.r_2.a(x.j_2.g(4), d1.b_2.q, composer, 6)
            val columnHash = composer.P
            val columnLocals = composer.m()
            val emptyModifier = d1.n_2.a
            val columnModifier = d1.a_2.c(emptyModifier, composer)
            val nodeFactory = c2.j_2.b
            composer.X()
            if (composer.O) {
                composer.l(nodeFactory)
            } else {
                composer.g0()
            }
            val setMeasurePolicy = c2.j_2.f
            r0.d_2.U(columnPolicy, composer, setMeasurePolicy)
            val setLocals = c2.j_2.e
            r0.d_2.U(columnLocals, composer, setLocals)
            val setHash = c2.j_2.g
            if (composer.O || composer.J() != columnHash) {
                a0.q_2.u(columnHash, composer, columnHash, setHash)
            }
            val setModifier = c2.j_2.d
            r0.d_2.U(columnModifier, composer, setModifier)
            val valueRowModifier = androidx.compose.foundation.layout.c_2.c(emptyModifier, 1.0f)
            val valueRowPolicy = x.g1_2.b(x.j_2.a, rowAlignment, composer, 0)
            val valueRowHash = composer.P
            val valueRowLocals = composer.m()
            val valueRowMaterialized = d1.a_2.c(valueRowModifier, composer)
            composer.X()
            if (composer.O) {
                composer.l(nodeFactory)
            } else {
                composer.g0()
            }
            r0.d_2.U(valueRowPolicy, composer, setMeasurePolicy)
            r0.d_2.U(valueRowLocals, composer, setLocals)
            if (composer.O || composer.J() != valueRowHash) {
                a0.q_2.u(valueRowHash, composer, valueRowHash, setHash)
            }
            r0.d_2.U(valueRowMaterialized, composer, setModifier)
            composer.T(-1808239306)
            for (number in values) {
                val amount = number.toFloat()
                val line: String
                // Zero and negative amounts get an empty label instead of a formatted one. The
                // label still takes its weight-1 slot, so the remaining labels stay over their
                // bars.
                if (amount > 0.0f) {
                    line = format.invoke(amount) as String
                } else {
                    line = ""
                }
                if (!(1.0f > 0.0)) {
                    throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
                }
                val element = LayoutWeightElement(1.0f, true)
                val labelStyle = (composer.k(o0.h7_2.a) as o0.g7_2).o
                o0.m6_2.b(line, element, labelColor, 0L, null, null, 0L, null, w2.i_2(3), 0L, 0, false, 0, 0, labelStyle, composer, 0, 0, 65016)
            }
            composer.p(false)
            composer.p(true)
            val chartModifier = androidx.compose.foundation.layout.c_2.e(androidx.compose.foundation.layout.c_2.c(emptyModifier, 1.0f), 120)
            // The bar drawer is rebuilt only in these cases: the threshold bits equal 256 (marked
            // changed), or values, barColor, scaleMax or tintRequester compare as different. A
            // change to format or tint alone reuses the cached drawer.
            val invalid = ((dirty and 0x380) == 256) or (composer.h(values) or composer.e(barColor) or composer.c(scaleMax)) or composer.f(tintRequester)
            var drawSlot = composer.J()
            if (invalid || drawSlot == r0.l_2.a) {
                val draw = BarChartDraw(values, threshold, barColor, scaleMax, tintRequester)
                composer.d0(draw)
                drawSlot = draw
            }
            e8.t1_2.e(chartModifier, drawSlot as z9.c_2, composer, 6)
            val dayRowModifier = androidx.compose.foundation.layout.c_2.c(emptyModifier, 1.0f)
            val dayRowPolicy = x.g1_2.b(x.j_2.a, rowAlignment, composer, 0)
            val dayRowHash = composer.P
            val dayRowLocals = composer.m()
            val dayRowMaterialized = d1.a_2.c(dayRowModifier, composer)
            val dayNodeFactory = c2.j_2.b
            composer.X()
            if (composer.O) {
                composer.l(dayNodeFactory)
            } else {
                composer.g0()
            }
            r0.d_2.U(dayRowPolicy, composer, c2.j_2.f)
            r0.d_2.U(dayRowLocals, composer, c2.j_2.e)
            val daySetHash = c2.j_2.g
            if (composer.O || composer.J() != dayRowHash) {
                a0.q_2.u(dayRowHash, composer, dayRowHash, daySetHash)
            }
            r0.d_2.U(dayRowMaterialized, composer, c2.j_2.d)
            composer.T(1110562232)
            // One weight-1 label is drawn per day in week.days. These line up with the value
            // labels above only when values has exactly one entry per day.
            for (weekDay in week.days) {
                // SHORT gives the abbreviated weekday name in the device's default locale, read on
                // each composition.
                val displayName = (weekDay as WeekDay).date.dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.getDefault())
                if (!(1.0f > 0.0)) {
                    throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
                }
                val element2 = LayoutWeightElement(1.0f, true)
                val dayStyle = (composer.k(o0.h7_2.a) as o0.g7_2).o
                o0.m6_2.b(displayName, element2, labelColor, 0L, null, null, 0L, null, w2.i_2(3), 0L, 0, false, 0, 0, dayStyle, composer, 0, 0, 65016)
            }
            composer.p(false)
            composer.p(true)
            composer.p(true)
        }
        val restartScope = composer.t()
        if (restartScope != null) {
            restartScope.d = WeekChartRecord(week, values, threshold, format, tint, changed)
        }
    }

    fun StyledCard(title: String, subtitle: String, value: Int, caption: String, highlighted: Boolean, modifier: d1.q_2, composer: r0.o_2, changed: Int) {
        var tint: PalTint
        composer.V(-257861641)
        val dirty = changed or (if (composer.d(value)) 256 else 128) or (if (composer.f(caption)) 2048 else 1024) or (if (composer.g(highlighted)) 16384 else 8192) or (if (composer.f(modifier)) 131072 else 65536)
        // 0x12493 requires all six parameter fields to read "unchanged". Title and subtitle are
        // not compared above, so their flags must already be set that way in changed.
        if ((0x12493 and dirty) == 74898 && composer.A()) {
            composer.O()
        } else {
            // Highlighted cards use the Leaf tint, and all others use Plain.
            if (highlighted) {
                tint = PalTint.Leaf
            } else {
                tint = PalTint.Plain
            }
            val content = CardContent(title, value, subtitle, caption, 2)
            val padding = 20f
            // The modifier's flag moves from the sixth slot to the first: 131072 shr 15 = 4. It
            // becomes the first argument's flag.
            ImageKt.TintCard(modifier, null, tint, false, false, padding, null, 2, d1.b_2.r, z0.f_2.b(226024791, content, composer), composer, ((dirty shr 15) and 0xe) or 0x36c30000, 90)
        }
        val restartScope = composer.t()
        if (restartScope != null) {
            restartScope.d = ParamsRenderer(title, subtitle, value, caption, highlighted, modifier, changed)
        }
    }

}
