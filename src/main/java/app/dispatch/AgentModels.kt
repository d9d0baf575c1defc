package app.dispatch

import com.tellevel.agent.link.Artifact
import com.tellevel.agent.link.ConfirmRequestPayload
import com.tellevel.agent.link.ScheduleDraftDto
import java.io.File

enum class LogKind { INFO, TASK, CONFIRM, ERROR }

data class PairedDevice(@JvmField val id: String, @JvmField val address: String?)

/** A confirmation the desktop asked for; id is the request envelope's id. */
data class PendingConfirm(@JvmField val id: String, @JvmField val taskId: String?, @JvmField val payload: ConfirmRequestPayload)

/** One step of the running task, as the progress card shows it. */
data class TaskStep(
    @JvmField val number: Int,
    @JvmField val total: Int,
    @JvmField val status: String,
    @JvmField val description: String?,
    @JvmField val code: String?,
    @JvmField val image: String?,
)

/** An artifact of a task result, with the file it was stored in once received, or failed when its transfer failed. */
data class ArtifactView(@JvmField val artifact: Artifact, @JvmField val file: File?, @JvmField val failed: Boolean)

data class TaskResult(
    @JvmField val success: Boolean,
    @JvmField val title: String,
    @JvmField val stepCount: Int,
    @JvmField val artifacts: List<ArtifactView>,
)

/** A schedule the desktop detected in a typed task, waiting for review in the schedule form. */
data class PendingDraft(@JvmField val draft: ScheduleDraftDto, @JvmField val confirmed: Boolean)
