/*
 * Builds a hint section for an assistant named by $name: a description sentence, a text field
 * bound to the input state, a pressable card, and chips of suggested lines. The card's action is
 * an ItemActionHandler that captures the input, the hidden flag, the app, the context and the
 * screen state. The chips come from MessageScreens.reminderQuotes, minus any line already in
 * PalPrefs.myLines. Both the card and the chips depend on $hidden. Every remembered object is
 * built from the fields set in the constructor.
 */
package app.ui2;

import android.content.Context;

import com.teldalix.screenpals.PalsApp;

import java.util.ArrayList;

import app.billing.StateCallback;
import app.pal.PalPrefs;
import app.lambdas.HashUtil;

public final class AiHintContent implements z9.e_2 {
	public final Context $context;
	public final String $name;
	public final boolean $hidden;
	public final r0.s0_2 $input$delegate;
	public final PalsApp $app;
	public final r0.s0_2 $screenState$delegate;

	/**
	 * The parameter order differs from the field order: the fourth argument becomes
	 * $screenState$delegate and the fifth becomes $input$delegate, so swapping them at a call site
	 * would bind the text field to the preferences state.
	 */
	public AiHintContent(Context context, PalsApp palsApp, String str, r0.s0_2 mutableState, r0.s0_2 mutableState2, boolean z) {
		this.$name = str;
		this.$hidden = z;
		this.$screenState$delegate = mutableState;
		this.$app = palsApp;
		this.$context = context;
		this.$input$delegate = mutableState2;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		l9.n_2 unit = l9.n_2.a;
		r0.o_2 composer = (r0.o_2) obj;
		// If the low two bits of the flags equal 2 and A() returns true, only O() runs and nothing
		// below is emitted. On any other pass the whole section is built.
		if ((((Number) obj2).intValue() & 3) == 2 && composer.A()) {
			composer.O();
		} else {
			// The sentence is $name followed by a fixed tail, so a name of "Pip" yields text
			// starting "Pip says your messages".
			o0.m6_2.b(a0.q_2.x(this.$name, " says your messages now and then, mixed in with its own lines. A reminder, a joke, anything you'd like to see."), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, ((o0.g7_2) composer.k(o0.h7_2.a)).k, composer, 0, 0, 65534);
			r0.s0_2 mutableState = this.$input$delegate;
			String str = (String) mutableState.getValue();
			androidx.compose.ui.Modifier fillModifier = d1.n_2.a;
			androidx.compose.ui.Modifier textModifier = androidx.compose.foundation.layout.c_2.c(fillModifier, 1.0f);
			// When J() returns r0.l_2.a, nothing is stored yet, so the StateCallback is created once
			// and kept with d0 for later passes.
			Object rememberedValue = composer.J();
			Object composeDefaults = r0.l_2.a;
			if (rememberedValue == composeDefaults) {
				rememberedValue = new StateCallback(mutableState, 11);
				composer.d0(rememberedValue);
			}
			o0.k3_2.a(str, (z9.c_2) rememberedValue, textModifier, false, null, ImageHolder.Placeholder, ImageHolder.TrailingIcon, null, z0.f_2.b(-866876926, new ContentLambda(mutableState, 2), composer), null, null, null, false, 3, 0, null, null, composer, 14156208, 100663680, 8122168);
			// The card flag is true only when u0 returns false for the current input and $hidden
			// is false. A hidden section therefore always gets false, whatever was typed.
			boolean z = !ha.f_2.u0((String) mutableState.getValue()) && !this.$hidden;
			androidx.compose.ui.Modifier cardModifier = androidx.compose.foundation.layout.c_2.c(fillModifier, 1.0f);
			r0.s0_2 mutableState2 = this.$screenState$delegate;
			// The bitwise | makes the f, g and h calls on all four captured values run on every
			// pass instead of stopping at the first true result.
			boolean changed = composer.f(mutableState2) | composer.g(this.$hidden);
			PalsApp palsApp = this.$app;
			boolean changed2 = changed | composer.h(palsApp);
			Context context = this.$context;
			boolean changed3 = changed2 | composer.h(context);
			Object rememberedValue2 = composer.J();
			// A new handler replaces the stored one whenever any of the four checks reported true,
			// so the handler never keeps an old app, context or hidden flag.
			if (changed3 || rememberedValue2 == composeDefaults) {
				ItemActionHandler itemActionHandler = new ItemActionHandler(mutableState, this.$hidden, palsApp, context, mutableState2);
				composer.d0(itemActionHandler);
				rememberedValue2 = itemActionHandler;
			}
			ToneComponentsKt.PressableCard((z9.a_2) rememberedValue2, cardModifier, z, null, null, false, (kotlin.jvm.functions.Function3) z0.f_2.b(-1184537291, new PalActionContent(0, this.$hidden), composer), composer, 1572912, 56);
			// Keeps only the quotes not yet saved. For example, with quotes [A, B, C] and myLines
			// containing B, the result is [A, C]. If every quote is already saved, the list is
			// empty.
			Iterable iterable = MessageScreens.reminderQuotes;
			ArrayList destination = new ArrayList();
			for (Object obj3 : iterable) {
				if (!((PalPrefs) this.$screenState$delegate.getValue()).myLines.contains((String) obj3)) {
					destination.add(obj3);
				}
			}
			// Each branch calls T with its own key, and both then reach the single p(false) below.
			// Any new branch must keep that pairing.
			if (!destination.isEmpty() && !this.$hidden) {
				composer.T(1029774738);
				PalScreensKt.SectionLabel("Or tap an idea", composer, 6);
				float f = 8;
				x.f0_2.a(null, x.j_2.g(f), x.j_2.g(f), 0, 0, null, z0.f_2.b(-68760759, new ScreenContent3(destination, this.$screenState$delegate, this.$hidden, this.$app, this.$context, this.$input$delegate), composer), composer, 1573296, 57);
			} else {
				composer.T(1026023769);
			}
			composer.p(false);
		}
		return unit;
	}
}
