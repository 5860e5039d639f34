/*
 * Resumes BackendClient.checkPendingOrder after a suspension and returns its value unchanged, with
 * no suspension check or wrapping.
 */
package app.pal;

import org.json.JSONException;

public final class JsonContinuation extends s9.c_2 {
    public long time;
    public final BackendClient owner;
    public int resultLabel;
    public java.lang.Object result;

    public JsonContinuation(BackendClient owner, s9.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final java.lang.Object j(java.lang.Object obj) throws JSONException {
        this.result = obj;
        this.resultLabel |= 0x80000000;
        return owner.checkPendingOrder(this);
    }
}
