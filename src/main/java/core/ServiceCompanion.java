package core;

/**
 * AgentService's companion object; it has no members of its own.
 */
public final class ServiceCompanion {
}
