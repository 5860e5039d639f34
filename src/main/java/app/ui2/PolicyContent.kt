/*
 * Renders one fixed block of user-facing text chosen by an integer index. Indices 0 to 13 emit
 * lists of numbered captions or bullet items through the PalsScreens helpers, and 14 to 28 emit a
 * single Text label. Any other value falls through to a delete label. The instance stores nothing
 * but the index, and the composable invoke reads it on every composition, so the same object
 * always draws the same content. Three branches delegate to PalsScreens extensions on ColumnScope
 * and depend on the caller passing its ColumnScope as the argument; every other branch ignores
 * that argument.
 */
package app.ui2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Section, page and button-label bodies, picked by [index]. */
class PolicyContent(@JvmField val index: Int) {

    /**
     * Being an operator invoke, an instance is called like a composable function, for example
     * PolicyContent(5)(this) inside a Column, and it emits its children into whatever layout is
     * calling it. It returns Unit, so everything it shows is a side effect of composition.
     */
    @Composable
    operator fun invoke(scope: Any?) {
    // Each index maps to exactly one branch. There is no range check: negative values and anything
    // above 28 reach the else branch instead of failing, so a mistyped index shows the delete
    // label rather than crashing.
    when (index) {
        // Each branch is wrapped in run only to group several emitted composables as one when arm.
        // The order of calls inside a branch is the order in which the lines appear on screen.
        0 -> run {
            // Caption numbers are passed explicitly rather than counted, so this branch shows
            // steps 1 to 4 and branch 1 continues with 5 and 6. Adding or removing a step here
            // means renumbering both branches by hand.
            PalsScreens.GrapeCaption(
                number = 1, text = "You pick 1 to 3 photos. The phone makes them smaller (1024 pixels) before anything leaves it.",
            )
            PalsScreens.GrapeCaption(
                number = 2, text = "The photos, and the description you typed, go over an encrypted connection to our server, which passes them straight to our drawing studio.",
            )
            PalsScreens.GrapeCaption(
                number = 3, text = "Your pal is drawn and sent back through our server to your phone. Our server doesn't save your photos or the drawing, only a note that a picture was made.",
            )
            PalsScreens.GrapeCaption(
                number = 4, text = "You look at it and decide. Your first few tries for each custom character are free.",
            )
        }
        1 -> run {
            // The numbering continues from branch 0, which ends at 4. The two indices are meant to
            // be shown as consecutive parts of one numbered sequence.
            PalsScreens.GrapeCaption(
                number = 5, text = "For each animation (walking, dancing, sleeping...) the approved drawing, not your photos, is used the same way to bring your pal to life. Each one uses 1 credit.",
            )
            PalsScreens.GrapeCaption(
                number = 6, text = "The finished animations come to your phone and are kept only there.",
            )
            // After the numbered captions, this branch switches to plain bullets. The numbered
            // list therefore ends at 6, and these notes appear below it without a number.
            PalsScreens.BulletItem(
                text = "Your pal's look (the approved drawing) is kept on your phone too, with a copy in your gallery (Pictures › Screen Pals), so new animations can be drawn in the same look later, even after reinstalling the app. Never on our server.",
            )
            PalsScreens.BulletItem(text = "If a picture fails, its credit is given back automatically. A picture you don't like still uses its credit.")
        }
        2 -> run {
            PalsScreens.BulletItem(
                text = "Our drawing studio partner doesn't use your photos to train anything. It may keep them for up to 30 days to check for abuse, then deletes them.",
            )
            PalsScreens.BulletItem(text = "Some photos may be refused. You'll see a message and keep your credit.")
        }
        3 -> run {
            PalsScreens.BulletItem(text = "Use photos of yourself, your family or your pets, or photos you have permission to use.")
            PalsScreens.BulletItem(
                text = "Don't upload photos of other people without their permission, or anything hurtful, violent or adult.",
            )
            PalsScreens.BulletItem(text = "Drawings are made by a computer and may not look exactly like the person or pet.")
        }
        4 -> run {
            PalsScreens.BulletItem(
                text = "Screen Pals puts friendly animated pals on your screen, with reminders, games and a mood meter for your screen time.",
            )
            PalsScreens.BulletItem(
                text = "Reminders, the mood meter and streaks are gentle nudges for fun. They are not medical or professional advice.",
            )
            PalsScreens.BulletItem(text = "Most things work offline. Purchases, vouchers and drawing your own pal need the internet.")
        }
        5 -> run {
            // This is the longest list, with ten bullets. Its text describes plans, credits,
            // vouchers and refunds, and it contains contact and policy addresses inside the
            // strings themselves, so updating those means editing this literal.
            PalsScreens.BulletItem(
                text = "Yearly pass: Buddy, Joey, Clover, Pandu and new default characters on your screen with all their animations for 365 days. It doesn't renew by itself; buy it again to add another year. When it ends, the default pals leave your screen until you renew.",
            )
            PalsScreens.BulletItem(
                text = "My Pal: 1 custom character of your own, drawn from a photo, with its 14 everyday animations made for it, yours for good. It also puts Buddy, Joey, Clover and Pandu on your screen with all their animations for 1 year; renew them any time with the Yearly pass. Another pal means buying My Pal again.",
            )
            PalsScreens.BulletItem(
                text = "Lifetime: the Yearly pass for good, plus 1 custom character of your own with the animations stated in the Store. A second custom character means buying it again.",
            )
            PalsScreens.BulletItem(
                text = "Credits: 1 credit makes 1 drawing or animation. Credits have no cash value and can't be transferred.",
            )
            PalsScreens.BulletItem(text = "A custom character is yours for good once made. Deleting it doesn't give the character back.")
            PalsScreens.BulletItem(
                text = "A voucher works once per phone. Purchases belong to the phone's device code, or to your Google account while you're signed in. Signing out leaves them with the account.",
            )
            PalsScreens.BulletItem(
                text = "Deleting your account (Me → Account) removes your email from our server; what the account had stays on the phone you deleted it from.",
            )
            PalsScreens.BulletItem(
                text = "Prices and plans can change, but that never takes away what you already have.",
            )
            PalsScreens.BulletItem(
                text = "Refunds: full refund if you paid and nothing unlocked (and we can't fix it within 24 hours), if you were charged twice, or if you change your mind within 48 hours before using the purchase. Unused credits from a credit pack can be refunded within 7 days. Voucher unlocks, spent credits and a pal that's already been drawn can't be refunded. Email support@mail.example with your device code; refunds reach your UPI, card or bank in 5 to 7 working days. Full policy: policy.example/refund",
            )
        }
        6 -> run {
            PalsScreens.BulletItem(text = "Photos and pictures you add stay yours and stay on your phone.")
            PalsScreens.BulletItem(
                text = "You must have the right to use any photo you upload, and it must not be hurtful, violent, adult or someone else's without permission.",
            )
            PalsScreens.BulletItem(text = "We may stop drawing pals for anyone who misuses it.")
        }
        7 -> run {
            // Here scope is cast to ColumnScope so that the PalsScreens extension can be called.
            // with(PalsScreens) brings that extension into scope. If the caller passes null or
            // anything that is not a ColumnScope, the cast throws during composition instead of
            // rendering nothing.
            with(PalsScreens) { (scope as ColumnScope).PrivacyContent() }
        }
        8 -> run {
            // This uses the same cast-and-delegate pattern as index 7, so it has the same
            // requirement that the caller passes its ColumnScope.
            with(PalsScreens) { (scope as ColumnScope).PhotoGuideContent() }
        }
        9 -> run {
            // This is the third and last branch that uses scope. The PalsScreens content comes
            // from PalsScreens, not from this class.
            with(PalsScreens) { (scope as ColumnScope).TermsContent() }
        }
        10 -> run {
            // The wording refers to a list rendered elsewhere on the same screen. This block only
            // makes sense when it is shown directly after that list.
            PalsScreens.BulletItem(text = "Everything in the list above is deleted from your phone for good.")
            PalsScreens.BulletItem(text = "We can't get it back for you, because we never had a copy.")
            PalsScreens.BulletItem(
                text = "What you bought is different: it's kept with your device code, or with your Google account if you signed in. On a new phone, sign in with the same Google account and your purchases come along (or tell us your device code and we'll move them).",
            )
        }
        11 -> run {
            // This list, through the last bullet of the branch, enumerates the kinds of data that
            // leave the phone. It is plain text, so it does not change if the app starts sending
            // something new.
            PalsScreens.BulletItem(
                text = "A random ID for this phone and its short device code. No name, phone number or contacts.",
            )
            PalsScreens.BulletItem(
                text = "Only if you sign in with Google: your Google email address and Google's ID number for your account, so your purchases can follow you to a new phone. We never see your Google password. Delete your account in Me → Account and we forget both.",
            )
            PalsScreens.BulletItem(text = "Which version of the app you have and when it last connected.")
            PalsScreens.BulletItem(
                text = "If you allow notifications: a notification address for this phone from Google's Firebase Cloud Messaging, so we can send you news or a message about your order. Turn off News & offers in Settings any time.",
            )
            PalsScreens.BulletItem(text = "What you bought or redeemed, and when; your credits and how many custom characters you can make.")
            PalsScreens.BulletItem(text = "A note for each picture we draw for you: when it was made, what kind (a character or an animation) and what it cost. Never the picture or your photo.")
            PalsScreens.BulletItem(
                text = "If the app crashes: a crash report from Google's Firebase Crashlytics, so we can fix it: what went wrong in the app's code, the phone model, Android and app version, and your device code. Never your pals, photos, messages, names or which apps you use.",
            )
            PalsScreens.BulletItem(
                text = "Like any website, our hosting provider keeps short-lived technical logs of requests (such as the internet address and time) for security.",
            )
        }
        12 -> run {
            // There is one bullet per permission or capability. Optional ones are marked in the
            // text, but nothing here checks whether a permission is actually granted.
            PalsScreens.BulletItem(text = "Display over other apps: so your pal can walk on your screen.")
            PalsScreens.BulletItem(text = "Wallpaper (only if you choose it): so your pal can stroll on your lock screen.")
            PalsScreens.BulletItem(
                text = "Physical activity (optional): to count your steps for the walking goal and streak. Your steps stay on your phone.",
            )
            PalsScreens.BulletItem(
                text = "Weather (optional): if you pick a city, the app asks MET Norway's free weather service for that city's forecast. Nothing about you is sent.",
            )
            PalsScreens.BulletItem(
                text = "Usage access (optional): to know which app is open, for reactions, screen time and the mood meter. It never sees what's inside an app.",
            )
            PalsScreens.BulletItem(text = "Notifications: reminders, your pal's timer, the note that your pal is out, and news from us if you allow it.")
            PalsScreens.BulletItem(text = "Internet: only for purchases, vouchers, Google sign-in and drawing your own pal.")
            PalsScreens.BulletItem(
                text = "Keyboard helper (only in the separate keyboard edition): an accessibility service that sees where the keyboard and the text box are. It never reads what you type.",
            )
        }
        13 -> run {
            PalsScreens.BulletItem(
                text = "You pay in the app through Razorpay (UPI, cards, net banking), or unlock a plan with a voucher. The payment company handles the payment: we never see your card, UPI or bank details.",
            )
            PalsScreens.BulletItem(text = "We don't sell or share your information with anyone.")
        }
        14 -> run {
            // From this index on, every branch emits a single bare Text. These look like button
            // labels, with no PalsScreens helpers involved, and they take their styling from the
            // surrounding theme and content colour.
            Text(
                text = "Copy code",
            )
        }
        15 -> run {
            Text(
                text = "Admin",
            )
        }
        16 -> run {
            // Indices 16 and 27 both show "Save", and indices 17, 22 and 28 all show "Cancel".
            // Each index is a separate literal, so changing one of them leaves the others
            // unchanged.
            Text(
                text = "Save",
            )
        }
        17 -> run {
            Text(
                text = "Cancel",
            )
        }
        18 -> run {
            Text(
                text = "Say it",
            )
        }
        19 -> run {
            Text(
                text = "Yay!",
            )
        }
        20 -> run {
            Text(
                text = "Get",
            )
        }
        21 -> run {
            Text(
                text = "Use my own",
            )
        }
        22 -> run {
            Text(
                text = "Cancel",
            )
        }
        23 -> run {
            // This is the only label that sets its own colour. It reads onSurfaceVariant from the
            // current MaterialTheme, so it follows light and dark schemes automatically while the
            // other labels keep the default colour.
            Text(
                text = "Skip",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
        24 -> run {
            Text(
                text = "Terms & conditions",
            )
        }
        25 -> run {
            Text(
                text = "Your privacy",
            )
        }
        26 -> run {
            Text(
                text = "Use 1 credit",
            )
        }
        27 -> run {
            Text(
                text = "Save",
            )
        }
        28 -> run {
            Text(
                text = "Cancel",
            )
        }
        else -> {
            // The else branch is reached by any index not listed above, for example 29 or -1. It
            // shows this destructive label, so new entries must be given an explicit index before
            // else rather than relying on a fallthrough.
            Text(
                text = "Delete for good",
            )
        }
    }
    }
}
