package app.dispatch

/**
 * What the UI, the overlay and the notifications ask of the running agent (AgentService).
 */
interface AgentCommands {
    fun startVoiceCapture(target: String)
    fun stopVoiceCapture()
    fun submitTask(instruction: String, target: String, source: String)
    fun cancelCurrentTask()
    fun respondConfirm(confirmId: String, taskId: String?, approved: Boolean)
    fun setKillSwitch(enabled: Boolean)
    fun connectFromQr(rawQr: String, pairingPassword: String)
    fun reconnect(deviceId: String)
    fun unpair(deviceId: String)
    fun createSchedule(instruction: String, target: String, atMs: Long, repeatKind: String, autoApprove: Boolean)
    fun requestSchedules()
    fun cancelSchedule(id: String)
    fun parseSchedule(instruction: String, now: String, reqId: String)
}
