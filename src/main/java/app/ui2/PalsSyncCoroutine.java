/*
 * Coroutine body that turns lists of captured frames into animated GIFs and saves one per name for
 * the current pal through PalRepository.saveGif. In capture mode, each inner list of allPals is
 * paired with the day name at the same index. Otherwise allPals, passed through m9.m_2.a0, is
 * paired with the single name from the name state. For each pair, ScreenPalsUtils.schedule
 * supplies frame order and durations, Graphics.encodeAnimation builds the bytes, and the saved
 * names are returned in order.
 */
package app.ui2;

import app.graphics.Graphics;
import app.pal.Pal;
import app.pal.PalRepository;
import app.util.ScreenPalsUtils;
import colony.detect.PixelImage;
import colony.detect.Tempo;
import com.teldalix.screenpals.PalsApp;

import java.util.ArrayList;
import java.util.List;

public final class PalsSyncCoroutine extends s9.i_2 implements z9.e_2 {

    public final List allPals;

    public final r0.s0_2 captureMode;

    public final b1.v_2 dayNames;

    public final r0.s0_2 name;

    public final PalsApp palsApp;

    public final Pal currentPal;

    public final r0.s0_2 pageIndex;

    public final r0.s0_2 interval;

    /**
     * The states and lists are shared with the caller; d() passes these same references into a new
     * instance along with a new completion.
     */
    public PalsSyncCoroutine(List allPals, r0.s0_2 captureMode, b1.v_2 dayNames, r0.s0_2 name, PalsApp palsApp, Pal currentPal, r0.s0_2 pageIndex, r0.s0_2 interval, q9.c_2 continuation) {
        super(2, continuation);
        this.allPals = allPals;
        this.captureMode = captureMode;
        this.dayNames = dayNames;
        this.name = name;
        this.palsApp = palsApp;
        this.currentPal = currentPal;
        this.pageIndex = pageIndex;
        this.interval = interval;
    }

    @Override
    public final q9.c_2 d(Object continuation, q9.c_2 completion) {
        return new PalsSyncCoroutine(this.allPals, this.captureMode, this.dayNames, this.name, this.palsApp, this.currentPal, this.pageIndex, this.interval, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh instance through d and runs j on it with l9.n_2.a, so every
        // launch starts from a new object.
        return ((PalsSyncCoroutine) d((ja.y_2) obj, (q9.c_2) obj2)).j(l9.n_2.a);
    }

    @Override
    public final Object j(Object result) {
        m9.x_2.M(result);
        boolean booleanValue = ((Boolean) this.captureMode.getValue()).booleanValue();
        Iterable list0 = this.allPals;
        r0.s0_2 mutableState = this.pageIndex;
        r0.s0_2 mutableState2 = this.interval;
        List pairs;
        if (booleanValue) {
            ArrayList arrayList = new ArrayList();
            pairs = arrayList;
            int i = 0;
            for (Object obj : list0) {
                int i2 = i + 1;
                // i only goes negative if the counter overflows past Integer.MAX_VALUE elements.
                if (i < 0) {
                    u1.c_2.V();
                    throw null;
                }
                List list1 = (List) obj;
                String str = (String) m9.l_2.q0(i, this.dayNames);
                l9.g_2 namedFrames = str == null ? null : new l9.g_2(str, list1);
                // Lists whose day-name lookup gives null are skipped, so the result can hold fewer
                // pairs than allPals has lists.
                if (namedFrames != null) {
                    arrayList.add(namedFrames);
                }
                i = i2;
            }
        } else {
            pairs = u1.c_2.F(new l9.g_2((String) this.name.getValue(), m9.m_2.a0(list0)));
        }
        ArrayList arrayList2 = new ArrayList(m9.m_2.Z(pairs));
        for (l9.g_2 pair : (List<l9.g_2>) pairs) {
            String str2 = (String) pair.e;
            List list2 = (List) pair.f;
            int size = list2.size();
            Tempo mode = (Tempo) mutableState.getValue();
            Boolean timing = (Boolean) mutableState2.getValue();
            // When the interval state holds null, the timing flag is derived from the name through
            // ScreenPalsUtils.cadence; a non-null value applies to every pair.
            if (timing == null) {
                timing = ScreenPalsUtils.cadence(str2);
            }
            // Each schedule entry holds a frame index and that frame's duration
            Iterable schedule = ScreenPalsUtils.schedule(size, str2, mode, timing);
            PalRepository repository = this.palsApp.getPalGroups();
            ArrayList frames = new ArrayList(m9.m_2.Z(schedule));
            // Each entry's e value indexes list2, and an index past its size throws
            // IndexOutOfBoundsException. The frames list follows schedule order rather than list2
            // order and holds one element per schedule entry.
            for (l9.g_2 entry : (Iterable<l9.g_2>) schedule) {
                frames.add((PixelImage) list2.get(((Number) entry.e).intValue()));
            }
            ArrayList durations = new ArrayList(m9.m_2.Z(schedule));
            // Durations are built from the same schedule in a second pass, so frames.get(k) and
            // durations.get(k) come from the same entry and stay aligned by position.
            for (l9.g_2 entry : (Iterable<l9.g_2>) schedule) {
                int intValue = ((Number) entry.f).intValue();
                durations.add(Integer.valueOf(intValue));
            }
            byte[] gifBytes = Graphics.encodeAnimation(frames, durations);
            // The GIF is saved before its name is added to the result, so a save that throws ends
            // the loop and leaves that name out.
            repository.saveGif(this.currentPal, str2, gifBytes);
            arrayList2.add(str2);
        }
        // Names come back in pair order; for example, two kept days produce a two-element list in
        // allPals index order.
        return arrayList2;
    }
}
