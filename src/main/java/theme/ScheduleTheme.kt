package theme

/** The schedule form's colours: the app's one colour set. */
typealias ScheduleTheme = app.theme.AgentColors
