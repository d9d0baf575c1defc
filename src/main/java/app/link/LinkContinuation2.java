package app.link;

import com.tellevel.agent.link.LinkClient;

import kotlin.coroutines.Continuation;

import O1.ContinuationImpl;

import z1.Scope;

/**
 * Saved state for the suspended probeLan call.
 */
public final class LinkContinuation2 extends ContinuationImpl {
    public LinkClient link;
    public Endpoint endpoint;
    public Scope state;
    public int attempt;
    public int count;
    public Object result;
    public int resumeFlags;
    public final LinkClient outer;

    public LinkContinuation2(LinkClient linkClient, Continuation continuation) {
        super(continuation);
        this.outer = linkClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption, so probeLan restores its saved state.
        this.resumeFlags |= Integer.MIN_VALUE;
        return this.outer.probeLan(null, null, this);
    }
}
