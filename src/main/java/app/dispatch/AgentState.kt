package app.dispatch

import android.util.Log
import app.link.LinkState
import com.tellevel.agent.link.RosterEntry
import com.tellevel.agent.link.ScheduledTaskDto
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Process-wide agent state shared by the service, the screens and the overlay.
 */
object AgentState {
    private const val MAX_LOG = 200

    /** The running service, while there is one. */
    @JvmField @Volatile var instance: AgentCommands? = null

    @JvmField val connectionState = MutableStateFlow(LinkState.DISCONNECTED)
    @JvmField val connectionDetail = MutableStateFlow<String?>(null)
    @JvmField val connectedPeer = MutableStateFlow<String?>(null)
    @JvmField val pairedDevices = MutableStateFlow<List<PairedDevice>>(emptyList())
    @JvmField val roster = MutableStateFlow<List<RosterEntry>>(emptyList())

    /** Where tasks run: "auto", "phone", "desktop" or a roster device id. */
    @JvmField val taskTarget = MutableStateFlow("auto")

    /** The kill switch: false refuses every task. */
    @JvmField val agentEnabled = MutableStateFlow(true)
    @JvmField val agentEnabledFlow: StateFlow<Boolean> = agentEnabled.asStateFlow()

    @JvmField val listening = MutableStateFlow(false)
    @JvmField val voiceLevel = MutableStateFlow(0f)

    @JvmField val agentRunning = MutableStateFlow(false)
    @JvmField val taskSteps = MutableStateFlow<List<TaskStep>>(emptyList())
    @JvmField val taskResult = MutableStateFlow<TaskResult?>(null)

    /** The confirmation waiting for the user's answer. */
    @JvmField val pendingConfirm = MutableStateFlow<PendingConfirm?>(null)

    /** The schedule draft waiting for review. */
    @JvmField val pendingDraft = MutableStateFlow<PendingDraft?>(null)
    @JvmField val schedules = MutableStateFlow<List<ScheduledTaskDto>>(emptyList())

    @JvmField val log = MutableStateFlow<List<String>>(emptyList())

    @JvmStatic
    fun appendLog(kind: LogKind, message: String) {
        Log.i("AxonAgent", "$kind: $message")
        log.update { (it + "$kind: $message").takeLast(MAX_LOG) }
    }

    /** Voice capture on or off. */
    @JvmStatic
    fun setListening(enabled: Boolean) {
        listening.value = enabled
        if (!enabled) voiceLevel.value = 0f
    }
}
