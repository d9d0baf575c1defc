/*
 * Suspended state for LinkClient.connectLoop: it keeps the locals that must survive a suspension
 * (target, endpoint iterator, current endpoint, attempt and count) and re-enters connectLoop when
 * resumed.
 */
package app.link;

import com.tellevel.agent.link.LinkClient;

import kotlin.coroutines.Continuation;

import O1.ContinuationImpl;

import pairing.QrPayload;

import java.util.Iterator;

public final class LinkContinuation extends ContinuationImpl {
    public LinkClient link;
    public QrPayload target;
    public Iterator iterator;
    public Endpoint endpoint;
    public int attempt;
    public int count;
    public Object result;
    public int label;
    public final LinkClient outer;

    public LinkContinuation(LinkClient outer, Continuation continuation) {
        super(continuation);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label follows the Kotlin coroutine convention for flagging a
        // resumption rather than a fresh call.
        this.label |= Integer.MIN_VALUE;
        return LinkClient.connectLoop(this.outer, null, this);
    }
}
