package http;

/**
 * What NetworkClient hands a reply to, on the main thread.
 */
public abstract class ResponseCallback {
    /**
     * The body of a 2xx reply.
     */
    public abstract void onSuccess(byte[] responseBody);

    /**
     * A failed connection, or a reply with another status.
     */
    public abstract void onError(Throwable error);
}
