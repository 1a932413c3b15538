/*
 * Tests ResultHandler in two roles. Built from a shared list, a remaining counter, a done flag and
 * a callback, it joins the results of several purchase queries: successful purchases collect in
 * the shared list, and the callback fires once, either when the last query succeeds or at the
 * first failure, which is reported alone. Built from a RequestHandler, a Reply, a name and a
 * payload, its sendResult replies the handler's result, the handler's exception as an error, or a
 * given code and message.
 */
package app.memory;

import static org.junit.Assert.assertEquals;

import billingapi.BillingResponse;

import handlers.RequestHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.functions.Function2;

import messaging.ErrorInfo;
import messaging.Payload;
import messaging.Reply;

import org.junit.Test;

public class ResultHandlerTest {
    final List<Object> reported = new ArrayList<>();
    /**
     * Records each callback as the code plus the purchases, so a test checks both what was
     * reported and how often.
     */
    final Function2 report = (result, purchases) -> reported.add(((BillingResponse) result).responseCode + " " + purchases);

    ResultHandler query(List shared, AtomicInteger remaining, AtomicBoolean done) {
        return new ResultHandler(shared, remaining, done, report, 0);
    }

    @Test
    public void purchasesOfBothQueriesAreReportedOnceTogether() {
        List shared = new ArrayList();
        // remaining starts at 2 for two queries; the list, counter and flag must be the same
        // objects for every handler in one group.
        AtomicInteger remaining = new AtomicInteger(2);
        AtomicBoolean done = new AtomicBoolean(false);

        query(shared, remaining, done).onPurchasesResult(new BillingResponse(0, ""), List.of("a"));
        // After the first of two successes nothing is reported yet.
        assertEquals(List.of(), reported);
        query(shared, remaining, done).onPurchasesResult(new BillingResponse(0, ""), List.of("b"));
        // The second success reports code 0 with a then b, in arrival order.
        assertEquals(List.of("0 [a, b]"), reported);
    }

    @Test
    public void aFirstFailureIsReportedOnceAlone() {
        List shared = new ArrayList();
        AtomicInteger remaining = new AtomicInteger(2);
        AtomicBoolean done = new AtomicBoolean(false);

        // The code-6 failure reports at once with an empty list. The later success and the second
        // failure then report nothing, so a single entry remains.
        query(shared, remaining, done).onPurchasesResult(new BillingResponse(6, "error"), List.of());
        query(shared, remaining, done).onPurchasesResult(new BillingResponse(0, ""), List.of("b"));
        query(shared, remaining, done).onPurchasesResult(new BillingResponse(6, "error"), List.of());
        assertEquals(List.of("6 []"), reported);
    }

    static final class Replies implements Reply {
        final List<Object> replies = new ArrayList<>();

        @Override
        public void reply(Object result) {
            replies.add(result);
        }

        @Override
        public void replyError(ErrorInfo error) {
            replies.add(error.code + ": " + error.message);
        }
    }

    @Test
    public void sendResultRepliesTheHandledResultOrAnError() {
        RequestHandler handler = new RequestHandler() {
            @Override
            public Object handle(String name, Payload payload) {
                if (name.equals("fail")) {
                    throw new IllegalStateException("no such file");
                }
                return "handled " + name;
            }
        };
        Replies replies = new Replies();
        Payload payload = new Payload() {
        };

        // A null code and message mean success: the handler's result for read is replied.
        new ResultHandler(handler, replies, "read", payload, 1).sendResult(null, null);
        // The thrown IllegalStateException is replied as an error whose code is its simple class
        // name and whose message is the exception's message.
        new ResultHandler(handler, replies, "fail", payload, 1).sendResult(null, null);
        // A non-null code is replied as an error with that code and message instead of the
        // handler's result.
        new ResultHandler(handler, replies, "read", payload, 1).sendResult("BUSY", "Try later");
        assertEquals(List.of("handled read", "IllegalStateException: no such file", "BUSY: Try later"), replies.replies);
    }
}
