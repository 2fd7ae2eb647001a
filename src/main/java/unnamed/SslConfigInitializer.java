package unnamed;

/** What starts SslTryCountTask; the task takes it but keeps nothing of it. */
public class SslConfigInitializer {
}
