package unnamed

/**
 * The cloud's message interface as the message tabs hold it; the tabs make no call through it
 * themselves.
 */
interface MessageApiService
