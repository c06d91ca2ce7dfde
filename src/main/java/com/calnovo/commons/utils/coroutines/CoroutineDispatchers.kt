package com.calnovo.commons.utils.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Where work runs: [background] for I/O, [main] for the UI. */
open class CoroutineDispatchers(
    val background: CoroutineDispatcher = Dispatchers.IO,
    val main: CoroutineDispatcher = Dispatchers.Main
)

/** Runs [block] in the background and returns at once; nobody waits for it. */
fun runInBackground(block: suspend () -> Unit, dispatchers: CoroutineDispatchers = CoroutineDispatchers()): Job =
    CoroutineScope(dispatchers.background).launch { block() }
