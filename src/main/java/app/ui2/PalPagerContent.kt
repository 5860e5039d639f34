/*
 * Renders one page of the onboarding pager. It looks up the scene for the page index and measures
 * how far that page sits from the pager's scroll position. That offset then drives separate
 * transforms for the backdrop, the pal row, the two captions, the title and the description. A
 * column holds a 310 by 350 card and then the title and description. The card holds the framed
 * scene image with a gradient, a row of animated pals and two captions. Each transform, effect and
 * sprite lookup is built once and is rebuilt only when one of the inputs it is checked against
 * reports a change.
 */
package app.ui2

import androidx.compose.foundation.pager.PagerState
import app.common.PalAnimationView
import app.pal.Keyed as PalAnimation
import app.pal.Pal
import com.teldalix.screenpals.PalsApp

/**
 * Every page call reads these four values. pagerState must be a PagerState and every element of
 * pals must be a Pal, because both are cast without checks. peekOffset feeds only the pal row and
 * caption transforms.
 */
class PalPagerContent(
    val pagerState: b0.d_2,
    val peekOffset: Float,
    val pals: List<*>,
    val app: PalsApp
) : z9.g_2 {

    /**
     * o1 is the page index, o2 is the composer and o3 is the change mask; o is not read. The whole
     * page is emitted in one pass, and l9.n_2.a is returned.
     */
    override fun c(o: Any?, o1: Any?, o2: Any?, o3: Any?): Any? {
        val page = o1 as Int
        val composer = o2 as r0.o_2
        val changed = o3 as Int
        val center = d1.b_2.e

        // page must be a valid index into onboardingPages. scene.extra must hold two String
        // captions.
        val scene = onboardingPages[page]
        val palette = scene.source
        val captions = scene.extra
        val colors = sceneColors(palette, composer)
        val state = pagerState as PagerState
        val distance = (state.currentPage - page).toFloat()
        // offset is the page's signed distance from the scroll position, in pages. For example,
        // currentPage 2, fraction -0.3 and page 1 give distance 1 and offset 0.7. The offset is 0
        // only when this page sits exactly in place.
        val offset = state.currentPageOffsetFraction + distance
        var remembered = composer.J()
        val empty = r0.l_2.a
        // scale is built with 0.75f only when composer.J returns the empty marker. Otherwise
        // whatever J returned is used, so the effect and the pal row transform share one object.
        if (remembered == empty) {
            remembered = r.d_2.a(0.75f)
            composer.d0(remembered)
        }
        val scale = remembered as r.c_2
        val isCurrent = state.settledPage == page
        val stateChanged = composer.f(state)
        // Bits of the change mask that describe the page argument
        val pageBits = (changed and 0x70) xor 0x30
        // Worked values: changed 0 gives pageBits 48, which is above 32, so composer.d(page)
        // decides. changed 0x10 gives 32 and a masked value of 16, so the page part is false.
        // changed 0x20 gives 16, but 0x20 and 0x30 equals 32, so the page part is true.
        val effectInvalid = stateChanged or (pageBits > 32 && composer.d(page) || (changed and 0x30) == 32) or composer.h(scale)
        var effect = composer.J()
        if (effectInvalid || effect == empty) {
            effect = PageSettleEffect(state, page, scale, null)
            composer.d0(effect)
        }
        // isCurrent is true only once settledPage equals this page, not while the page is merely
        // being scrolled past.
        r0.d_2.g(isCurrent, composer, effect as z9.e_2)

        val fill = androidx.compose.foundation.layout.c_2.b
        val column = androidx.compose.foundation.layout.a_2.m(fill, 28f, 0.0f, 2)
        val centerHorizontally = d1.b_2.r
        val columnPolicy = x.r_2.a(x.j_2.e, centerHorizontally, composer, 54)
        val columnHash = composer.P
        val columnLocals = composer.m()
        val columnModifier = d1.a_2.c(column, composer)
        val nodeFactory = c2.j_2.b
        // Every node here follows the same order: composer.X, then composer.l when composer.O is
        // true or composer.g0 when it is false, then the policy, locals, hash and modifier
        // setters. The hash setter runs only when composer.O is true or the stored value differs
        // from the hash.
        composer.X()
        if (composer.O) {
            composer.l(nodeFactory)
        } else {
            composer.g0()
        }
        val setPolicy = c2.j_2.f
        r0.d_2.U(columnPolicy, composer, setPolicy)
        val setLocals = c2.j_2.e
        r0.d_2.U(columnLocals, composer, setLocals)
        val setHash = c2.j_2.g
        if (composer.O || composer.J() != columnHash) {
            a0.q_2.u(columnHash, composer, columnHash, setHash)
        }
        val setModifier = c2.j_2.d
        r0.d_2.U(columnModifier, composer, setModifier)

        val base = d1.n_2.a
        val cardSize = androidx.compose.foundation.layout.c_2.l(base, 310f, 350f)
        val cardPolicy = x.o_2.e(d1.b_2.i, false)
        val cardHash = composer.P
        val cardLocals = composer.m()
        val cardModifier = d1.a_2.c(cardSize, composer)
        composer.X()
        if (composer.O) {
            composer.l(nodeFactory)
        } else {
            composer.g0()
        }
        r0.d_2.U(cardPolicy, composer, setPolicy)
        r0.d_2.U(cardLocals, composer, setLocals)
        if (composer.O || composer.J() != cardHash) {
            a0.q_2.u(cardHash, composer, cardHash, setHash)
        }
        r0.d_2.U(cardModifier, composer, setModifier)

        // The path comes from scene.description, so a description of beach gives
        // scenes/beach.webp. image may be null, and the check below covers that.
        val image = rememberAssetImage("scenes/" + scene.description + ".webp", composer)
        val offsetChanged = composer.c(offset)
        var backdropTransform = composer.J()
        if (offsetChanged || backdropTransform == empty) {
            // The backdrop uses layer 0; the title and description use the same class with 1 and
            // 2. Each is rebuilt only when offset changes.
            backdropTransform = LayerTransform(offset, 0)
            composer.d0(backdropTransform)
        }
        val backdrop = androidx.compose.ui.graphics.a_2.a(fill, backdropTransform as z9.c_2)
        val corner = 36f
        val framed = a.a_2.i(
            androidx.compose.foundation.a_2.b(m9.x_2.i(backdrop, e0.e_2.b(corner)), colors.soft, k1.n0_2.a_3), 3f,
            k1.w_2.b(0.5f, colors.face), e0.e_2.b(corner)
        )
        val framePolicy = x.o_2.e(center, false)
        val frameHash = composer.P
        val frameLocals = composer.m()
        val frameModifier = d1.a_2.c(framed, composer)
        composer.X()
        if (composer.O) {
            composer.l(nodeFactory)
        } else {
            composer.g0()
        }
        r0.d_2.U(framePolicy, composer, setPolicy)
        r0.d_2.U(frameLocals, composer, setLocals)
        if (composer.O || composer.J() != frameHash) {
            a0.q_2.u(frameHash, composer, frameHash, setHash)
        }
        r0.d_2.U(frameModifier, composer, setModifier)
        // Each branch starts a group with its own key, and both reach the shared
        // composer.p(false). The group count is therefore the same whether or not image is null.
        if (image != null) {
            composer.T(-1913102570)
            u1.c_2.b(image, null, fill, a2.i_2.a, composer, 25008, 232)
        } else {
            composer.T(-1921652990)
        }
        composer.p(false)
        // Darkening gradient over the lower part of the scene
        val stops = arrayOf(
            l9.g_2(0.55f, k1.w_2(k1.w_2.f)),
            l9.g_2(1.0f, k1.w_2(k1.w_2.b(0.18f, k1.w_2.b)))
        )
        x.o_2.a(androidx.compose.foundation.a_2.a(fill, t8.d_2.x(stops)), composer, 6)
        // This matches the frame's composer.X, so the gradient sits inside the frame and the pal
        // row does not.
        composer.p(true)

        // Page 0 shows pals 1, 0 and 2, which puts index 0 in the middle. Other pages take their
        // list from scene.code. Every index must be valid for pals.
        val palIndexes = if (page == 0) u1.c_2.G(arrayOf<Int>(1, 0, 2)) else u1.c_2.F(scene.code)
        val topCenter = d1.b_2.l
        val boxScope = androidx.compose.foundation.layout.b_2.a
        val palRow = androidx.compose.foundation.layout.a_2.o(boxScope.a(base, topCenter), 0.0f, 0.0f, 0.0f, 6f, 7)
        val rowOffsetChanged = composer.c(offset)
        val peek = this.peekOffset
        val rowInvalid = rowOffsetChanged or composer.c(peek) or composer.h(scale)
        var rowTransform = composer.J()
        if (rowInvalid || rowTransform == empty) {
            rowTransform = PalRowTransform(offset, peek, scale)
            composer.d0(rowTransform)
        }
        val rowModifier = androidx.compose.ui.graphics.a_2.a(palRow, rowTransform as z9.c_2)
        val bottom = d1.b_2.p
        val rowPolicy = x.g1_2.b(x.j_2.a, bottom, composer, 48)
        val rowHash = composer.P
        val rowLocals = composer.m()
        val rowNodeModifier = d1.a_2.c(rowModifier, composer)
        composer.X()
        if (composer.O) {
            composer.l(nodeFactory)
        } else {
            composer.g0()
        }
        r0.d_2.U(rowPolicy, composer, setPolicy)
        r0.d_2.U(rowLocals, composer, setLocals)
        if (composer.O || composer.J() != rowHash) {
            a0.q_2.u(rowHash, composer, rowHash, setHash)
        }
        r0.d_2.U(rowNodeModifier, composer, setModifier)
        composer.T(1431474295)
        val iterator = palIndexes.iterator()
        while (iterator.hasNext()) {
            val palIndex = (iterator.next() as Number).toInt()
            // A single pal, or the middle one on the first page, plays the scene's animation
            val featured = palIndexes.size == 1 || palIndex == 0
            val pal = pals[palIndex] as Pal
            // This repeats the effect's page test, so a sprite is looked up again when either
            // palIndex or page changes.
            val pageInvalid = pageBits > 32 && composer.d(page) || (changed and 0x30) == 32
            val spriteInvalid = composer.d(palIndex) or pageInvalid
            var sprite = composer.J()
            if (spriteInvalid || sprite == empty) {
                val palsApp = app
                // A featured pal asks for the act named scene.name, and the others ask for idle. A
                // missing act falls back to idle, and sprite stays null if idle is missing too.
                val animation = palsApp.palGroups.findActSource(pal, if (featured) scene.name else "idle")
                if (animation == null) {
                    sprite = palsApp.palGroups.findActSource(pal, "idle")
                } else {
                    sprite = animation
                }
                composer.d0(sprite)
            }
            // A lone pal is 250, a featured pal is 140 and the rest are 84, so page 0 gives 84,
            // 140 and 84.
            compose(composer) { PalAnimationView(sprite as PalAnimation?,
                androidx.compose.foundation.layout.c_2.k(base,
                    (if (palIndexes.size == 1) 250 else if (featured) 140 else 84).toFloat())) }
        }
        composer.p(false)
        // composer.p(false) ends the loop's group, and composer.p(true) matches the row's
        // composer.X.
        composer.p(true)

        val label = captions.first as String
        val typography = o0.h7_2.a
        val labelStyle = (composer.k(typography) as o0.g7_2).d
        val labelAnchor = boxScope.a(base, center)
        val spacing = 18f
        val labelPadding = androidx.compose.foundation.layout.a_2.i(labelAnchor, spacing, 26f)
        // The label and caption share peek and offset and differ only by 0 or 1 in
        // CaptionTransform.
        val labelInvalid = composer.c(peek) or composer.c(offset)
        var labelTransform = composer.J()
        if (labelInvalid || labelTransform == empty) {
            labelTransform = CaptionTransform(peek, offset, 0)
            composer.d0(labelTransform)
        }
        o0.m6_2.b(label, androidx.compose.ui.graphics.a_2.a(labelPadding, labelTransform as z9.c_2), 0L, 0L, null, null, 0L,
            null, null, 0L, 0, false, 0, 0, labelStyle, composer, 0, 0, 65532)
        val caption = captions.second as String
        val captionStyle = (composer.k(typography) as o0.g7_2).e
        val captionPadding = androidx.compose.foundation.layout.a_2.i(boxScope.a(base, d1.b_2.g), -20f, 34f)
        val captionInvalid = composer.c(peek) or composer.c(offset)
        var captionTransform = composer.J()
        if (captionInvalid || captionTransform == empty) {
            captionTransform = CaptionTransform(peek, offset, 1)
            composer.d0(captionTransform)
        }
        o0.m6_2.b(caption, androidx.compose.ui.graphics.a_2.a(captionPadding, captionTransform as z9.c_2), 0L, 0L, null, null,
            0L, null, null, 0L, 0, false, 0, 0, captionStyle, composer, 0, 0, 65532)
        // This matches the card's composer.X; the spacers, title and description follow the card
        // inside the column.
        composer.p(true)

        x.c_2.b(androidx.compose.foundation.layout.c_2.e(base, spacing), composer)
        val title = scene.note
        val titleStyle = (composer.k(typography) as o0.g7_2).d
        val titleOffsetChanged = composer.c(offset)
        var titleTransform = composer.J()
        if (titleOffsetChanged || titleTransform == empty) {
            titleTransform = LayerTransform(offset, 1)
            composer.d0(titleTransform)
        }
        o0.m6_2.b(title, androidx.compose.ui.graphics.a_2.a(base, titleTransform as z9.c_2), 0L, 0L, null, null, 0L, null,
            w2.i_2(3), 0L, 0, false, 0, 0, titleStyle, composer, 0, 0, 65020)
        x.c_2.b(androidx.compose.foundation.layout.c_2.e(base, 10f), composer)
        val description = scene.link
        val bodyStyle = (composer.k(typography) as o0.g7_2).j
        val secondaryColor = (composer.k(o0.b1_2.a) as o0.z0_2).s
        val descriptionOffsetChanged = composer.c(offset)
        var descriptionTransform = composer.J()
        if (descriptionOffsetChanged || descriptionTransform == empty) {
            descriptionTransform = LayerTransform(offset, 2)
            composer.d0(descriptionTransform)
        }
        o0.m6_2.b(description, androidx.compose.ui.graphics.a_2.a(base, descriptionTransform as z9.c_2), secondaryColor, 0L,
            null, null, 0L, null, w2.i_2(3), 0L, 0, false, 0, 0, bodyStyle, composer, 0, 0, 65016)
        // This matches the column's composer.X and ends the page.
        composer.p(true)

        return l9.n_2.a
    }
}
