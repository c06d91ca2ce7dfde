/*
 * Checks that the Robolectric test application is a CalnovoApplication whose application component
 * hands back that same application as its context.
 */
package com.calnovo.baseapplication.initialization.presentation.view

import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CalnovoApplicationTest {

    @Test
    fun startBuildsTheApplicationComponent() {
        val application = RuntimeEnvironment.getApplication() as CalnovoApplication
        assertSame(application, application.applicationComponent.context())
    }
}
