/*
 * Saved state for a pushToken call on a BackendClient. Resuming it sets the top flag bit and calls
 * pushToken again with a null argument and this frame.
 */
package app.pal;

public final class ResultContinuation extends s9.c_2 {

    public BackendClient cacheService;
    public String city;
    public int flags;
    public int label;
    public final BackendClient service;
    public Object result;

    public ResultContinuation(BackendClient service, s9.c_2 completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object j(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        Object objPushToken = this.service.pushToken(null, this);
        // Any result other than the suspension marker is wrapped in l9.j_2.
        return objPushToken == r9.a_2.COROUTINE_SUSPENDED ? objPushToken : new l9.j_2(objPushToken);
    }
}
