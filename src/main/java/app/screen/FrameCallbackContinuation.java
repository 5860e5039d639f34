/*
 * Kotlin suspend lambda that packs three small bodies into one class, picked by the variant
 * number. create builds a fresh instance with arity 2 that keeps the same variant, and invoke runs
 * that instance at once with Unit as its input. Variant 1 yields Unit. Variant 0 and every other
 * variant yield the Choreographer of the calling thread, and Android's Choreographer.getInstance
 * needs a thread with a Looper.
 */
package app.screen;

import android.view.Choreographer;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import scope.ReceiverScope;
import kotlin.ResultKt;

public final class FrameCallbackContinuation extends SuspendLambda implements Function2 {
    public final int variant;
    public FrameCallbackContinuation(int arity, Continuation continuation, int variant) {
        super(arity, continuation);
        this.variant = variant;
    }
    @Override
    public final Continuation create(Object value, Continuation continuation){
        // The incoming value is ignored; only the variant and the continuation carry over to the
        // new instance.
        switch (this.variant) {
            case 0:
                return new FrameCallbackContinuation(2, continuation, 0);
            case 1:
                return new FrameCallbackContinuation(2, continuation, 1);
            default:
                return new FrameCallbackContinuation(2, continuation, 2);
        }
    }
    @Override
    public final Object invoke(Object obj, Object obj2){
        switch (this.variant) {
            case 0:
                return ((FrameCallbackContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 1:
                // For this variant invoke always returns Unit and drops whatever invokeSuspend
                // produced.
                FrameCallbackContinuation lambda = (FrameCallbackContinuation) create((ReceiverScope) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            default:
                return ((FrameCallbackContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }
    @Override
    public final Object invokeSuspend(Object obj){
        switch (this.variant) {
            case 0:
                // Rethrows if the result passed in is a failure, before any work is done.
                ResultKt.throwOnFailure(obj);
                return Choreographer.getInstance();
            case 1:
                ResultKt.throwOnFailure(obj);
                return Unit.INSTANCE;
            default:
                ResultKt.throwOnFailure(obj);
                return Choreographer.getInstance();
        }
    }
}
