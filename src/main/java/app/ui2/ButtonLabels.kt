package app.ui2

/**
 * Button labels the route map's content lambdas pass to TextButton: the confirm of ScreenLambda
 * kind 3 ("Done") and the eye-rest summary's button of kind 5, which opens the quick setup at its
 * eye-rest step ("Change in Setup"); the Pal Coins invite card's button ("Invite on WhatsApp",
 * ComposeBlock kind 5).
 */
object ButtonLabels {
    @JvmField
    val actionButtonLabel: z9.f_2 = ButtonContentLambda(25)

    @JvmField
    val eyeRestButtonLabel: z9.f_2 = ButtonContentLambda(27)

    @JvmField
    val inviteButtonContent: z9.f_2 = ButtonContentLambda(23)
}
