/*
 * Renders the form for creating a scheduled task, driven by `MutableState` holders that the caller
 * passes into the constructor. `invoke` reads those holders to draw the task name, run target,
 * repeat choice, date and time, the time remaining and the autopilot switch. Each interactive
 * control gets a remembered handler object built over the same holders, so user edits flow back
 * into shared state and show up on the next recomposition. `needsReview` decides whether a review
 * banner appears, and `paired` together with a non-blank task name decides whether the Schedule
 * button is enabled.
 */
package app.ui

import android.text.format.DateUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Event
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import components.Chip
import components.PillButton
import theme.ScheduleTheme
import app.ui2.SectionTitle
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The caller owns every `MutableState` here and can read it, so values changed through this
 * section's controls are visible outside it, and outside changes appear here on recomposition.
 */
class ScheduleTaskSection(
    private val theme: ScheduleTheme,
    private val paired: Boolean,
    private val needsReview: MutableState<Boolean?>,
    private val taskName: MutableState<String>,
    private val runTarget: MutableState<String>,
    private val repeatChoice: MutableState<String>,
    private val scheduledTime: MutableState<Long>,
    private val dateState: MutableState<Boolean>,
    private val timeState: MutableState<Boolean>,
    private val autoApprove: MutableState<Boolean>
) {

    /**
     * Declared as an `operator` so that an instance can be called like a function, e.g.
     * `section()`, from a composable scope.
     */
    @Composable
    operator fun invoke() {
        SectionTitle("New scheduled task", null)
        Spacer(modifier = Modifier.height(12.dp))
        // Three states: `null` hides the banner, `true` shows it with the longer message and a
        // "Run now" chip, and `false` shows it with only the review message. Copying to a local
        // lets the null check smart-cast it to `Boolean` for the branches below.
        val showRunNow = needsReview.value
        if (showRunNow != null) {
            // Highlighted banner shown when a scheduled task was detected
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(14.dp))
                    .background(theme.accent.copy(alpha = 0.13f))
                    .border(1.dp, theme.accent, RoundedCornerShape(14.dp))
                    .padding(13.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(Icons.Filled.Schedule, null, Modifier.size(20.dp), theme.accent)
                Spacer(modifier = Modifier.width(11.dp))
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = "Scheduled task detected",
                        color = theme.textPrimary,
                        style = MaterialTheme.typography.titleSmall
                    )
                    Text(
                        text = if (showRunNow) "Review and confirm — or run it now instead." else "Review the details and confirm.",
                        color = theme.textSecondary,
                        style = MaterialTheme.typography.labelSmall
                    )
                }
                if (showRunNow) {
                    // `remember` without keys builds this handler once for this call site. It
                    // holds the state objects themselves rather than their current values, so it
                    // still sees later edits.
                    Chip("Run now", false, remember { SubmitAction(taskName, needsReview, 2) })
                }
            }
            Spacer(modifier = Modifier.height(12.dp))
        }
        TextField(
            value = taskName.value,
            onValueChange = remember { ValueSetter(taskName, 4) },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Task") },
            minLines = 2
        )
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = "Runs on",
            color = theme.textSecondary,
            style = MaterialTheme.typography.labelMedium
        )
        Spacer(modifier = Modifier.height(6.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Selection is plain string equality, so any `runTarget` value other than "phone" or
            // "desktop" highlights neither chip.
            val isPhone = runTarget.value == "phone"
            Chip("Phone", isPhone, remember { SettingsDefaults(runTarget, 7) })
            val isDesktop = runTarget.value == "desktop"
            Chip("Desktop", isDesktop, remember { SettingsDefaults(runTarget, 8) })
        }
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = "Repeat",
            color = theme.textSecondary,
            style = MaterialTheme.typography.labelMedium
        )
        Spacer(modifier = Modifier.height(6.dp))
        // List order is the on-screen chip order. The row scrolls horizontally because five chips
        // may not fit the width.
        val repeatChoices = listOf("once", "hourly", "daily", "weekdays", "weekly")
        Row(
            modifier = Modifier.horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            for (choice in repeatChoices) {
                // Upper-cases only the first character, e.g. "weekdays" becomes "Weekdays". The
                // empty check avoids indexing into an empty string.
                val choiceLabel = if (choice.isNotEmpty()) {
                    choice[0].uppercase() + choice.substring(1)
                } else {
                    choice
                }
                val isChoiceSelected = repeatChoice.value == choice
                // Keyed by `choice`, so each loop pass keeps its own handler bound to that
                // particular choice instead of sharing the first one created.
                Chip(choiceLabel, isChoiceSelected, remember(choice) { SerialNameMapAction(3, choice, repeatChoice) })
            }
        }
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = "Runs at",
            color = theme.textSecondary,
            style = MaterialTheme.typography.labelMedium
        )
        Spacer(modifier = Modifier.height(6.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Both formatters are rebuilt on every recomposition using the current default locale,
            // so labels follow locale changes. "EEE d MMM" yields a short weekday, the day number
            // and a short month name.
            val dateFmt = SimpleDateFormat("EEE d MMM", Locale.getDefault())
            val dateDisplay = dateFmt.format(Date(scheduledTime.value))
            PillButton(dateDisplay, Icons.Filled.Event, Modifier.weight(1f), remember { SettingsDefaults(dateState, 9) })
            val timeFmt = SimpleDateFormat("h:mm a", Locale.getDefault())
            val timeDisplay = timeFmt.format(Date(scheduledTime.value))
            PillButton(timeDisplay, Icons.Filled.Schedule, Modifier.weight(1f), remember { SettingsDefaults(timeState, 10) })
        }
        Spacer(modifier = Modifier.height(8.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Chip("in 15m", false, remember { SettingsDefaults(scheduledTime, 11) })
            Chip("in 1h", false, remember { SettingsDefaults(scheduledTime, 5) })
            Chip("tomorrow", false, remember { SettingsDefaults(scheduledTime, 6) })
        }
        Spacer(modifier = Modifier.height(6.dp))
        // Minutes from now until the scheduled time. The current time is read only when this
        // recomposes, so the text does not count down by itself. Integer division truncates toward
        // zero: 90.5 minutes ahead gives 90, shown as "Runs in 1 h 30 min", and anything less than
        // a minute in the past gives 0, shown as "Runs in 0 min" instead of the passed message.
        val delta = ((scheduledTime.value - System.currentTimeMillis()) / DateUtils.MINUTE_IN_MILLIS).toInt()
        val eta = when {
            delta < 0 -> "That time has passed — it will run at the next slot."
            delta < 60 -> "Runs in $delta min"
            // 1440 is minutes per day. From 1440 upward only whole days are shown, e.g. 3000
            // minutes gives "Runs in 2 d" with the remainder dropped.
            delta < 1440 -> "Runs in ${delta / 60} h ${delta % 60} min"
            else -> "Runs in ${delta / 1440} d"
        }
        Text(
            text = eta,
            color = theme.textMuted,
            style = MaterialTheme.typography.labelSmall
        )
        Spacer(modifier = Modifier.height(12.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = "Run in autopilot",
                    color = theme.textPrimary,
                    style = MaterialTheme.typography.titleSmall
                )
                Text(
                    text = "Auto-approves this task's confirmations.",
                    color = theme.textMuted,
                    style = MaterialTheme.typography.labelSmall
                )
            }
            // The switch shows the current value and passes toggles to the remembered handler
            // built over `autoApprove`.
            Switch(autoApprove.value, remember { ValueSetter(autoApprove, 3) })
        }
        Spacer(modifier = Modifier.height(12.dp))
        // `isBlank` treats a name of only whitespace as empty, so such a name keeps the button
        // disabled, as does an unpaired state.
        val canSchedule = !taskName.value.isBlank() && paired
        Button(
            onClick = remember { ScheduleTaskActions(taskName, runTarget, scheduledTime, repeatChoice, autoApprove, needsReview) },
            modifier = Modifier.fillMaxWidth(),
            enabled = canSchedule
        ) {
            Text("Schedule")
        }
        // This hint appears only when unpaired. A blank task name also disables the button but
        // shows no message.
        if (!paired) {
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = "Connect to your desktop (Pairing tab) to schedule — the desktop runs scheduled tasks.",
                color = theme.textMuted,
                style = MaterialTheme.typography.labelSmall
            )
        }
    }
}
