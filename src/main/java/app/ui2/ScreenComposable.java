/*
 * Multi-mode composable body that turns a single captured click action into one of many buttons or
 * screens. Modes 2, 3, 7, 8, 9 and 10 forward the action to a screen function along with a Y(1)
 * flag. Modes 5, 12 and the default draw o0.t_2.b with an icon and nest a new ScreenComposable in
 * mode 6, 13 or 16 that shares the same action. The remaining modes draw an h or k button whose
 * label comes from ImageHolder. Modes 0 and 15 also tolerate a null action.
 */
package app.ui2;

public final class ScreenComposable implements z9.e_2 {
	public final int $mode;
	public final z9.a_2 $content;

	/**
	 * The int argument is stored directly as the mode.
	 */
	public ScreenComposable(z9.a_2 clickAction, int i) {
		this.$mode = i;
		this.$content = clickAction;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		l9.n_2 unit = l9.n_2.a;
		z9.a_2 clickAction = this.$content;
		switch (this.$mode) {
			case 0:
				r0.o_2 composer = (r0.o_2) obj;
				// Every mode that draws directly first checks the low two bits of the flags. When
				// they equal 2 and A() returns true, it calls only O() and emits nothing.
				if ((((Number) obj2).intValue() & 3) == 2 && composer.A()) {
					composer.O();
				} else {
					z9.a_2 clickAction2 = this.$content;
					// With a null action, no button is drawn. The T keys differ by branch, and
					// both branches close with the single p(false) below.
					if (clickAction2 != null) {
						composer.T(-1360146452);
						o0.h2_2.h(clickAction2, null, false, null, ImageHolder.DefaultButtonText, composer, 196608);
					} else {
						composer.T(783256830);
					}
					composer.p(false);
				}
				return unit;
			case 1:
				r0.o_2 composer2 = (r0.o_2) obj;
				if ((((Number) obj2).intValue() & 3) == 2 && composer2.A()) {
					composer2.O();
				} else {
					o0.h2_2.h(this.$content, null, false, null, ImageHolder.PrimaryLabel, composer2, 196608);
				}
				return unit;
			case 2:
				r0.o_2 composer3 = (r0.o_2) obj;
				((Number) obj2).intValue();
				// The screen-forwarding modes always pass Y(1), whatever flags the caller
				// supplied.
				int updateChangedFlags = r0.d_2.Y(1);
				PalsScreens.TicTacToePal(clickAction, composer3, updateChangedFlags);
				return unit;
			case 3:
				r0.o_2 composer4 = (r0.o_2) obj;
				((Number) obj2).intValue();
				int updateChangedFlags2 = r0.d_2.Y(1);
				PalsScreens.PalIconButton(clickAction, composer4, updateChangedFlags2);
				return unit;
			case 4:
				r0.o_2 composer5 = (r0.o_2) obj;
				if ((((Number) obj2).intValue() & 3) == 2 && composer5.A()) {
					composer5.O();
				} else {
					o0.h2_2.k(this.$content, null, false, null, null, null, ImageHolder.SecondaryLabel, composer5, 805306368, 510);
				}
				return unit;
			case 5:
				r0.o_2 composer6 = (r0.o_2) obj;
				if ((((Number) obj2).intValue() & 3) == 2 && composer6.A()) {
					composer6.O();
				} else {
					// The nested ScreenComposable in mode 6 receives this same clickAction, so the
					// inner SkipLabel button fires the same action. The colour argument comes from
					// the n value of the theme object read through b1_2.a.
					o0.t_2.b(ImageHolder.DangerLabel, null, z0.f_2.b(247432199, new ScreenComposable(clickAction, 6), composer6), null, 0.0F, null, o0.f7_2.a(((o0.z0_2) composer6.k(o0.b1_2.a)).n, composer6), composer6, 390, 186);
				}
				return unit;
			case 6:
				r0.o_2 composer7 = (r0.o_2) obj;
				if ((((Number) obj2).intValue() & 3) == 2 && composer7.A()) {
					composer7.O();
				} else {
					o0.h2_2.h(this.$content, null, false, null, ImageHolder.SkipLabel, composer7, 196608);
				}
				return unit;
			case 7:
				r0.o_2 composer8 = (r0.o_2) obj;
				((Number) obj2).intValue();
				int updateChangedFlags3 = r0.d_2.Y(1);
				PalsScreens.TermsScreen(clickAction, composer8, updateChangedFlags3);
				return unit;
			case 8:
				r0.o_2 composer9 = (r0.o_2) obj;
				((Number) obj2).intValue();
				int updateChangedFlags4 = r0.d_2.Y(1);
				PalsScreens.PrivacyScreen(clickAction, composer9, updateChangedFlags4);
				return unit;
			case 9:
				r0.o_2 composer10 = (r0.o_2) obj;
				((Number) obj2).intValue();
				int updateChangedFlags5 = r0.d_2.Y(1);
				PalsScreens.AiProcessScreen(clickAction, composer10, updateChangedFlags5);
				return unit;
			case 10:
				r0.o_2 composer11 = (r0.o_2) obj;
				((Number) obj2).intValue();
				int updateChangedFlags6 = r0.d_2.Y(1);
				MessageScreens.messagesScreen(clickAction, composer11, updateChangedFlags6);
				return unit;
			case 11:
				r0.o_2 composer12 = (r0.o_2) obj;
				if ((((Number) obj2).intValue() & 3) == 2 && composer12.A()) {
					composer12.O();
				} else {
					o0.h2_2.h(this.$content, null, false, null, ImageHolder.FooterLabel, composer12, 196608);
				}
				return unit;
			case 12:
				r0.o_2 composer13 = (r0.o_2) obj;
				if ((((Number) obj2).intValue() & 3) == 2 && composer13.A()) {
					composer13.O();
				} else {
					// This follows the same pattern as mode 5, but with HeaderIcon and an inner
					// mode 13 that draws ConfirmLabel.
					o0.t_2.b(ImageHolder.HeaderIcon, null, z0.f_2.b(-30815812, new ScreenComposable(clickAction, 13), composer13), null, 0.0F, null, o0.f7_2.a(((o0.z0_2) composer13.k(o0.b1_2.a)).n, composer13), composer13, 390, 186);
				}
				return unit;
			case 13:
				r0.o_2 composer14 = (r0.o_2) obj;
				if ((((Number) obj2).intValue() & 3) == 2 && composer14.A()) {
					composer14.O();
				} else {
					o0.h2_2.h(this.$content, null, false, null, ImageHolder.ConfirmLabel, composer14, 196608);
				}
				return unit;
			case 14:
				r0.o_2 composer15 = (r0.o_2) obj;
				if ((((Number) obj2).intValue() & 3) == 2 && composer15.A()) {
					composer15.O();
				} else {
					o0.h2_2.k(this.$content, null, false, null, null, null, ImageHolder.CancelLabel, composer15, 805306368, 510);
				}
				return unit;
			case 15:
				r0.o_2 composer16 = (r0.o_2) obj;
				if ((((Number) obj2).intValue() & 3) == 2 && composer16.A()) {
					composer16.O();
				} else {
					z9.a_2 clickAction3 = this.$content;
					// This is the same null guard as mode 0, with its own T keys and the
					// RemoveLabel text.
					if (clickAction3 != null) {
						composer16.T(264132988);
						o0.h2_2.h(clickAction3, null, false, null, ImageHolder.RemoveLabel, composer16, 196608);
					} else {
						composer16.T(-406493458);
					}
					composer16.p(false);
				}
				return unit;
			case 16:
				r0.o_2 composer17 = (r0.o_2) obj;
				if ((((Number) obj2).intValue() & 3) == 2 && composer17.A()) {
					composer17.O();
				} else {
					o0.h2_2.h(this.$content, null, false, null, ImageHolder.RetryLabel, composer17, 196608);
				}
				return unit;
			default:
				r0.o_2 composer18 = (r0.o_2) obj;
				if ((((Number) obj2).intValue() & 3) == 2 && composer18.A()) {
					composer18.O();
				} else {
					// Every mode from 17 upward lands here and nests mode 16, whose inner button
					// shows RetryLabel.
					o0.t_2.b(ImageHolder.DoneLabel, null, z0.f_2.b(-933008218, new ScreenComposable(clickAction, 16), composer18), null, 0.0F, null, o0.f7_2.a(((o0.z0_2) composer18.k(o0.b1_2.a)).n, composer18), composer18, 390, 186);
				}
				return unit;
		}
	}

	/**
	 * The middle int is ignored and the third becomes the mode. For example, (action, 0, 7)
	 * selects TermsScreen.
	 */
	public ScreenComposable(z9.a_2 clickAction, int i, int i2) {
		this.$mode = i2;
		this.$content = clickAction;
	}
}
