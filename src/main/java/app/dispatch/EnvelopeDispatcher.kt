package app.dispatch

import android.content.Context
import app.link.Constants
import app.speech.Speaker
import com.tellevel.agent.accessibility.AxonAccessibilityService
import com.tellevel.agent.link.Action
import com.tellevel.agent.link.ActionResultPayload
import com.tellevel.agent.link.ConfirmRequestPayload
import com.tellevel.agent.link.Envelope
import com.tellevel.agent.link.FileChunkPayload
import com.tellevel.agent.link.FileCompletePayload
import com.tellevel.agent.link.FileOfferPayload
import com.tellevel.agent.link.ObservationPayload
import com.tellevel.agent.link.ObservationRequestPayload
import com.tellevel.agent.link.RosterEntry
import com.tellevel.agent.link.ScheduleDraftDto
import com.tellevel.agent.link.ScheduleUpdatePayload
import com.tellevel.agent.link.TaskResultPayload
import com.tellevel.agent.link.TaskStepPayload
import java.io.File
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.update
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject

/**
 * Builds the envelopes the phone sends and applies the ones the desktop sends to [AgentState].
 * [link] is the way out: its `send` hands an envelope to the link the service owns.
 */
class EnvelopeDispatcher(
    private val context: Context,
    private val speaker: Speaker,
    send: (Envelope) -> Unit,
    private val currentPeerId: () -> String?,
    private val localDeviceId: () -> String,
    private val onConfirm: (PendingConfirm) -> Unit,
) {
    /** The sending end, as `link.send(envelope)`. */
    class Outbox(private val sink: (Envelope) -> Unit) {
        fun send(envelope: Envelope) = sink(envelope)
    }

    @JvmField val link = Outbox(send)

    /** How each task was asked for ("text", "voice"), by task id, until its result comes. */
    @JvmField val requestSources: MutableMap<String, String> = ConcurrentHashMap()

    /** Files the desktop sends with task results, stored in the app's files dir. */
    private val files = FileTransfers(File(context.filesDir, "received"))

    fun buildEnvelope(type: String, payload: JsonObject, taskId: String?): Envelope =
        Envelope(UUID.randomUUID().toString(), type, System.currentTimeMillis(), localDeviceId(), currentPeerId(), taskId, payload)

    fun handle(envelope: Envelope) {
        val p = envelope.payload
        try {
            when (envelope.type) {
                "task.step" -> {
                    val s = decode<TaskStepPayload>(TaskStepPayload.`$serializer`.INSTANCE, p)
                    val step = TaskStep(s.step, s.maxSteps, s.phase, s.thought, s.action?.let(::describe), s.screenshotThumb?.base64Data)
                    AgentState.taskSteps.update { it + step }
                }
                "task.result" -> {
                    val r = decode<TaskResultPayload>(TaskResultPayload.`$serializer`.INSTANCE, p)
                    @Suppress("UNCHECKED_CAST")
                    val artifacts = (r.artifacts as List<com.tellevel.agent.link.Artifact>).map(files::view)
                    AgentState.taskResult.value = TaskResult(r.success, r.summary, r.stepsUsed, artifacts)
                    AgentState.agentRunning.value = false
                    AgentState.appendLog(LogKind.TASK, (if (r.success) "done: " else "failed: ") + r.summary)
                    if (requestSources.remove(envelope.taskId ?: "") == "voice") speaker.speak(r.summary)
                }
                "confirm.request" -> {
                    val pc = PendingConfirm(envelope.id, envelope.taskId, decode(ConfirmRequestPayload.`$serializer`.INSTANCE, p))
                    AgentState.pendingConfirm.value = pc
                    AgentState.appendLog(LogKind.CONFIRM, pc.payload.description)
                    onConfirm(pc)
                }
                "schedule.update" -> {
                    @Suppress("UNCHECKED_CAST")
                    AgentState.schedules.value = decode<ScheduleUpdatePayload>(ScheduleUpdatePayload.`$serializer`.INSTANCE, p).schedules
                        as List<com.tellevel.agent.link.ScheduledTaskDto>
                }
                "schedule.draft" -> {
                    val draft = decode<ScheduleDraftDto>(ScheduleDraftDto.`$serializer`.INSTANCE, p)
                    val waiter = draftWaiters.remove(draft.reqId)
                    if (waiter != null) waiter(draft)
                    else if (draft.isSchedule) AgentState.pendingDraft.value = PendingDraft(draft, false)
                }
                "roster" -> AgentState.roster.value =
                    Constants.json.decodeFromJsonElement(ListSerializer(RosterEntry.`$serializer`.INSTANCE as KSerializer<RosterEntry>), p.getValue("devices").jsonArray)
                // The desktop observes and acts on the phone through the accessibility service.
                "observation.request" -> AxonAccessibilityService.observe(context,
                    decode<ObservationRequestPayload>(ObservationRequestPayload.`$serializer`.INSTANCE, p).want) {
                    link.send(buildEnvelope("observation", toJsonObject(ObservationPayload.`$serializer`.INSTANCE as KSerializer<ObservationPayload>, it), envelope.taskId))
                }
                "action" -> link.send(buildEnvelope("action.result", toJsonObject(ActionResultPayload.`$serializer`.INSTANCE as KSerializer<ActionResultPayload>,
                    AxonAccessibilityService.act(decode(Action.`$serializer`.INSTANCE, p))), envelope.taskId))
                "file.offer" -> files.offer(decode(FileOfferPayload.`$serializer`.INSTANCE, p))
                "file.chunk" -> files.chunk(decode(FileChunkPayload.`$serializer`.INSTANCE, p))
                "file.complete" -> files.complete(decode(FileCompletePayload.`$serializer`.INSTANCE, p))
                else -> AgentState.appendLog(LogKind.INFO, "unknown envelope type: ${envelope.type}")
            }
        } catch (e: Exception) {
            AgentState.appendLog(LogKind.ERROR, "bad ${envelope.type}: ${e.message}")
        }
    }

    companion object {
        /**
         * Who waits for the draft answering a `parseSchedule` request, by its req_id; the callback
         * is called once with the draft and removed. A draft nobody waits for that is a schedule
         * becomes [AgentState.pendingDraft].
         */
        @JvmField val draftWaiters: MutableMap<String, (ScheduleDraftDto) -> Unit> = ConcurrentHashMap()

        @JvmStatic
        fun <T> toJsonObject(serializer: KSerializer<T>, value: T): JsonObject =
            Constants.json.encodeToJsonElement(serializer, value).jsonObject

        @Suppress("UNCHECKED_CAST")
        private fun <T> decode(serializer: KSerializer<*>, payload: JsonElement): T =
            Constants.json.decodeFromJsonElement(serializer as KSerializer<T>, payload)

        /** An action as the progress card shows it, e.g. `type search "hello"`. */
        private fun describe(a: Action): String = listOfNotNull(a.type, a.target, a.text?.let { "\"$it\"" }).joinToString(" ")
    }
}
