// Case 21 of ButtonContentLambda.a moved here unchanged: the "Later" label coloured with
// AppColors.mutedText, which the first commit does not hold; nothing builds this case. This file
// is not built (README's not-built list).
package app.ui2

private fun ButtonContentLambda.unreachedCases(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        when (caseIndex) {
            21 -> {
                val row = arg1 as x.i1_2
                val cmp = arg2 as r0.o_2
                val flags = arg3 as Int
                // The color comes from the constant AppColors.mutedText rather than the composer
                // lookup used by cases 11 and 14. This branch also passes 390 where the others
                // pass 6, so change the color and that value together.
                if ((flags and 17) == 16 && cmp.A()) cmp.O()
                else o0.m6_2.b("Later", null, AppColors.mutedText, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, cmp, 390, 0, 131066)
                return Unit
            }
        }
        return Unit
}
