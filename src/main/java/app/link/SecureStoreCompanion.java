package app.link;

/**
 * SecureStore's companion object; no member of it is used.
 */
final class SecureStoreCompanion {
}
