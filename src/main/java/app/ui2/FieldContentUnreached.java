// Variant 1 of FieldContent.invoke moved here unchanged: it calls PalScreensKt.ChoiceButton, which
// the first commit does not hold, and nothing builds it (nothing builds FieldContent yet; variants 0,
// PlanBadge's content, and 2, TabBar's restart, are built). This file is not built (README's list).
package app.ui2;

final class FieldContentUnreached {
    Object unreached(FieldContent self, Object composer, Object arg1) {
        int i = self.variant;
        z9.c_2 function1 = self.callback;
        String str = self.text;
        switch (i) {
            case 1:
                r0.o_2 composer3 = (r0.o_2) composer;
                ((Integer) arg1).getClass();
                int changedFlags1 = r0.d_2.Y(1);
                PalScreensKt.ChoiceButton(str, function1, composer3, changedFlags1);
                return l9.n_2.a;
        }
        return null;
    }
}
