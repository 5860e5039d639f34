/*
 * Saved state for a parseSheets call. Resuming it stores the value, sets the top bit of label, and
 * calls parseSheets again with this frame.
 */
package app.pal;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonContinuation2 extends s9.c_2 {

    public int label;
    public final BackendClient service;
    public Object result;
    public JSONObject json;

    public JsonContinuation2(BackendClient service, s9.c_2 completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object j(Object obj) throws JSONException {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Whatever parseSheets returns, suspended or not, is passed back unwrapped.
        return this.service.parseSheets((JSONObject) null, this);
    }
}
