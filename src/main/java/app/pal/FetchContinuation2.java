/*
 * Saved state for a redeemCode call on a BackendClient, kept across a suspension.
 */
package app.pal;

public final class FetchContinuation2 extends s9.c_2 {

    public PlanRedemption data;
    public BackendClient cacheService;
    public String city;
    public int flags;
    public int label;
    public final BackendClient service;
    public Object result;

    public FetchContinuation2(BackendClient lessonFetcher, s9.c_2 completion) {
        super(completion);
        this.service = lessonFetcher;
    }

    @Override
    public final Object j(Object obj) {
        this.result = obj;
        // The top flag bit is set before redeemCode is called again with a null code and this
        // frame.
        this.flags |= Integer.MIN_VALUE;
        Object objRedeemCode = this.service.redeemCode((String) null, this);
        // The suspension marker is returned as is; any other value is wrapped in l9.j_2.
        return objRedeemCode == r9.a_2.COROUTINE_SUSPENDED ? objRedeemCode : new l9.j_2(objRedeemCode);
    }
}
