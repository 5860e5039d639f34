/*
 * Kind 0 calls app.backend.logout(); any other kind calls deleteAccount(), returning its Result.
 */
package app.ui2

import com.teldalix.screenpals.PalsApp

class PalsLoader(private val app: PalsApp, private val kind: Int) :
    suspend () -> Result<Any?> {

    override suspend operator fun invoke(): Result<Any?> = when (kind) {
        0 -> app.backend.logout()

        else -> app.backend.deleteAccount()
    }
}
