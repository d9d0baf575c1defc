package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.dispatch.AgentState
import app.dispatch.EnvelopeDispatcher
import app.dispatch.PendingDraft
import app.link.LinkState
import com.tellevel.agent.link.ScheduleDraftDto
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

/**
 * The Send button and the keyboard's Send. A task worded like a schedule
 * ([AssistantScreenKt.schedulePattern]) is first given to the desktop to read: a draft that is a
 * schedule goes to the scheduled-tasks screen for review, anything else runs as a task on the
 * picked target. A blank input, or no connection, sends nothing.
 */
class SendTaskAction(
    private val connected: Boolean,
    private val scope: CoroutineScope,
    private val input: MutableState<String>,
    private val onOpenSchedules: () -> Unit,
    private val sending: MutableState<Boolean>,
    private val submittedTask: MutableState<String?>,
    private val runTarget: State<String>,
) : () -> Unit {
    override fun invoke() {
        val text = input.value.trim()
        // connected is the value captured at construction; awaitDraft checks the live connection
        // state again.
        if (text.isBlank() || !connected) return
        scope.launch {
            sending.value = true
            try {
                // Only text that looks like a schedule costs a round trip to the desktop; other
                // text is submitted at once.
                if (AssistantScreenKt.schedulePattern.containsMatchIn(text)) {
                    val draft = awaitDraft(text)
                    // No draft, or a draft that is not a schedule, falls through and runs the text
                    // as an ordinary task.
                    if (draft != null && draft.isSchedule) {
                        // The user meant to run it, so the review offers "Run now".
                        AgentState.pendingDraft.value = PendingDraft(draft, true)
                        input.value = ""
                        onOpenSchedules()
                        return@launch
                    }
                }
                submittedTask.value = text
                input.value = ""
                // With no AgentState.instance the input is still cleared, but no task is sent.
                AgentState.instance?.submitTask(text, runTarget.value, "text")
            } finally {
                // Runs on return@launch, on exceptions and on cancellation, so this call never
                // leaves the busy state on.
                sending.value = false
            }
        }
    }

    companion object {
        /** Asks the desktop to read [text] as a schedule; null without a connection or an answer within 10 s. */
        suspend fun awaitDraft(text: String): ScheduleDraftDto? {
            val commands = AgentState.instance
            if (commands == null || AgentState.connectionState.value != LinkState.CONNECTED) return null
            // A fresh id per request keeps a late reply from being taken as the answer to a newer
            // request.
            val reqId = UUID.randomUUID().toString()
            return try {
                // 10,000 ms; on timeout the result is null rather than an exception.
                withTimeoutOrNull(10_000) {
                    suspendCancellableCoroutine { continuation ->
                        EnvelopeDispatcher.draftWaiters[reqId] = DraftCallback(continuation)
                        // Seconds are cut off, so LocalDateTime prints date, "T", hours and
                        // minutes with no seconds part.
                        commands.parseSchedule(text, LocalDateTime.now().truncatedTo(ChronoUnit.MINUTES).toString(), reqId)
                    }
                }
            } finally {
                // Removed on reply, timeout and cancellation alike, so no waiter stays in the map.
                EnvelopeDispatcher.draftWaiters.remove(reqId)
            }
        }
    }
}
