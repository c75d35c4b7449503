/*
 * Lends an executor thread to a coroutine: running it starts a blocking event loop and resumes the
 * waiting continuation with that loop's dispatcher.
 */
package androidx.room

import java.util.concurrent.Executor
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking

private class ContinuationRunnable(
    private val continuation: CancellableContinuation<ContinuationInterceptor?>,
    private val executor: Executor,
    private val job: Job
) :
    Runnable {
    override fun run() {
        runBlocking {
            // runBlocking always installs its own event-loop dispatcher, so this lookup is
            // non-null.
            val dispatcher = coroutineContext[ContinuationInterceptor]!!
            continuation.resume(dispatcher)
            // wait for the job to finish before releasing executor thread
            job.join()
        }
    }
}
