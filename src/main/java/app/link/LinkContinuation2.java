/*
 * Suspended state for LinkClient.probeLan, keeping its endpoint, target, attempt and count across
 * a suspension and calling probeLan again on resume.
 */
package app.link;

import com.tellevel.agent.link.LinkClient;

import kotlin.coroutines.Continuation;

import O1.ContinuationImpl;

import pairing.QrPayload;

public final class LinkContinuation2 extends ContinuationImpl {
    public LinkClient link;
    public Endpoint endpoint;
    public QrPayload target;
    public int attempt;
    public int count;
    public Object result;
    public int label;
    public final LinkClient outer;

    public LinkContinuation2(LinkClient outer, Continuation continuation) {
        super(continuation);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit in label follows the Kotlin coroutine convention that marks this call as a
        // resumption.
        this.label |= Integer.MIN_VALUE;
        return this.outer.probeLan(null, null, this);
    }
}
