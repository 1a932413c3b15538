// Stand-in for Play Billing's timeout task: reports SERVICE_TIMEOUT to the listener.
package billingapi;

public final class TimeoutTask implements Runnable {
    private final AcknowledgeListener listener;

    public TimeoutTask(PlayBillingClient client, int kind, AcknowledgeListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onResult(BillingResponses.SERVICE_TIMEOUT);
    }
}
