package app.dispatch

import com.tellevel.agent.link.Artifact
import com.tellevel.agent.link.FileChunkPayload
import com.tellevel.agent.link.FileCompletePayload
import com.tellevel.agent.link.FileOfferPayload
import java.io.ByteArrayOutputStream
import java.io.File
import java.security.MessageDigest
import java.util.Base64
import kotlinx.coroutines.flow.update

/**
 * Files the desktop sends: `file.offer`, then `file.chunk`s (Base64) with `seq` 0, 1, 2 ..., then
 * `file.complete`. The bytes are kept until the transfer completes and are stored in [dir] under the
 * offer's name only when their count is the offer's size and, when the offer gives one, their SHA-256
 * is its `sha256` (hex). A chunk out of order, another count or digest, or a complete with `ok` false
 * fails the transfer: nothing is stored and its artifact shows as failed.
 */
class FileTransfers(private val dir: File) {
    private class Incoming(val offer: FileOfferPayload) {
        val bytes = ByteArrayOutputStream()
        var next = 0
    }

    private val open = HashMap<String, Incoming>()

    /** Finished transfers by id: the stored file, or null when the transfer failed. */
    private val done = HashMap<String, File?>()

    fun offer(offer: FileOfferPayload) {
        open[offer.transferId] = Incoming(offer)
    }

    fun chunk(chunk: FileChunkPayload) {
        val t = open[chunk.transferId] ?: return
        if (chunk.seq != t.next++) return finish(chunk.transferId, null, "chunk ${chunk.seq} out of order")
        t.bytes.write(Base64.getDecoder().decode(chunk.b64))
    }

    fun complete(complete: FileCompletePayload) {
        val t = open[complete.transferId] ?: return
        val bytes = t.bytes.toByteArray()
        val sha = MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) }
        when {
            !complete.ok -> finish(complete.transferId, null, "cancelled by the desktop")
            bytes.size.toLong() != t.offer.size -> finish(complete.transferId, null, "${bytes.size} bytes, ${t.offer.size} offered")
            t.offer.sha256?.equals(sha, ignoreCase = true) == false -> finish(complete.transferId, null, "sha256 mismatch")
            else -> finish(complete.transferId, File(dir.apply { mkdirs() }, File(t.offer.name).name).apply { writeBytes(bytes) }, null)
        }
    }

    /** An artifact with its stored file, or marked failed, once its transfer has finished. */
    fun view(artifact: Artifact): ArtifactView {
        val id = artifact.transferId
        return ArtifactView(artifact, done[id], id != null && done.containsKey(id) && done[id] == null)
    }

    private fun finish(id: String, file: File?, error: String?) {
        val name = open.remove(id)!!.offer.name
        done[id] = file
        if (file == null) AgentState.appendLog(LogKind.ERROR, "file $name failed: $error") else AgentState.appendLog(LogKind.INFO, "received $name")
        AgentState.taskResult.update { r -> r?.copy(artifacts = r.artifacts.map { if (it.artifact.transferId == id) view(it.artifact) else it }) }
    }
}
