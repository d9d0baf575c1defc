package app.ui

import androidx.compose.runtime.MutableState
import app.dispatch.AgentState
import app.dispatch.PendingDraft
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The input bar's clock button: opens the scheduled tasks. Text typed first is given to the desktop
 * to read as a schedule, and its draft waits there for review.
 */
class ScheduleTaskAction(
    private val onOpenSchedules: () -> Unit,
    private val scope: CoroutineScope,
    private val input: MutableState<String>,
    private val sending: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        val text = input.value.trim()
        // Nothing typed: the list opens at once, with no request to the desktop.
        if (text.isBlank()) {
            onOpenSchedules()
            return
        }
        scope.launch {
            sending.value = true
            try {
                // With no draft (no connection or no answer in time) the text stays in the input
                // for another try.
                val draft = SendTaskAction.awaitDraft(text)
                if (draft != null) {
                    // false, unlike SendTaskAction's true: the user asked to schedule, so the
                    // review does not offer "Run now".
                    AgentState.pendingDraft.value = PendingDraft(draft, false)
                    input.value = ""
                }
            } finally {
                sending.value = false
            }
            // After the finally, so the list opens whether or not a draft came, but not if
            // awaitDraft throws or the coroutine is cancelled.
            onOpenSchedules()
        }
    }
}
