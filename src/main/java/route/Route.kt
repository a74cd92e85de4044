package route

/**
 * Marks the serializable destinations of type-safe navigation (presentation/navigation).
 */
interface Route
