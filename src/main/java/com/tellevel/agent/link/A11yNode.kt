package com.tellevel.agent.link

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One node of [A11yTree]: what it shows (text, content description), its view id and class,
 * whether it takes a tap or text, and its place on screen as [left, top, right, bottom] pixels.
 */
@Serializable
data class A11yNode(
    val id: String? = null,
    val text: String? = null,
    val desc: String? = null,
    @SerialName("class") val cls: String? = null,
    val clickable: Boolean = false,
    val editable: Boolean = false,
    val bounds: List<Int> = emptyList(),
)
