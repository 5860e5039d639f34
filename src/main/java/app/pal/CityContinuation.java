/*
 * Saved state for a fetchQuote call on a BackendClient. Resuming it stores the incoming value,
 * sets the top flag bit, and calls fetchQuote again with null arguments and this frame.
 */
package app.pal;

public final class CityContinuation extends s9.c_2 {

    public String city;
    public BackendClient cacheService;
    public Object result;
    public int flags;
    public int label;
    public final BackendClient service;
    public String country;

    public CityContinuation(BackendClient quoteFetcher, s9.c_2 completion) {
        super(completion);
        this.service = quoteFetcher;
    }

    @Override
    public final Object j(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        Object objFetchQuote = this.service.fetchQuote((Lesson) null, (String) null, this);
        // Only a result that is not the suspension marker is wrapped in l9.j_2.
        return objFetchQuote == r9.a_2.COROUTINE_SUSPENDED ? objFetchQuote : new l9.j_2(objFetchQuote);
    }
}
