package com.tellevel.agent;

import androidx.activity.ComponentActivity;

/**
 * The app's activity, opened from the agent's notification. Placeholder until issue 5 (the start
 * and the home screen) gives it its content.
 */
public class MainActivity extends ComponentActivity {
}
