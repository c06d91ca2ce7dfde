package com.calnovo.core.presentation.base.presenter

import com.calnovo.commons.utils.coroutines.CoroutineDispatchers
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** A presenter whose tasks run in the background and report back on the main thread. */
open class BasePresenter {

    private val job = SupervisorJob()

    /**
     * Runs [task] on the background dispatcher, then [onSuccess] with its result, or [error] with
     * what it threw, on the main dispatcher. Tasks still running when the presenter is destroyed
     * are cancelled and report nothing.
     */
    fun <T> runTask(
        task: suspend () -> T,
        onSuccess: (T) -> Unit = {},
        error: (Throwable) -> Unit = {},
        coroutineDispatchers: CoroutineDispatchers
    ) {
        CoroutineScope(job + coroutineDispatchers.main).launch {
            val result = try {
                withContext(coroutineDispatchers.background) { task() }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                error(e)
                return@launch
            }
            onSuccess(result)
        }
    }

    open fun onDestroy() {
        job.cancel()
    }
}
